package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Maps an AccessInfo to ApiService.requestCardList with the card number captured at creation.
 */
final class CardListFunc implements Func1 {
    private final String cardNo;

    private CardListFunc(String cardNo) {
        this.cardNo = cardNo;
    }

    public static Func1 create(String cardNo) {
        return new CardListFunc(cardNo);
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestCardList(cardNo, (AccessInfo) accessInfo);
    }
}
