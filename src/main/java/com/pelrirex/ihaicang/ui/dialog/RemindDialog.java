/*
 * Shows a reminder dialog with an optional title, a content area and one or two buttons, built on
 * BaseDialog's frame. When onCreate asks for content, the layout from getLayoutId is inflated and
 * bound from model in a fixed order: title, buttons, then content and its gravity. Subclasses
 * change the layout and content handling by overriding getLayoutId, bindContent and
 * applyLayoutGravity. model must be set before show(). Button clicks reach onCancelClicked or
 * onConfirmClicked through two forwarding classes, which notify the optional listener and then
 * dismiss.
 */
package com.pelrirex.ihaicang.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;
import com.zhy.autolayout.AutoLinearLayout;

public class RemindDialog extends BaseDialog {
    RemindDialogListener listener;
    RemindDialogParams model;

    protected RemindDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(getLayoutId(), null);
        bindViews(view);
        return view;
    }

    protected int getLayoutId() {
        return R.layout.dialog_remind;
    }

    private void bindViews(View view) {
        bindTitle(view);
        bindButtons(view);
        // Whatever layout getLayoutId returns must hold a view with the id contentView, and both
        // hooks receive that same view.
        View contentView = view.findViewById(R.id.contentView);
        bindContent(contentView);
        applyLayoutGravity(contentView);
    }

    protected void bindContent(View contentView) {
        // The default layout's contentView must be a TextView for this cast to hold.
        TextView tvContent = (TextView) contentView;
        tvContent.setText(model.content);
    }

    protected void applyLayoutGravity(View contentView) {
        // The content view's layout params must be AutoLinearLayout params; the model's gravity is
        // copied in and the params are set again so the change takes effect.
        AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.gravity = model.gravity;
        contentView.setLayoutParams(layoutParams);
    }

    private void bindButtons(View view) {
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvSure);
        View viewCenter = view.findViewById(R.id.viewCenter);
        // Either flag hides the cancel button and the divider view between the buttons. buttons[1]
        // must always be non-null, since the confirm text and selection are read unconditionally.
        if (model.hideCancel || model.buttons[0] == null) {
            //只有一个按钮
            tvCancel.setVisibility(View.GONE);
            viewCenter.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            viewCenter.setVisibility(View.VISIBLE);
            tvCancel.setText(model.buttons[0].text);
            tvCancel.setSelected(model.buttons[0].selected);
        }
        tvConfirm.setText(model.buttons[1].text);
        tvConfirm.setSelected(model.buttons[1].selected);
        tvCancel.setOnClickListener(RemindDialogCancelListener.create(this));
        tvConfirm.setOnClickListener(RemindDialogConfirmListener.create(this));
    }

    final void onCancelClicked(View v) {
        if (listener != null)
            listener.onCancel();
        dismiss();
    }

    final void onConfirmClicked(View v) {
        if (listener != null)
            listener.onConfirm();
        dismiss();
    }

    private void bindTitle(View view) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        // isEmpty treats null and "" alike, so either one hides the title.
        if (TextUtils.isEmpty(model.title))
            tvTitle.setVisibility(View.GONE);
        else {
            tvTitle.setText(model.title);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public interface RemindDialogListener {
        public void onCancel();

        public void onConfirm();
    }

    public static class RemindButtonInfo {
        public String text;
        public boolean selected;
    }

    public static class RemindDialogParams {
        public String title;
        public String content;
        public RemindButtonInfo[] buttons;
        public boolean hideCancel;
        public int gravity;
    }
}
