/*
 * Loads the home data when the views are set up, then shows the group-buy address it carries in a
 * web group with whitelisting on. Success and failure go to two small actions built around this
 * activity, and bindToLifecycle ends the subscription with the activity. showGroupBuyPage needs
 * the loaded HomeData, so the page can only be built after the fetch succeeds. An intercept
 * listener built from this activity receives the URLs the web group catches.
 */
package com.pelrirex.ihaicang.ui.module.life;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.manager.HomeManager;
import com.pelrirex.ihaicang.model.HomeData;
import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;
import com.pelrirex.ihaicang.ui.webgroup.WebGroup;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.pelrirex.network.ApiException;

/**
 * 团购: the group-buy page named by the home data, in a WebGroup. Links that leave the site are
 * caught and opened as pages of their own.
 */
public class GroupBuyActivity extends BaseTitleBarActivity {

    private LinearLayout contentLayout;

    @Override
    public View createBodyView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_live_model, null);
    }

    @Override
    public void findView(View view) {
        this.contentLayout = (LinearLayout) view.findViewById(R.id.llContent);
    }

    @Override
    public void onTitleBarCreated(TitleBar titleBar) {
        titleBar.setTitle(R.string.group_buy);
    }

    @Override
    public void initViews() {
        HomeManager.getInstance().fetchHomeData().compose(bindToLifecycle())
                   .subscribe(GroupBuyHomeAction.of(this), GroupBuyErrorAction.create(this));
    }

    @Override
    public void initListeners() {
    }

    final void showGroupBuyPage(HomeData data) {
        // The group-buy field of the home data is loaded as a URL, not as inline content.
        WebGroup.WebGroupConfig config = new WebGroup.WebGroupConfig(WebGroup.ContentType.URL, data.groupBuy);
        WebGroup webGroup = new WebGroup(this, config, new StatefulLoadingPage(this, LoadingState.IHAICANG));
        webGroup.setWhitelistEnabled(true);
        webGroup.setUrlInterceptListener(GroupBuyUrlListener.create(this));
        contentLayout.addView(webGroup.createView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The home data's errors come as ApiException (ResponseTransformer.errorMapper).
     */
    final void showError(Object error) {
        ToastUtil.showToast(((ApiException) error).message);
    }

    final void handleInterceptedUrl(String url) {
        // Each intercepted link opens as a web page of its own with an empty title.
        NavigationUtil.openWebPage(this, url, "", true, true);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.main_blue_color;
    }

}
