package com.pelrirex.ihaicang.ui.module.life;

import com.pelrirex.ihaicang.model.HomeData;

import rx.functions.Action1;

/**
 * Passes the home data result to GroupBuyActivity.showGroupBuyPage; the value is cast to HomeData
 * without a check.
 */
final class GroupBuyHomeAction implements Action1 {
    private final GroupBuyActivity activity;


    private GroupBuyHomeAction(final GroupBuyActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(final GroupBuyActivity activity) {
        return new GroupBuyHomeAction(activity);
    }

    @Override
    public void call(final Object obj) {
        activity.showGroupBuyPage((HomeData) obj);
    }
}
