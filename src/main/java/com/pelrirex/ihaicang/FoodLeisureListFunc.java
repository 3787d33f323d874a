/*
 * Supplies a paged food and leisure request to an Rx chain once an AccessInfo arrives.
 */
package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Maps an AccessInfo to ApiService.requestFoodLeisureList with the type, page and size
 * captured at creation.
 */
final class FoodLeisureListFunc implements Func1 {
    /**
     * Type, page and size are fixed per instance, so fetching another page needs a new instance
     * from create.
     */
    private final String type;
    private final int page;
    private final int size;

    private FoodLeisureListFunc(String type, int page, int size) {
        this.type = type;
        this.page = page;
        this.size = size;
    }

    public static Func1 create(String type, int page, int size) {
        return new FoodLeisureListFunc(type, page, size);
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestFoodLeisureList(type, page, size, (AccessInfo) accessInfo);
    }
}
