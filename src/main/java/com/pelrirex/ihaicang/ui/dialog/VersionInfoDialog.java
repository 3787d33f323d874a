/*
 * Reuses RemindDialog's title and buttons but shows the content as a web page. It swaps in a
 * layout whose content area is a RelativeLayout, treats model.content as a URL, and loads it
 * through a WebGroup with scroll bars off and a default loading page.
 */
package com.pelrirex.ihaicang.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.ihaicang.ui.webgroup.WebGroup;

public class VersionInfoDialog extends RemindDialog {
    protected VersionInfoDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_remind_webview;
    }

    @Override
    protected void bindContent(View view) {
        // model.content is passed as the URL; WebGroup's constructor turns a null or empty value
        // into an empty string.
        WebGroup.WebGroupConfig config = new WebGroup.WebGroupConfig(WebGroup.ContentType.URL, model.content);
        config.setHorizontalScrollEnabled(false);
        config.setVerticalScrollEnabled(false);
        WebGroup versionInfoGroup = new WebGroup(getContext(), config, new StatefulLoadingPage(getContext(), LoadingState.DEFAULT));
        View webView = versionInfoGroup.createView();
        RelativeLayout container = (RelativeLayout) view;
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void applyLayoutGravity(View contentView) {
        //no need to change the default layout params
    }
}
