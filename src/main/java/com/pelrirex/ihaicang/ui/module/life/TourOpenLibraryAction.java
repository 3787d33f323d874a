/*
 * RxJava callback that forwards each emitted item as a plain Object to TourFragment.openLibrary;
 * the factory returns the raw Action1 type.
 */
package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

final class TourOpenLibraryAction implements Action1 {
    private final TourFragment fragment;

    private TourOpenLibraryAction(TourFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TourFragment fragment) {
        return new TourOpenLibraryAction(fragment);
    }

    @Override
    public void call(Object obj) {
        fragment.openLibrary(obj);
    }
}
