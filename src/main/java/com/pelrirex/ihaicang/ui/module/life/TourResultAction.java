package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

/**
 * RxJava callback that passes each emitted result unchanged to the fragment's openLine.
 */
final class TourResultAction implements Action1 {
    private final TourFragment fragment;

    private TourResultAction(TourFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TourFragment fragment) {
        return new TourResultAction(fragment);
    }

    @Override
    public void call(Object obj) {
        fragment.openLine(obj);
    }
}
