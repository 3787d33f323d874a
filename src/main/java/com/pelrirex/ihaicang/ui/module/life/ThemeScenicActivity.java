/*
 * Declares a title-bar activity that contributes nothing: createBodyView returns null, and the
 * title bar, view and listener hooks are all left empty.
 */
package com.pelrirex.ihaicang.ui.module.life;

import android.view.View;

import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;

public class ThemeScenicActivity extends BaseTitleBarActivity {

    @Override 
    public View createBodyView() {
        return null;
    }

    @Override 
    public void findView(View view) {
    }

    @Override 
    public void onTitleBarCreated(TitleBar titleBar) {
    }

    @Override 
    public void initViews() {
    }

    @Override 
    public void initListeners() {
    }

}
