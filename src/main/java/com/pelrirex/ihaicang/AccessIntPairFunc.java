package com.pelrirex.ihaicang;

import com.pelrirex.listgroup.model.ApiResponse;

import rx.functions.Func1;

/**
 * Maps an ApiResponse through ApiService.requestTopicList with the scenic ID and type captured at
 * creation.
 */
final class AccessIntPairFunc implements Func1 {
    private final int _ScenicID;
    private final int _Type;

    private AccessIntPairFunc(int _ScenicID, int _Type) {
        this._ScenicID = _ScenicID;
        this._Type = _Type;
    }

    public static Func1 create(int _ScenicID, int _Type) {
        return new AccessIntPairFunc(_ScenicID, _Type);
    }

    @Override
    public Object call(Object apiResponse) {
        return ApiService.requestTopicList(_ScenicID, _Type, (ApiResponse) apiResponse);
    }
}
