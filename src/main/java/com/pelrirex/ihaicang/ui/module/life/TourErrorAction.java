package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

/**
 * RxJava callback that hands each emitted item to the fragment's openHealth.
 */
final class TourErrorAction implements Action1 {
    private final TourFragment fragment;

    private TourErrorAction(TourFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TourFragment fragment) {
        return new TourErrorAction(fragment);
    }

    @Override
    public void call(Object obj) {
        fragment.openHealth(obj);
    }
}
