/*
 * RxJava callback that hands each emitted item, uncast, to TourFragment.openFoodActivity; the raw
 * Action1 type accepts items of any type.
 */
package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

final class TourOpenFoodAction implements Action1 {
    private final TourFragment fragment;

    private TourOpenFoodAction(TourFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TourFragment fragment) {
        return new TourOpenFoodAction(fragment);
    }

    @Override
    public void call(Object obj) {
        fragment.openFoodActivity(obj);
    }
}
