/*
 * Adapts an RxJava Action1 to the activity's locate handler, so an observable stream can trigger
 * locating; each emitted item is passed through as the handler's argument.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import rx.functions.Action1;

final class BicycleBookLocateAction implements Action1 {
    private final BicycleBookActivity activity;

    private BicycleBookLocateAction(BicycleBookActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(BicycleBookActivity activity) {
        return new BicycleBookLocateAction(activity);
    }

    @Override public void call(Object arg) {
        activity.onLocateClick(arg);
    }
}
