/*
 * Adapts an RxJava Action1 to the card search activity's query handler; each emitted item, such as
 * a click event, is passed through as the handler's argument.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import rx.functions.Action1;

final class CardSearchQueryAction implements Action1 {
    private final CardSearchActivity activity;

    private CardSearchQueryAction(CardSearchActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CardSearchActivity activity) {
        return new CardSearchQueryAction(activity);
    }

    @Override public void call(Object arg) {
        activity.onQueryClick(arg);
    }
}
