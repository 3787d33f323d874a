package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

/**
 * RxJava callback that hands each emitted item to the fragment's openScenic.
 */
final class TourEmptyAction implements Action1 {
    private final TourFragment fragment;

    private TourEmptyAction(TourFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TourFragment fragment) {
        return new TourEmptyAction(fragment);
    }

    @Override
    public void call(Object obj) {
        fragment.openScenic(obj);
    }
}
