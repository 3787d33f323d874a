package com.pelrirex.ihaicang;

import com.pelrirex.listgroup.model.ApiResponse;

import rx.functions.Func1;

/**
 * Maps an ApiResponse through ApiService.requestOwnTopicList with the page and size captured at
 * creation.
 */
final class OwnTopicListFunc implements Func1 {
    /**
     * Fixed at creation, so loading another page takes a new instance.
     */
    private final int page;
    private final int size;

    private OwnTopicListFunc(int page, int size) {
        this.page = page;
        this.size = size;
    }

    public static Func1 create(int page, int size) {
        return new OwnTopicListFunc(page, size);
    }

    @Override
    public Object call(Object apiResponse) {
        // The input must be an ApiResponse, or the cast throws ClassCastException.
        return ApiService.requestOwnTopicList(page, size, (ApiResponse) apiResponse);
    }
}
