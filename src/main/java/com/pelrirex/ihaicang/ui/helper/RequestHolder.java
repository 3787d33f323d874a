package com.pelrirex.ihaicang.ui.helper;

import android.view.View;

import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

/**
 * Routes a request's start, success and failure events to optional callbacks.
 */
public class RequestHolder {

    private Animator.AnimatorListener listener;
    private StartCallback startCallback;
    private FailureCallback failureCallback;
    private SuccessCallback successCallback;
    private YoYo.AnimationComposer request;

    /**
     * The listener is attached only once; later calls do nothing because listener is already set.
     */
    private void attachListener(YoYo.AnimationComposer request) {
        if (this.listener == null) {
            this.listener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator task) {
                    // Each callback is checked for null when it fires, so callbacks set after
                    // create still get events.
                    if (startCallback != null) {
                        startCallback.onStart(task);
                    }
                }

                @Override
                public void onAnimationEnd(Animator task) {
                    if (successCallback != null) {
                        successCallback.onSuccess(task);
                    }
                }

                @Override
                public void onAnimationCancel(Animator task) {
                    if (failureCallback != null) {
                        failureCallback.onFailure(task);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator task) {
                }
            };

            request.withListener(listener);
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

    public RequestHolder setFailureCallback(FailureCallback callback) {
        failureCallback = callback;
        return this;
    }

    public YoYo.YoYoString bindView(View v) {
        return request.playOn(v);
    }

    /**
     * Sets request before attachListener, because bindView relies on it later.
     */
    public static RequestHolder create(YoYo.AnimationComposer request) {
        RequestHolder holder = new RequestHolder();
        holder.request = request;
        holder.attachListener(request);
        return holder;
    }

    public interface StartCallback {
        void onStart(Animator task);
    }

    public interface SuccessCallback {
        void onSuccess(Animator task);

    }

    public interface FailureCallback {
        void onFailure(Animator task);
    }
}
