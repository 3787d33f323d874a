package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

/**
 * RxJava callback that passes each emitted item unchanged to the fragment's openGroupBuy.
 */
final class TourOpenGroupBuyAction implements Action1 {
    /**
     * Held strongly, so an active subscription keeps the fragment reachable until it is
     * unsubscribed.
     */
    private final TourFragment fragment;

    private TourOpenGroupBuyAction(TourFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TourFragment fragment) {
        return new TourOpenGroupBuyAction(fragment);
    }

    @Override
    public void call(Object obj) {
        fragment.openGroupBuy(obj);
    }
}
