/*
 * Holds a Handler bound to the main thread's Looper, created whenever an instance is constructed.
 */
package com.pelrirex.ihaicang.manager;

import android.os.Handler;
import android.os.Looper;

public class HandlerHolder {

    private Handler mainHandler;

    public HandlerHolder() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

}
