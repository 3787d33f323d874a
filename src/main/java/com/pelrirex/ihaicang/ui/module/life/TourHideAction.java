package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

/**
 * RxJava callback that hands each emitted item to the fragment's openPlayActivity.
 */
final class TourHideAction implements Action1 {
    private final TourFragment fragment;

    private TourHideAction(TourFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TourFragment fragment) {
        return new TourHideAction(fragment);
    }

    @Override
    public void call(Object obj) {
        fragment.openPlayActivity(obj);
    }
}
