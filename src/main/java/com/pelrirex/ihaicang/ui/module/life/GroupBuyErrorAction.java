package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

/**
 * RxJava error callback that passes the home data fetch's error to GroupBuyActivity.showError.
 */
final class GroupBuyErrorAction implements Action1 {
    private final GroupBuyActivity owner;

    private GroupBuyErrorAction(GroupBuyActivity owner) {
        this.owner = owner;
    }

    /**
     * Returned as a raw Action1 so it fits subscribe's error slot; the cast happens in showError.
     */
    public static Action1 create(GroupBuyActivity owner) {
        return new GroupBuyErrorAction(owner);
    }

    @Override
    public void call(Object obj) {
        owner.showError(obj);
    }
}
