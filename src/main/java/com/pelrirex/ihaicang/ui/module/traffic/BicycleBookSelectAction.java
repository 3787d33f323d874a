package com.pelrirex.ihaicang.ui.module.traffic;

import rx.functions.Action1;

final class BicycleBookSelectAction implements Action1 {
    private final BicycleBookActivity activity;

    private BicycleBookSelectAction(BicycleBookActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(BicycleBookActivity activity) {
        return new BicycleBookSelectAction(activity);
    }

    @Override public void call(Object content) {
        activity.onLocateClick(content);
    }
}
