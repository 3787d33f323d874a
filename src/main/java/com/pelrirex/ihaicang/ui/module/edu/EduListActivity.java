/*
 * Shows an education list screen whose title bar carries a filter label on the right. Taps on that
 * label go through EduListClickListener to onFilterClick, which hands the title bar's right view
 * to onTitleAction.
 */
package com.pelrirex.ihaicang.ui.module.edu;

import android.view.LayoutInflater;
import android.view.View;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;

public class EduListActivity extends BaseTitleBarActivity {

    @Override
    public View createBodyView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_edulist, null);
    }

    @Override
    public void findView(View bodyView) {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onTitleBarCreated(TitleBar titleBar) {
        titleBar.setRightTitle(getResources().getString(R.string.filter));
        titleBar.setTitle(getResources().getString(R.string.edu_list));
        titleBar.setRightClickListener(EduListClickListener.create(this, titleBar));
    }

    @Override
    public void initListeners() {
    }

    /**
     * Package-private so that EduListClickListener in the same package can call it, and final so
     * subclasses cannot change this routing.
     */
    final void onFilterClick(TitleBar titleBar, View view) {
        onTitleAction(titleBar.rightView);
    }

    private void onTitleAction(View view) {
    }
}
