/*
 * Shows bike stations on a map around wherever the map comes to rest, and opens a station's box
 * counts when its marker is tapped. initViews centres the map on a fixed point, starts the
 * location client and loads stations for that point. initListeners then reloads stations at the
 * new centre each time a pan or zoom ends. onReceiveLocation keeps the latest fix in lastLocation,
 * which the locate button uses to move the map and reload. The fields shared by these paths are
 * stationRequests, locateRequested and overlayManager, which holds the batch on screen. baiduMap
 * is assigned in initViews, so initListeners relies on initViews having run first.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.manager.BicycleManager;
import com.pelrirex.ihaicang.model.BicycleStation;
import com.pelrirex.ihaicang.model.MgrBoxInfo;
import com.pelrirex.ihaicang.model.WebEntity;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;
import com.pelrirex.ihaicang.ui.module.web.WebActivity;
import com.pelrirex.ihaicang.ui.webgroup.WebGroup;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.pelrirex.ihaicang.util.map.MapHelper;
import com.pelrirex.ihaicang.util.map.OverlayManager;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;
import com.pelrirex.network.ApiException;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BicycleBookActivity extends BaseTitleBarActivity implements BDLocationListener {

    private MapView mapView;
    private ImageView locateButton;
    private ImageView helpButton;

    /**
     * Set to null in onDestroy; onReceiveLocation checks for null so a fix arriving after that is
     * dropped.
     */
    BaiduMap baiduMap;
    private LocationClient locationClient;
    /**
     * Stays null until the first fix arrives, and until then onLocateClick does nothing.
     */
    private LatLng lastLocation;
    /**
     * Set only by the locate button, so the "no station" toast appears after a user-asked
     * relocation and not after ordinary panning; the answer shown next clears it.
     */
    private boolean locateRequested = false;
    /** Counts the station requests; only the answer to the latest one is shown. */
    private int stationRequests = 0;
    /**
     * Holds the popup last passed to showInfoWindow; it is hidden through baiduMap on touch rather
     * than through this reference.
     */
    InfoWindow infoWindow;
    /**
     * Null until the first station answer is drawn; after that it always holds the batch of
     * markers currently on the map.
     */
    private OverlayManager overlayManager = null;

    @Override
    public View createBodyView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_bicycle_book, null);
    }

    @Override
    public void findView(View view) {

        mapView = (MapView) view.findViewById(R.id.mapView);
        locateButton = (ImageView) view.findViewById(R.id.ivLocation);
        helpButton = (ImageView) view.findViewById(R.id.ivHelp);
    }

    @Override
    public void onTitleBarCreated(TitleBar titleBar) {
        titleBar.setTitle(R.string.title_bar_text_bicycle_book);
        titleBar.setFirstRightIcon(R.drawable.ic_search_station);
        titleBar.setSecondRightIcon(R.drawable.ic_card);
        titleBar.setFirstRightClickListener(this::onSearchClick);
        titleBar.setSecondRightClickListener(this::onCardSearchClick);
    }

    private void onSearchClick(View view) {
        NavigationUtil.startActivity(this, SearchActivity.class, SearchActivity.createArguments(TrafficType.MAP));
        // Passing 0 for both animations opens the search screen without a transition.
        this.overridePendingTransition(0, 0);
    }

    private void onCardSearchClick(View view) {
        NavigationUtil.startActivity(this, CardSearchActivity.class);
    }


    @Override
    public void initViews() {

        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        // NORMAL mode shows the location dot without moving the map to follow it, and null leaves
        // the dot's icon at the SDK default.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                true, null));

        locationClient = new LocationClient(this); // 实例化LocationClient类
        MapHelper.setupLocation(locationClient,this);
        // The map opens on this fixed point at zoom 18, and stations are loaded for the same
        // point, so markers appear before any fix comes in.
        LatLng startPoint = new LatLng(24.490264, 118.039392);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(startPoint).zoom(18.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        locationClient.start();
        loadNearbyStations(24.490264, 118.039392);
    }

    @Override
    public void initListeners() {

        // throttleFirst passes one tap and drops the rest for 500 ms; taps at 0, 200 and 600 ms
        // fire at 0 and 600 only. bindToLifecycle ends the subscription with the activity.
        RxView.clicks(locateButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.bindToLifecycle())
                .subscribe(this::onLocateClick);
        RxView.clicks(helpButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.bindToLifecycle())
                .subscribe(this::onHelpClick);
        baiduMap.setOnMapTouchListener(this::onMapTouch);
        // Marker taps go to onStationMarkerClick, which fetches and shows that station's popup.
        baiduMap.setOnMarkerClickListener(this::onStationMarkerClick);
        // The scale control is placed only once the map reports it has loaded.
        baiduMap.setOnMapLoadedCallback(this::configureScaleControl);
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

                float zoom = mapStatus.zoom;
                // Reloads only when zoomed in past 12; a pan that ends at zoom 12 or below keeps
                // the old markers.
                if (zoom > 12) {
                    loadNearbyStations(mapStatus.target.latitude, mapStatus.target.longitude);
                }
            }
        });
    }


    void onLocateClick(Object ignored) {
        // Before the first fix there is nowhere to move, and locateRequested stays false.
        if (lastLocation == null) {
            return;
        }
        // Set before loading so that an empty answer to this request shows the "no station" toast.
        locateRequested = true;
        MapHelper.moveToLocation(baiduMap, lastLocation);
        loadNearbyStations(lastLocation.latitude, lastLocation.longitude);
    }

    void onHelpClick(Object ignored) {

        String title = getString(R.string.title_bar_text_bicycle_book_help);
        WebEntity data = new WebEntity(WebGroup.ContentType.FILE,
                "file:///android_asset/bicycle/help_explain.html", title, true, true);
        data.isAllSubTextZoomTheSame = true;
        NavigationUtil.startActivity(this, WebActivity.class, WebActivity.createArguments(data));
    }

    void onMapTouch(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the popup closes as soon as a finger lands, before any
        // drag.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            baiduMap.hideInfoWindow();
        }
    }

    boolean onStationMarkerClick(Marker marker) {
        showStationInfo(marker);
        // Returning true marks the tap as handled.
        return true;
    }

    final void configureScaleControl() {
        // A fixed pixel position, the same on every screen size.
        mapView.setScaleControlPosition(new Point(200, 1100));
    }

    private void loadNearbyStations(double lat, double lng) {
        final List<OverlayOptions> stationOptions = new ArrayList<OverlayOptions>();
        // Each call takes the next number. If calls 1 and 2 are both in flight and answer 1
        // arrives last, it fails the check in onSuccess and is dropped.
        final int request = ++stationRequests;
        // Coordinates go out as decimal strings; 24.490264 becomes "24.490264".
        BicycleManager.getInstance().fetchBicycleStations(String.valueOf(lat), String.valueOf(lng), "1000")
                .compose(this.bindToLifecycle())
                .subscribe(new ResultSubscriber<ApiResponse<ListData<BicycleStation>>>() {

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onApiError(ApiException error) {

                    }

                    @Override
                    public void onSuccess(ApiResponse<ListData<BicycleStation>> result) {
                        // An earlier area's answer that arrives late would put its markers back.
                        if (request != stationRequests) {
                            return;
                        }
                        List<BicycleStation> stations = result.data.list;
                        for (BicycleStation station : stations) {
                            //定义Maker坐标点
                            LatLng point = new LatLng(Double.parseDouble(station.latitude), Double.parseDouble(station.longitude));
                            //构建Marker图标
                            BitmapDescriptor bitmap = BitmapDescriptorFactory
                                    .fromResource(R.drawable.ic_map_mark);
                            // The station travels inside the marker under "stationInfo", which
                            // showStationInfo reads back with the same key.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("stationInfo", station);
                            //构建MarkerOption，用于在地图上添加Marker
                            OverlayOptions option = new MarkerOptions()
                                    .position(point)
                                    .icon(bitmap)
                                    .extraInfo(bundle);
                            stationOptions.add(option);
                        }

                        // Replaces the whole batch even when the list is empty, so panning to an
                        // area with no stations removes the old markers.
                        showOverlays(stationOptions);

                        // The toast needs both an empty answer and a locate tap; any answer that
                        // gets this far clears the flag.
                        if (stations.size() == 0 && locateRequested) {
                            ToastUtil.showToast(R.string.traffic_not_station);
                        }
                        locateRequested = false;
                    }
                });
    }

    private void showOverlays(final List<OverlayOptions> options) {
        // 先清掉上一批站点的标记，再换新的一批
        if (overlayManager != null) {
            overlayManager.clear();
        }
        // The anonymous manager only hands back this batch and returns false from its click hooks;
        // draw puts the markers on the map.
        overlayManager = new OverlayManager(baiduMap) {

            @Override
            public List<OverlayOptions> getOverlayOptions() {
                return options;
            }

            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }

            @Override
            public boolean onPolylineClick(Polyline polyline) {
                return false;
            }
        };
        overlayManager.draw();
    }

    private void showStationInfo(final Marker marker) {

        // Relies on every marker carrying the "stationInfo" extra set in loadNearbyStations.
        Bundle bundle = marker.getExtraInfo();
        final BicycleStation station = (BicycleStation) bundle.getSerializable("stationInfo");

        BicycleManager.getInstance().fetchBoxInfo(station.id)
                .compose(this.bindToLifecycle())
                .subscribe(new ResultSubscriber<MgrBoxInfo>() {

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onApiError(ApiException error) {
                        // Shows the server's message, and no popup opens.
                        ToastUtil.showToast(error.message);
                    }

                    @Override
                    public void onSuccess(MgrBoxInfo result) {
                        MapPopupView popupView = new MapPopupView(BicycleBookActivity.this);
                        View view = popupView.createView();
                        // The popup shows the station name with the three counts from the box
                        // answer, in the order bind takes them.
                        popupView.bind(station.stationName, result.bPillarCount, result.emptyBPillarCount, result.usefulBicycleCount);
                        popupView.setListener(BicycleStationGoListener.create(BicycleBookActivity.this, station));
                        // The -50 offset moves the popup up in pixels from the marker position.
                        infoWindow = new InfoWindow(view, marker.getPosition(), -50);
                        baiduMap.showInfoWindow(infoWindow);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location is stopped and unregistered before the map view is destroyed. Setting baiduMap
        // to null then makes onReceiveLocation ignore any late fix.
        locationClient.stop();
        locationClient.unRegisterLocationListener(this);
        mapView.onDestroy();
        baiduMap = null;
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.titltbar_rightright_image;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null || baiduMap == null) {
            return;
        }

        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        baiduMap.setMyLocationData(locData);
        // Updated on every fix, so the locate button goes to the newest position.
        lastLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
    }

    @Override
    public int getStatusBarColor() {
        return R.color.main_blue_color;
    }
}
