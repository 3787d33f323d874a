package com.pelrirex.ihaicang.ui.helper;

import android.view.View;

import com.a.a.a.c_2;
import com.e.a.a_2;

/**
 * Routes a request's start, success and failure events to optional callbacks.
 */
public class RequestHolder {

    private a_2.a_3 listener;
    private StartCallback startCallback;
    private FailureCallback failureCallback;
    private SuccessCallback successCallback;
    private c_2.a_2 request;

    /**
     * The listener is attached only once; later calls do nothing because listener is already set.
     */
    private void attachListener(c_2.a_2 request) {
        if (this.listener == null) {
            this.listener = new a_2.a_3() {
                @Override
                public void a(a_2 task) {
                    // Each callback is checked for null when it fires, so callbacks set after
                    // create still get events.
                    if (startCallback != null) {
                        startCallback.onStart(task);
                    }
                }

                @Override
                public void b(a_2 task) {
                    if (successCallback != null) {
                        successCallback.onSuccess(task);
                    }
                }

                @Override
                public void c(a_2 task) {
                    if (failureCallback != null) {
                        failureCallback.onFailure(task);
                    }
                }
            };

            request.a(listener);
        }
    }

    public RequestHolder setStartCallback(StartCallback callback) {
        startCallback = callback;
        return this;
    }

    public RequestHolder setSuccessCallback(SuccessCallback callback) {
        successCallback = callback;
        return this;
    }

    public c_2.b bindView(View v) {
        return request.a(v);
    }

    /**
     * Sets request before attachListener, because bindView relies on it later.
     */
    public static RequestHolder create(c_2.a_2 request) {
        RequestHolder holder = new RequestHolder();
        holder.request = request;
        holder.attachListener(request);
        return holder;
    }

    public interface StartCallback {
        void onStart(a_2 task);
    }

    public interface SuccessCallback {
        void onSuccess(a_2 task);

    }

    public interface FailureCallback {
        void onFailure(a_2 task);
    }
}
