/*
 * Web page screen whose behaviour comes from a WebEntity placed in the launching intent's extras
 * under the key that createArguments writes. initData reads that entity, and createBodyView and
 * onTitleBarCreated both use it, so both need initData to have run first. createBodyView builds a
 * WebGroup from the entity's settings and stores it in webViewHelper, which closeScreen, onPause
 * and onResume later dereference. URLs the WebGroup intercepts come back through WebUrlHandler to
 * handleUrl, which either offers to dial a number or opens the URL in a new WebActivity that
 * inherits some settings. Subclasses can hook into the flow through onWebViewCreated and
 * onWebGroupReady.
 */
package com.pelrirex.ihaicang.ui.module.web;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.model.WebEntity;
import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.ihaicang.ui.dialog.CommonDialog;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;
import com.pelrirex.ihaicang.ui.webgroup.WebGroup;
import com.pelrirex.ihaicang.util.CallUtil;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.listgroup.log.LogUtil;

public class WebActivity extends BaseTitleBarActivity {

    WebEntity entity;
    WebGroup webViewHelper;


    /**
     * The key used here must match the lookup in initData, so both sides have to change together.
     */
    public static Bundle createArguments(WebEntity entity){
        Bundle bundle = new Bundle();
        bundle.putSerializable("webEntity",entity);
        return bundle;
    }

    @Override
    public void initData() {
        // If the activity was started without extras, getExtras returns null and this line throws
        // NullPointerException. The cast fails if the value under the key is not a WebEntity.
        entity = (WebEntity)getIntent().getExtras().getSerializable("webEntity");
    }

    @Override
    public void findView(View window) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public View createBodyView() {
        WebGroup.WebGroupConfig config = new WebGroup.WebGroupConfig(entity.loadFrom,entity.content);
        config.setTextZoom(entity.textZoom);
        config.setZoomEnabled(entity.isSupportZoom);
        config.setVerticalScrollEnabled(entity.isVerticalScrollBarEnabled);
        config.setHorizontalScrollEnabled(entity.isHorizontalScrollBarEnabled);
        // isIntercept drives both goBackEnabled here and setLoadingEnabled further down.
        config.goBackEnabled = entity.isIntercept;
        webViewHelper = new WebGroup(this,config,new StatefulLoadingPage(this, LoadingState.IHAICANG)){
            @Override
            protected void configureWebView(WebView webView) {
                // The base setup runs first, so the onWebViewCreated hook sees an already
                // configured WebView.
                super.configureWebView(webView);
                onWebViewCreated(webView);
            }

            @Override
            public int getBackgroundResource() {
                return 0;
            }
        };

        webViewHelper.setPageListener(new WebGroup.PageListener() {
            @Override
            public void onTitleReceived(String title) {
                // A title supplied in the entity wins over the page's own title, which is used
                // only when entity.title is null or empty. For example, entity.title "" with page
                // title "News" shows "News".
                if(!TextUtils.isEmpty(entity.title)){
                    titleBar.setTitle(entity.title);
                }else {
                    titleBar.setTitle(title);
                }

            }

            @Override
            public void onPageFinished() {
                // Runs on every onPageFinished that the WebGroup reports, so an override of
                // onWebGroupReady may run more than once for one screen.
                onWebGroupReady(webViewHelper);
            }
        });
        webViewHelper.setLoadingEnabled(entity.isIntercept);
        webViewHelper.setWhitelistEnabled(entity.whitelistEnabled);
        webViewHelper.setUrlInterceptListener(WebUrlHandler.create(this));

        return webViewHelper.createView();

    }

    public void onWebGroupReady(WebGroup webViewHelper) {
    }

    void onTitleAction(View view) {
        // Opens titleRightEntity in a new WebActivity. onTitleBarCreated wires this click only
        // when titleRightEntity is non-null.
        Bundle arguments = WebActivity.createArguments(entity.titleRightEntity);
        NavigationUtil.startActivity(this, WebActivity.class, arguments);
    }

    final void handleUrl(String url) {
        LogUtil.d(WebActivity.class.getSimpleName(), url);
        // Any URL containing tel= is treated as a dial request, and the phone is the text after
        // the first tel=. For example, "page?tel=123" gives "123", while "a?tel=1tel=2" gives only
        // "1".
        if (url.contains("tel=")) {
            String phone = url.split("tel=")[1];
            showCallDialog(phone);
        } else {
            // Other URLs open in a new WebActivity that inherits loadFrom and leftClickFinishAble
            // from this entity.
            WebEntity webEntity = new WebEntity(entity.loadFrom, url, null, true, entity.leftClickFinishAble);
            webEntity.isAllSubTextZoomTheSame = entity.isAllSubTextZoomTheSame;
            // The zoom flag is always copied, but textZoom is copied only when the flag is set, so
            // the rule keeps applying down a chain of opened pages.
            if(entity.isAllSubTextZoomTheSame){
                webEntity.textZoom = entity.textZoom;
            }

            Bundle arguments = WebActivity.createArguments(webEntity);
            NavigationUtil.startActivity(this, WebActivity.class, arguments);
        }
    }

    TitleBar titleBar;
    @Override
    public void onTitleBarCreated(TitleBar titleBar) {
        // Kept so the page listener can retitle the bar when a page title arrives.
        this.titleBar = titleBar;
        titleBar.setTitle(entity.title);
        // The right button is shown only when a target entity exists, and a null rightTitle
        // becomes an empty label.
        if(entity.titleRightEntity != null){
            titleBar.setRightTitle(entity.rightTitle == null ? "" : entity.rightTitle);
            titleBar.setRightVisible(true);
            entity.titleRightEntity.isAllSubTextZoomTheSame = true;//默认右上角按钮下的文字和原来一样不随着手机来变吧
            titleBar.rightView.setOnClickListener(WebRightClickListener.create(this));
        } else {
            titleBar.setRightVisible(false);
        }

    }
    public void onWebViewCreated(WebView webView) {

    }

    @Override
    public void closeScreen() {
        if(entity.leftClickFinishAble){//这个时候就是不想返回的
            super.closeScreen();
        }else {
            // Otherwise back steps through the WebView history first, and the screen closes only
            // when no history is left.
            if (webViewHelper.getWebView().canGoBack()) {
                webViewHelper.getWebView().goBack();
            } else {
                super.closeScreen();
            }
        }
    }

    @Override
    protected void onPause() {
        // WebView.onPause and onResume exist only from API 11, hence the version guard. Together
        // they pause and resume the page's processing along with the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webViewHelper.getWebView().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webViewHelper.getWebView().onResume();
        }
        super.onResume();
    }

    private void showCallDialog(final String phone) {

        CommonDialog.CommonDialogListener listener = new CommonDialog.CommonDialogListener() {
            @Override
            public void onConfirm() {
                CallUtil.dial(WebActivity.this, phone);
            }

            @Override
            public void onCancel() {

            }
        };

        // The dialog shows the phone text, and dialing happens only when the user confirms.
        CommonDialog.showDialog(this, new CommonDialog.CommonDialogParams(phone), listener);

    }

    @Override
    public int getStatusBarColor() {
        return R.color.main_blue_color;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly, which skips closeScreen's history
        // navigation. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
