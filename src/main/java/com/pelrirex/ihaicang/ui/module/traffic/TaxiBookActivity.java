/*
 * Shows online taxi booking as a title-bar screen whose page content is a URL held in the home
 * data. initViews fetches HomeData through HomeManager, stores it, then builds a WebGroup for the
 * hcTaxi URL with a default loading page and adds its view to fill rlContent. A failed fetch only
 * shows a toast, so the content area stays empty. initListeners wires the call-phone area through
 * a throttled click stream.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.manager.HomeManager;
import com.pelrirex.ihaicang.model.HomeData;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;
import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.ihaicang.ui.webgroup.WebGroup;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.pelrirex.network.ApiException;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 网上约车
 */
public class TaxiBookActivity extends BaseTitleBarActivity {

    private RelativeLayout rlContent;
    private View llCallPhone;
    /**
     * Null until the fetch in initViews succeeds; nothing reads it before that point.
     */
    private HomeData homeData;


    @Override
    public View createBodyView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_taxi_book, null);
    }

    @Override
    public void findView(View bodyView) {
        rlContent = (RelativeLayout) bodyView.findViewById(R.id.rlContent);
        llCallPhone = bodyView.findViewById(R.id.llCallPhone);
    }

    @Override
    public void onTitleBarCreated(TitleBar titleBar) {
        titleBar.setTitle(R.string.title_bar_text_taxi);
    }

    @Override
    public void initViews() {
        // 约车页面的地址在首页数据里，取到后再显示
        HomeManager.getInstance().fetchHomeData().compose(this.<HomeData>bindToLifecycle())
                .subscribe(new Action1<HomeData>() {
                    @Override
                    public void call(HomeData data) {
                        // Must be stored before the next line, which reads hcTaxi from the field
                        // rather than from the argument.
                        setHomeData(data);
                        WebGroup.WebGroupConfig config = new WebGroup.WebGroupConfig(WebGroup.ContentType.URL, homeData.hcTaxi);
                        WebGroup webGroup = new WebGroup(TaxiBookActivity.this, config, new StatefulLoadingPage(TaxiBookActivity.this, LoadingState.DEFAULT));
                        // The WebGroup is created only after the data arrives, so the web content
                        // appears only after a successful fetch.
                        rlContent.addView(webGroup.createView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }, error -> ToastUtil.showToast(((ApiException) error).message));
    }

    void setHomeData(HomeData data) {
        homeData = data;
    }

    @Override
    public void initListeners() {
        // Only the first tap in each 500 ms window reaches TaxiBookCallAction, and bindToLifecycle
        // ties the subscription to this activity's lifecycle.
        RxView.clicks(llCallPhone).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(TaxiBookCallAction.create(this));
    }


    @Override
    public int getStatusBarColor() {
        return R.color.main_blue_color;
    }


}
