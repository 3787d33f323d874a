/*
 * Lets data sources report load results on the main thread. postSuccess and postError queue the
 * callback on a Handler bound to the main looper, so they may be called from any thread. The
 * callback always runs later, never inside the call that posted it.
 */
package com.pelrirex.listgroup.data;

import android.os.Handler;
import android.os.Looper;

abstract public class BaseDataSource<T> implements DataSource<T> {

    private Handler handler = new Handler(Looper.getMainLooper());

    protected void postError(final LoadCallback callback, final int code) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code);
                }
            });
        }
    }

    protected void postSuccess(final LoadCallback callback) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }
}
