/*
 * RxJava callback that passes every emitted item as a plain Object to TourFragment.openScenic; the
 * factory returns the raw Action1 type.
 */
package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

final class TourOpenScenicAction implements Action1 {
    private final TourFragment fragment;

    private TourOpenScenicAction(TourFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TourFragment fragment) {
        return new TourOpenScenicAction(fragment);
    }

    @Override
    public void call(Object obj) {
        fragment.openScenic(obj);
    }
}
