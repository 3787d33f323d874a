package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

/**
 * RxJava callback that hands each emitted item to the fragment's openFoodActivity.
 */
final class TourShowAction implements Action1 {
    private final TourFragment fragment;

    private TourShowAction(TourFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TourFragment fragment) {
        return new TourShowAction(fragment);
    }

    @Override
    public void call(Object obj) {
        fragment.openFoodActivity(obj);
    }
}
