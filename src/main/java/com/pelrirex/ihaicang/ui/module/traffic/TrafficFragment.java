/*
 * Hosts the traffic tab. It finds four entry tiles and a content area, and fills the content area
 * with a full-size image. loadData wires each tile to its screen through a click stream throttled
 * to one tap per 500 ms. The bicycle, taxi and parking tiles start their activities directly. The
 * bus tile needs the bus URL from HomeData, which initListeners fetches in advance and openBusWeb
 * fetches again if it has not arrived yet.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.manager.HomeManager;
import com.pelrirex.ihaicang.model.HomeData;
import com.pelrirex.ihaicang.model.WebEntity;
import com.pelrirex.ihaicang.ui.module.main.StatusBarFragment;
import com.pelrirex.ihaicang.ui.module.web.WebActivity;
import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.ihaicang.ui.webgroup.WebGroup;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.pelrirex.network.ApiException;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 交通页面
 */
public class TrafficFragment extends StatusBarFragment {

    private RelativeLayout rlContent;
    private View rlBicycle;
    private View rlTaxi;
    private View rlParking;
    private View rlBus;
    private WebGroup webGroup;
    /**
     * Null until a home-data fetch succeeds; openBusWeb checks for null before using it.
     */
    private HomeData homeData;
    private View btnMenu;


    public static TrafficFragment newInstance() {
        return new TrafficFragment();
    }

    @Override
    public View createBodyView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_traffic, null);
    }

    @Override
    public void attachContent(View contentView) {
        rlContent = (RelativeLayout) contentView.findViewById(R.id.rlContent);
        rlBicycle = contentView.findViewById(R.id.rlBicycle);
        rlBus = contentView.findViewById(R.id.rlBus);
        rlTaxi = contentView.findViewById(R.id.rlTaxi);
        rlParking = contentView.findViewById(R.id.rlParking);
        btnMenu = contentView.findViewById(R.id.btnMenu);
    }

    @Override
    public void initListeners() {
        // This early fetch is not bound to the lifecycle, and its error is ignored because
        // openBusWeb retries on demand.
        HomeManager.getInstance().fetchHomeData().subscribe(new Action1<HomeData>() {
            @Override
            public void call(HomeData data) {
                setHomeData(data);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                // 没取到时，点汽车站会再取一次
            }
        });

        // Configures a WebGroup for a page bundled in the app's assets, with 100% text zoom and
        // with zoom and overview mode turned off.
        WebGroup.WebGroupConfig config = new WebGroup.WebGroupConfig(WebGroup.ContentType.FILE, "file:///android_asset/baidumap.html");
        config.setTextZoom(100);
        config.setOverviewMode(false);
        config.setZoomEnabled(false);
        webGroup = new WebGroup(getActivity(), config, new StatefulLoadingPage(getActivity(), LoadingState.IHAICANG));

        // The content area receives this stretched image at full size; the WebGroup built above is
        // not added to any view here.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.test);
        rlContent.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void setHomeData(HomeData data) {
        homeData = data;
    }


    @Override
    public void loadData() {
        // Each tile gets its own stream: the first tap passes, further taps within 500 ms are
        // dropped, and bindToLifecycle ties the subscription to the fragment's lifecycle.
        RxView.clicks(rlBicycle).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openBicycleBook(aVoid);
                    }
                });
        RxView.clicks(rlBus).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openBusWeb(aVoid);
                    }
                });
        RxView.clicks(rlTaxi).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openTaxiBook(aVoid);
                    }
                });
        RxView.clicks(rlParking).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openParking(aVoid);
                    }
                });
    }

    /**
     * 骑单车
     */
    final void openBicycleBook(Object ignored) {

        // Opens the bicycle booking screen with no arguments.
        NavigationUtil.startActivity(getActivity(), BicycleBookActivity.class);
    }


    /**
     * 汽车站
     */
    final void openBusWeb(Object ignored) {
        // Without home data, the method fetches it, stores it and calls itself again; because the
        // field is then non-null, the second call opens the page instead of fetching again.
        if (homeData == null) {
            // 首页数据还没到：再取一次，到了再打开
            HomeManager.getInstance().fetchHomeData().compose(this.<HomeData>bindToLifecycle())
                    .subscribe(data -> {
                        setHomeData(data);
                        openBusWeb(ignored);
                    }, error -> ToastUtil.showToast(((ApiException) error).message));
            return;
        }
        // Opens the bus URL from the home data as a URL-type WebEntity titled with the bus string,
        // passing the two flags as given.
        WebEntity entity = new WebEntity(WebGroup.ContentType.URL, homeData.hcBus, getString(R.string.title_bar_text_bus), false, true);
        NavigationUtil.startActivity(getContext(), WebActivity.class, WebActivity.createArguments(entity));
    }

    /**
     * 网上约车打开
     */
    final void openTaxiBook(Object ignored) {

        // Opens the taxi booking screen, which loads its own URL from the home data.
        NavigationUtil.startActivity(getActivity(), TaxiBookActivity.class);
    }

    /**
     * 停车位打开
     */
    private void openParking(Object ignored) {

        // Opens the parking list screen with no arguments.
        NavigationUtil.startActivity(getActivity(), ParkingActivity.class);
    }


    @Override
    public int getStatusBarColor() {
        return R.color.main_blue_color;
    }


}
