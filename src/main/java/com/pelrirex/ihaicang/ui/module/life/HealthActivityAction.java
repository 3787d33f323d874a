package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

/**
 * RxJava callback that passes each emitted item to the activity's onActionEvent.
 */
final class HealthActivityAction implements Action1 {
    private final HealthActivity activity;

    private HealthActivityAction(HealthActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(HealthActivity activity) {
        return new HealthActivityAction(activity);
    }

    @Override
    public void call(Object obj) {
        activity.onActionEvent(obj);
    }
}
