/*
 * Base activity that sets a fixed startup order. onCreate creates a LoadingHelper and a
 * main-thread Handler, passes the saved state to readBundle, locks the screen to portrait, then
 * calls initData, createContentView, initViews and initListeners in that order. On API 19 and
 * above, when useStatusBarTint is true, the subclass view is wrapped in a vertical LinearLayout so
 * StatusBarUtil can place a strip tinted with getStatusBarColor above it; otherwise the view is
 * set directly. onDestroy releases the loading dialog.
 */
package com.pelrirex.ihaicang.ui.module;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zhy.autolayout.AutoLayoutActivity;

public abstract class BaseActivity extends AutoLayoutActivity {

    private LoadingHelper loadingHelper;
    private Handler mainHandler;
    private View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        loadingHelper = new LoadingHelper(this);
        mainHandler = new Handler(Looper.getMainLooper());
        // readBundle runs before super.onCreate, so subclasses get the bundle (null on a fresh
        // start) before the framework restores any state.
        readBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制为竖屏
        initData();
        LayoutInflater inflater = LayoutInflater.from(this);
        contentView = createContentView(inflater);
        // Below API 19 no tint is attempted and statusBarView stays null.
        if (Build.VERSION.SDK_INT < 19) {
            setContentView(contentView);// 在4.4之前，无法使用状态栏着色方案
        } else {// 4.4及其以上版本，使用状态栏着色
            if (useStatusBarTint()) {// 在宿主布局上层顶部增加一条view，专门用于着色
                LinearLayout hostLayout = new LinearLayout(this);
                hostLayout.setOrientation(LinearLayout.VERTICAL);
                hostLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                hostLayout.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                setContentView(hostLayout);
                statusBarView = StatusBarUtil.addStatusBarTint(this, hostLayout, getStatusBarColor());
            } else {
                setContentView(contentView);
                // With tinting off, StatusBarUtil still receives the color but has no host layout
                // to add a strip to.
                statusBarView = StatusBarUtil.addStatusBarTint(this, null, getStatusBarColor());
            }
        }


        initViews();
        initListeners();
    }

    private View contentView;

    public void initData() {
    }

    /**
     * Returns a color resource id, not a color value; the splash and guide screens override it
     * with transparent.
     */
    public int getStatusBarColor() {
        return android.R.color.white;
    }

    /**
     * 是否要着色
     */
    public boolean useStatusBarTint() {
        return true;
    }

    protected void readBundle(Bundle savedInstanceState) {
    }

    public abstract View createContentView(LayoutInflater inflater);

    public abstract void initViews();

    public abstract void initListeners();

    public LoadingHelper getLoadingHelper() {
        return loadingHelper;
    }

    @Override
    protected void onDestroy() {
        // Nulling the helper after release means a repeated onDestroy does nothing more.
        if (loadingHelper != null) {
            loadingHelper.release();
            loadingHelper = null;
        }

        super.onDestroy();
    }

}
