/*
 * Shows a dialog with a phone number and up to two buttons, built on BaseDialog's frame.
 * showDialog stores the params and listener and then calls show(), whose onCreate inflates the
 * phone layout and binds the number and buttons from those params. Button clicks arrive through
 * two small forwarding classes that call onCancelClicked or onConfirmClicked. Those methods notify
 * the optional listener and then dismiss. CommonDialogParams builds its two-slot button array from
 * plain strings or from resource defaults.
 */
package com.pelrirex.ihaicang.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.app.AppContext;

public class CommonDialog extends BaseDialog {
    private CommonDialogListener listener;
    private CommonDialogParams params;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_phone, null);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        bindButtons(view);
        bindPhoneNumber(view);
    }

    private void bindPhoneNumber(View view) {
        TextView tvPhone = (TextView) view.findViewById(R.id.tvPhoneNum);
        tvPhone.setText(params.phoneNumber);
    }

    /**
     * Both fields must be assigned before show(), since show triggers onCreate and then bindViews,
     * which dereferences params.
     */
    public static CommonDialog showDialog(Context context, CommonDialogParams params, CommonDialogListener listener) {
        CommonDialog phoneDialog = new CommonDialog(context);
        phoneDialog.listener = listener;
        phoneDialog.params = params;
        phoneDialog.show();
        return phoneDialog;
    }

    /**
     * The call entry must be non-null. A null first entry, which the three-argument constructor
     * gives for a null cancel text, hides the cancel button.
     */
    public void bindButtons(View view) {
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvCall = (TextView) view.findViewById(R.id.tvCall);
        if (params.buttons[0] == null)
            tvCancel.setVisibility(View.GONE);
        else
            tvCancel.setText(params.buttons[0].text);
        tvCall.setText(params.buttons[1].text);
        tvCancel.setOnClickListener(CommonDialogCancelListener.create(this));
        tvCall.setOnClickListener(CommonDialogConfirmListener.create(this));
    }

    /**
     * Called by CommonDialogCancelListener; the listener is optional, and the dialog is dismissed
     * whether or not one is set.
     */
    final void onCancelClicked(View v) {
        if (listener != null)
            listener.onCancel();
        dismiss();
    }

    /**
     * Same as onCancelClicked, but for the call button, reached through
     * CommonDialogConfirmListener.
     */
    final void onConfirmClicked(View v) {
        if (listener != null)
            listener.onConfirm();
        dismiss();
    }

    protected CommonDialog(Context context) {
        super(context);
    }

    public static class CommonDialogParams {
        public String phoneNumber;
        public CommonButtonInfo[] buttons;
        public int gravity = Gravity.CENTER;

        /**
         * For example, (number, null, "Call") stores a null cancel slot and a selected call
         * button, while a non-null cancel text becomes an unselected button.
         */
        public CommonDialogParams(String phoneNumber, String cancelText, String callText) {
            this(phoneNumber,
                    cancelText == null ? null : new CommonButtonInfo(cancelText, false),
                    new CommonButtonInfo(callText, true));
        }

        public CommonDialogParams(String phoneNumber) {
            // Reads the default cancel and call labels from string resources through the app-wide
            // context, so that context must already exist.
            this(phoneNumber,
                    getStringById(R.string.button_cancel),
                    getStringById(R.string.button_call));
        }

        public CommonDialogParams(String phoneNumber, CommonButtonInfo cancelButton, CommonButtonInfo callButton) {
            this.phoneNumber = phoneNumber;
            buttons = new CommonButtonInfo[2];
            buttons[0] = cancelButton;
            buttons[1] = callButton;
        }

        private static String getStringById(int idString) {
            return AppContext.getContext().getString(idString);
        }
    }

    public static class CommonButtonInfo {
        public String text;
        public boolean selected;

        public CommonButtonInfo(String text, boolean selected) {
            this.text = text;
            this.selected = selected;
        }
    }

    public interface CommonDialogListener {
        public void onCancel();

        public void onConfirm();
    }
}
