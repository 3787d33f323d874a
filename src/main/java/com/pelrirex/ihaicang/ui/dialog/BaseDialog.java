/*
 * Provides a full-screen, titleless dialog frame: onCreate asks the subclass for its content view,
 * places it inside a shared container layout, and sets window attributes so the dialog fills the
 * screen with no dimming. Clicks on the container's dialog_top and dialog_bottom views go to
 * onClick, which dismisses the dialog unless dismissOnClick was turned off at construction. Any
 * state that createContentView reads must be set before the first show(), because onCreate runs
 * during that call.
 */
package com.pelrirex.ihaicang.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.pelrirex.ihaicang.R;
import com.zhy.autolayout.utils.AutoUtils;

public abstract class BaseDialog extends AlertDialog implements View.OnClickListener {
    private View topView, bottomView;
    /**
     * Defaults to true; only the two-argument constructor can clear it.
     */
    private boolean dismissOnClick = true;

    protected BaseDialog(Context context) {
        this(context, true);
    }

    protected BaseDialog(Context context, boolean dismissOnClick) {
        super(context, R.style.fullscreen_dialog);
        this.dismissOnClick = dismissOnClick;
    }

    public abstract View createContentView(LayoutInflater inflater);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView below, because requesting a window feature after content
        // is set throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The subclass view is built before the container, so subclass binding code runs inside
        // this call.
        View contentView = createContentView(layoutInflater);
        View containerView = layoutInflater.inflate(R.layout.dialog_layout, null);
        AutoUtils.autoSize(containerView);
        topView = containerView.findViewById(R.id.dialog_top);
        bottomView = containerView.findViewById(R.id.dialog_bottom);
        topView.setOnClickListener(this);
        bottomView.setOnClickListener(this);
        LinearLayout layoutContainer = (LinearLayout) containerView.findViewById(R.id.dialog_content);
        layoutContainer.addView(contentView, layoutParams);

        setContentView(containerView, layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.alpha = 1.0f;
        // A dim amount of 0 means nothing behind this full-screen window is darkened.
        lp.dimAmount = 0.0f;
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if (dismissOnClick)
            dismiss();
    }
}
