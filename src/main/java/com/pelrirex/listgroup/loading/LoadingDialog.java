/*
 * Wraps one ProgressDialog made up front and reused. show sets its message and whether it can be
 * cancelled, then toggle shows or dismisses it; destroy dismisses it as well.
 */
package com.pelrirex.listgroup.loading;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A modal spinner with a message, shown while a screen waits for the server.
 */
public class LoadingDialog {
    private final ProgressDialog dialog;

    public LoadingDialog(Context context) {
        dialog = new ProgressDialog(context);
    }

    public void show(Context context, boolean show, String message, boolean cancelable) {
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        toggle(context, show);
    }

    public void toggle(Context context, boolean show) {
        if (show) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    public void destroy() {
        dialog.dismiss();
    }
}
