/*
 * RxJava callback that hands each emitted item, uncast, to TourFragment.openPlayActivity; the
 * factory returns the raw Action1 type.
 */
package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

final class TourOpenPlayAction implements Action1 {
    private final TourFragment fragment;

    private TourOpenPlayAction(TourFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TourFragment fragment) {
        return new TourOpenPlayAction(fragment);
    }

    @Override
    public void call(Object obj) {
        fragment.openPlayActivity(obj);
    }
}
