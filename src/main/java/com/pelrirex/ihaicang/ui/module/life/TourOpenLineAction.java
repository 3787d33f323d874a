package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

/**
 * RxJava callback that passes each emitted result unchanged to the fragment's openLine.
 */
final class TourOpenLineAction implements Action1 {
    /**
     * Held strongly, so an active subscription keeps the fragment reachable until it is
     * unsubscribed.
     */
    private final TourFragment fragment;

    private TourOpenLineAction(TourFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TourFragment fragment) {
        return new TourOpenLineAction(fragment);
    }

    @Override
    public void call(Object obj) {
        fragment.openLine(obj);
    }
}
