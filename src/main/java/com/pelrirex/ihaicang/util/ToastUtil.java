/*
 * Shows short toasts through one static Toast reused for every message, so a new message replaces
 * the text of the current toast and does not queue behind it; the Toast is built from the
 * application context.
 */
package com.pelrirex.ihaicang.util;

import android.content.Context;
import android.widget.Toast;

import com.pelrirex.ihaicang.app.AppContext;

public class ToastUtil {
    private static Toast toast;

    public static void showToast(String msg) {
        showToast(AppContext.getInstance(), msg);
    }

    public static void showToast(int resId) {
        String msg = AppContext.getInstance().getResources().getString(resId);
        showToast(AppContext.getInstance(), msg);
    }

    public static void showToast(Context context, String msg) {
        // Null, empty and whitespace-only messages show nothing.
        if ((msg != null) && (msg.trim().length() != 0)) {


            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                toast.setText(msg);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }


        }
    }

}
