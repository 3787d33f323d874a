package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

/**
 * RxJava callback that passes each emitted result unchanged to the activity's onExerciseTabClick.
 */
final class HealthExerciseTabAction implements Action1 {
    private final HealthActivity activity;

    private HealthExerciseTabAction(HealthActivity activity) {
        this.activity = activity;
    }

    /**
     * Raw Action1, so it accepts the items from RxView.clicks; the handler ignores them.
     */
    public static Action1 create(HealthActivity activity) {
        return new HealthExerciseTabAction(activity);
    }

    @Override
    public void call(Object obj) {
        activity.onExerciseTabClick(obj);
    }
}
