/*
 * RxJava callback that passes every emitted item, without casting, to TourFragment.openHealth; the
 * factory returns the raw Action1 type.
 */
package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

final class TourOpenHealthAction implements Action1 {
    private final TourFragment fragment;

    private TourOpenHealthAction(TourFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TourFragment fragment) {
        return new TourOpenHealthAction(fragment);
    }

    @Override
    public void call(Object obj) {
        fragment.openHealth(obj);
    }
}
