/*
 * Adapts an RxJava Action1 to the activity's help handler, so an observable stream can trigger
 * help; each emitted item is passed through as the handler's argument.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import rx.functions.Action1;

final class BicycleBookHelpAction implements Action1 {
    private final BicycleBookActivity activity;

    private BicycleBookHelpAction(BicycleBookActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(BicycleBookActivity activity) {
        return new BicycleBookHelpAction(activity);
    }

    @Override public void call(Object arg) {
        activity.onHelpClick(arg);
    }
}
