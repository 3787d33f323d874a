/*
 * Forwards a title bar tap to EduListActivity.onFilterClick, together with the title bar the
 * listener was built for. The private constructor leaves create as the only way to build one.
 */
package com.pelrirex.ihaicang.ui.module.edu;

import android.view.View;

import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;

final class EduListClickListener implements View.OnClickListener {

    private final EduListActivity activity;
    private final BaseTitleBarActivity.TitleBar titleBar;

    private EduListClickListener(EduListActivity activity, BaseTitleBarActivity.TitleBar titleBar){
        this.activity = activity;
        this.titleBar = titleBar;
    }

    public static View.OnClickListener create(EduListActivity activity, BaseTitleBarActivity.TitleBar titleBar) {
        return new EduListClickListener(activity, titleBar);
    }

    @Override
    public void onClick(View v) {
        activity.onFilterClick(this.titleBar, v);
    }
}
