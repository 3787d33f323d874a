package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

/**
 * RxJava callback that passes each emitted item to the activity's onPharmacyTabClick.
 */
final class HealthPharmacyTabAction implements Action1 {
    private final HealthActivity activity;

    private HealthPharmacyTabAction(HealthActivity activity) {
        this.activity = activity;
    }

    /**
     * Raw Action1, so it accepts the items from RxView.clicks; the handler ignores them.
     */
    public static Action1 create(HealthActivity activity) {
        return new HealthPharmacyTabAction(activity);
    }

    @Override
    public void call(Object obj) {
        activity.onPharmacyTabClick(obj);
    }
}
