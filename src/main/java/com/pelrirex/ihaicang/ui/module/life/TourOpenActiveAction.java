package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

/**
 * RxJava callback that passes each emitted item unchanged to the fragment's openActive.
 */
final class TourOpenActiveAction implements Action1 {
    /**
     * Held strongly, so an active subscription keeps the fragment reachable until it is
     * unsubscribed.
     */
    private final TourFragment fragment;

    private TourOpenActiveAction(TourFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TourFragment fragment) {
        return new TourOpenActiveAction(fragment);
    }

    @Override
    public void call(Object obj) {
        fragment.openActive(obj);
    }
}
