package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

/**
 * RxJava callback that passes each emitted item to the activity's onLoadEvent.
 */
final class HealthActivityLoadAction implements Action1 {
    private final HealthActivity activity;

    private HealthActivityLoadAction(HealthActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(HealthActivity activity) {
        return new HealthActivityLoadAction(activity);
    }

    @Override
    public void call(Object obj) {
        activity.onLoadEvent(obj);
    }
}
