/*
 * Shows a single station, received in the Intent extra "position", on a map that reuses the
 * bicycle booking layout with its help button hidden. initViews draws the station marker and asks
 * for the station's box counts, then opens them in a popup above the marker without waiting for a
 * tap. Location fixes update currentLocation, and the locate button fits the map to show both the
 * user and the station. initData must run before initViews, since both read station.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.manager.BicycleManager;
import com.pelrirex.ihaicang.model.BicycleStation;
import com.pelrirex.ihaicang.model.MgrBoxInfo;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;
import com.pelrirex.ihaicang.util.Bundler;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.pelrirex.ihaicang.util.map.MapHelper;
import com.pelrirex.ihaicang.util.map.OverlayManager;
import com.pelrirex.network.ApiException;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MapResultActivity extends BaseTitleBarActivity implements BDLocationListener {

    private MapView mapView;
    private ImageView locateButton;
    private ImageView helpButton;

    BaiduMap baiduMap;
    private LocationClient locationClient;
    private LatLng currentLocation;
    /**
     * Parsed once in initData and used as the second corner when fitting bounds.
     */
    private LatLng stationLocation;
    BicycleStation station;
    private OverlayManager overlayManager;

    public static Bundle newArguments(BicycleStation station) {
        // The key must match the one read in initData.
        return Bundler.of("position", station)
                .build();
    }

    @Override
    public View createBodyView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_bicycle_book, null);
    }

    @Override
    public void initData() {
        station = (BicycleStation) getIntent().getSerializableExtra("position");
        stationLocation = new LatLng(Double.parseDouble(station.latitude), Double.parseDouble(station.longitude));
        if (station == null) {
        }
    }

    @Override
    public void findView(View view) {

        mapView = (MapView) view.findViewById(R.id.mapView);
        locateButton = (ImageView) view.findViewById(R.id.ivLocation);
        helpButton = (ImageView) view.findViewById(R.id.ivHelp);
    }

    @Override
    public void onTitleBarCreated(TitleBar titleBar) {
        titleBar.setTitle(R.string.detail);
    }

    @Override
    public void initViews() {

        // The layout is shared with the booking map, so the help icon is hidden here.
        helpButton.setVisibility(View.INVISIBLE);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                true, null));
        locationClient = new LocationClient(this); // 实例化LocationClient类
        MapHelper.setupLocation(locationClient,this);
        locationClient.start();

        LatLng point = new LatLng(Double.parseDouble(station.latitude), Double.parseDouble(station.longitude));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(point).zoom(18.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        //构建Marker图标

        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_map_mark);

        // The popup is positioned from this option's coordinates rather than from a drawn Marker,
        // so requesting it before draw makes no difference.
        final MarkerOptions option = new MarkerOptions().position(point).icon(bitmap);
        loadStationInfo(option);
        final List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        options.add(option);
        overlayManager = new OverlayManager(baiduMap) {

            @Override
            public List<OverlayOptions> getOverlayOptions() {
                return options;
            }

            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true treats a tap on the station marker as handled.
                return true;
            }

            @Override
            public boolean onPolylineClick(Polyline polyline) {
                return false;
            }
        };
        overlayManager.draw();
    }

    private void loadStationInfo(final MarkerOptions markerOption) {
        BicycleManager.getInstance().fetchBoxInfo(station.id)
                .compose(this.bindToLifecycle())
                .subscribe(new ResultSubscriber<MgrBoxInfo>() {

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onApiError(ApiException error) {
                        ToastUtil.showToast(error.message);
                    }

                    @Override
                    public void onSuccess(MgrBoxInfo result) {
                        MapPopupView popupView = new MapPopupView(MapResultActivity.this);
                        View view = popupView.createView();
                        popupView.bind(station.stationName, result.bPillarCount, result.emptyBPillarCount, result.usefulBicycleCount);
                        // The "go" action comes from MapResultGoListener and is bound to this
                        // activity alone, not to the station.
                        popupView.setListener(MapResultGoListener.create(MapResultActivity.this));
                        // The -55 offset moves the popup up in pixels from the station point.
                        baiduMap.showInfoWindow(new InfoWindow(view, markerOption.getPosition(), -55));
                    }
                });
    }

    @Override
    public void initListeners() {
        baiduMap.setOnMapLoadedCallback(this::configureScaleControl);

        RxView.clicks(locateButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.bindToLifecycle())
                .subscribe(this::fitBoundsToMarkers);

    }

    final void configureScaleControl() {
        // A fixed pixel position, 100 pixels higher than on the booking map.
        mapView.setScaleControlPosition(new Point(200, 1000));
    }

    void fitBoundsToMarkers(Object ignored) {
        // No fix has arrived yet, so there is no user location to fit.
        if (currentLocation == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The bounds are built from exactly two points, the latest fix and the station, and the
        // map jumps to them without animation.
        builder.include(currentLocation);
        builder.include(stationLocation);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), 500, 500));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location is stopped and unregistered before the map view is destroyed.
        locationClient.stop();
        locationClient.unRegisterLocationListener(this);
        mapView.onDestroy();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null || baiduMap == null) {
            return;
        }

        // Stored before the dot is updated, so the locate button can use this fix.
        currentLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        baiduMap.setMyLocationData(locData);

    }

    @Override
    public int getStatusBarColor() {
        return R.color.main_blue_color;
    }
}
