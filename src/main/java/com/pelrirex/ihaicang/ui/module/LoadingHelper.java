/*
 * Lazily creates one LoadingDialog on the first showLoading and reuses it; dismissLoading toggles
 * it off and release destroys it.
 */
package com.pelrirex.ihaicang.ui.module;

import android.content.Context;

/**
 * 加载Loading提醒
 */
public class LoadingHelper {
    private Context context;
    private com.pelrirex.listgroup.loading.LoadingDialog loadingDialog;

    public LoadingHelper(Context context) {
        this.context = context;
    }

    public void showLoading(String message, boolean cancelable) {
        // Created once with the stored context; later calls reuse the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new com.pelrirex.listgroup.loading.LoadingDialog(context);
        }
        loadingDialog.show(context, true, message, cancelable);
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            // Does nothing if showLoading was never called.
            loadingDialog.toggle(context, false);
        }
    }


    public void release() {
        if (loadingDialog != null) {
            loadingDialog.destroy();
        }
    }
}
