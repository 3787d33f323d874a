/*
 * Base fragment that builds its root view around a subclass-supplied body. On KitKat and later,
 * when isStatusBarEnabled allows it, a vertical LinearLayout stacks a colored spacer as tall as
 * the status bar above the body. Subclasses supply createBodyView and receive the finished root
 * through attachContent just before it is returned. getStatusBarColor and isStatusBarEnabled are
 * overridable hooks, with white and true as defaults.
 */
package com.pelrirex.ihaicang.ui.module.main;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrirex.ihaicang.ui.module.BaseFragment;
import com.pelrirex.ihaicang.ui.module.StatusBarUtil;

public abstract class StatusBarFragment extends BaseFragment {

    private int statusBarColor;

    @Override
    public View createContentView(LayoutInflater inflater) {
        statusBarColor=getStatusBarColor();
        View view = null;
        // Below KitKat, or when the hook returns false, the body itself becomes the root and has
        // no spacer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isStatusBarEnabled()) {
            LinearLayout contentView = new LinearLayout(getActivity());
            view = contentView;
            contentView.setOrientation(LinearLayout.VERTICAL);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            //在内容上方插入与状态栏等高的占位View
            View statusBarView = new View(getActivity());
            // getStatusBarColor must return a color resource id rather than a color value, because
            // it goes through getResources().getColor.
            statusBarView.setBackgroundColor(getResources().getColor(statusBarColor));
            contentView.addView(statusBarView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(getActivity())));

            View content = createBodyView();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The body is added after the spacer at index 0, so it takes the space below the
            // status-bar strip.
            contentView.addView(content, layoutParams);
        } else {
            view = createBodyView();
        }
        attachContent(view);
        return view;
    }

    @Override
    public void initViews() {
    }

    public int getStatusBarColor() {
        return android.R.color.white;
    }

    public boolean isStatusBarEnabled(){
        return true;
    }

    public abstract void attachContent(View view);

    public abstract View createBodyView();

}
