package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Maps an AccessInfo to ApiService.requestCardList with the cards string captured at creation.
 */
final class CardListFunc implements Func1 {
    private final String cards;

    private CardListFunc(String cards) {
        this.cards = cards;
    }

    public static Func1 create(String cards) {
        return new CardListFunc(cards);
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestCardList(cards, (AccessInfo) accessInfo);
    }
}
