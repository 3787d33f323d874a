/*
 * Base subscriber that reduces RxJava callbacks to onRequestStart, onSuccess for each item and
 * onApiError, with every error converted to ApiException; completion is ignored.
 */
package com.pelrirex.ihaicang.api;

import com.pelrirex.network.ApiException;

import rx.Subscriber;

public abstract class ResultSubscriber<T> extends Subscriber<T> {

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the base setup and before any item is delivered.
        onRequestStart();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        // A null error becomes 65792 with an empty message, and any other error that is not an
        // ApiException becomes 65800 carrying its own message.
        if (throwable == null) {
            onApiError(new ApiException(65792, ""));
        } else if (throwable instanceof ApiException) {
            onApiError((ApiException) throwable);
        } else {
            onApiError(new ApiException(65800, throwable.getMessage()));
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onRequestStart();

    public abstract void onSuccess(T result);

    public abstract void onApiError(ApiException error);
}
