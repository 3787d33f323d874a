/*
 * Shows an introductory web page whose URL comes from the home data request, an auto-scrolling
 * image pager with its indicator, and a title-bar action that opens the image list. initViews
 * places a loading page over the image area and then fetches the home data. On success it builds a
 * WebGroup for result.knowhc inside contentLayout. On an API error the loading page shows the
 * error state for the returned code. The request is bound to this screen's lifecycle, and because
 * it starts in initViews, each recreate sends it again.
 */
package com.pelrirex.ihaicang.ui.module.main.content;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.manager.HomeManager;
import com.pelrirex.ihaicang.model.HomeData;
import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;
import com.pelrirex.ihaicang.ui.webgroup.WebGroup;
import com.pelrirex.ihaicang.ui.widget.AutoScrollViewpager;
import com.pelrirex.ihaicang.ui.widget.IndicatorView;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.network.ApiException;

public class KnowHaicangActivity extends BaseTitleBarActivity {

    RelativeLayout contentLayout, imageContentLayout;
    AutoScrollViewpager imageViewPager;
    IndicatorView imageIndicatorView;

    StatefulLoadingPage loadingPage;

    @Override
    public View createBodyView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_know_haicang, null);
    }

    @Override
    public void findView(View root) {
        contentLayout = (RelativeLayout) root.findViewById(R.id.rlContent);
        imageContentLayout = (RelativeLayout) root.findViewById(R.id.rlImageContent);
        imageViewPager = (AutoScrollViewpager) root.findViewById(R.id.imageViewPager);
        imageIndicatorView = (IndicatorView) root.findViewById(R.id.imageIndicatorView);
        // The indicator is linked to the pager here, right after both views are found.
        imageViewPager.setIndicator(imageIndicatorView);
    }

    @Override
    public void onTitleBarCreated(BaseTitleBarActivity.TitleBar titleBar) {
        titleBar.setTitle(R.string.title_bar_text_know_haicang);
        titleBar.setRightTitle(R.string.title_bar_text_know_haicang_image);
        titleBar.setRightVisible(true);
        // The right title view opens HCImagesActivity, with no arguments.
        titleBar.rightView.setOnClickListener(view -> openImages(view));
    }

    private void openImages(View view) {
        NavigationUtil.startActivity(this, HCImagesActivity.class);

    }

    @Override
    public void initViews() {

        // This loading page covers only imageContentLayout. The web content area below it gets its
        // own loading page.
        loadingPage = new StatefulLoadingPage(this, LoadingState.IHAICANG);
        loadingPage.setLoading(imageContentLayout, true);
        // The error page's retry starts the screen again, and with it the request.
        loadingPage.setOnReloadListener(code -> recreate());

        HomeManager.getInstance()
                .fetchHomeData()
                .compose(bindToLifecycle())
                .subscribe(new ResultSubscriber<HomeData>() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // The error page takes the loading page's place over the image area.
                        loadingPage.showState(e.code);
                    }

                    @Override
                    public void onSuccess(HomeData result) {
                        // result.knowhc is handed to WebGroup as a URL to load.
                        WebGroup.WebGroupConfig webGroupConfig =
                                new WebGroup.WebGroupConfig(WebGroup.ContentType.URL, result.knowhc);
                        // The WebGroup gets a fresh StatefulLoadingPage, so its page-loading and
                        // error states are kept apart from the one over the image area.
                        WebGroup webGroup = new WebGroup(KnowHaicangActivity.this, webGroupConfig,
                                new StatefulLoadingPage(KnowHaicangActivity.this, LoadingState.IHAICANG));
                        // The web view fills contentLayout.
                        contentLayout.addView(webGroup.createView(), new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    }

                });

    }

    @Override
    public void initListeners() {

    }

    @Override public int getStatusBarColor() {
        return R.color.main_blue_color;
    }

}
