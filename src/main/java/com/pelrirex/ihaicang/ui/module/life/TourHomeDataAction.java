/*
 * RxJava callback that casts each emitted item to HomeData and gives it to the fragment's
 * setHomeData; an item of any other type fails with ClassCastException.
 */
package com.pelrirex.ihaicang.ui.module.life;

import com.pelrirex.ihaicang.model.HomeData;

import rx.functions.Action1;

final class TourHomeDataAction implements Action1 {
    private final TourFragment fragment;

    private TourHomeDataAction(TourFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TourFragment fragment) {
        return new TourHomeDataAction(fragment);
    }

    @Override
    public void call(Object obj) {
        fragment.setHomeData((HomeData) obj);
    }
}
