package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

/**
 * RxJava callback that passes each emitted result unchanged to the activity's onResultEvent.
 */
final class HealthActivityResultAction implements Action1 {
    private final HealthActivity activity;

    private HealthActivityResultAction(HealthActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(HealthActivity activity) {
        return new HealthActivityResultAction(activity);
    }

    @Override
    public void call(Object obj) {
        activity.onResultEvent(obj);
    }
}
