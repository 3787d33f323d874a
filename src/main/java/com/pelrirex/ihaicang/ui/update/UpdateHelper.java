/*
 * Holds a context and a LoadingHelper built from it; release() frees that helper once.
 */
package com.pelrirex.ihaicang.ui.update;

import android.content.Context;

import com.pelrirex.ihaicang.ui.module.LoadingHelper;

public class UpdateHelper {

    private Context context;

    private LoadingHelper loadingHelper;

    public UpdateHelper(Context context) {
        this.context = context;
        loadingHelper = new LoadingHelper(context);
    }

    /**
     * Nulling the field makes a second call do nothing.
     */
    public void release() {
        if (null != loadingHelper) {
            loadingHelper.release();
            loadingHelper = null;
        }
    }
}
