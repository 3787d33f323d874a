package com.pelrirex.ihaicang;

import com.pelrirex.listgroup.model.ApiResponse;

import rx.functions.Func1;

/**
 * Maps an ApiResponse through ApiService.requestTopicListSelf with the start and size captured at
 * creation.
 */
final class AccessIntRangeFunc implements Func1 {
    private final int _Start;
    private final int _Size;

    private AccessIntRangeFunc(int _Start, int _Size) {
        this._Start = _Start;
        this._Size = _Size;
    }

    public static Func1 create(int _Start, int _Size) {
        return new AccessIntRangeFunc(_Start, _Size);
    }

    @Override
    public Object call(Object apiResponse) {
        return ApiService.requestTopicListSelf(_Start, _Size, (ApiResponse) apiResponse);
    }
}
