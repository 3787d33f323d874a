package com.pelrirex.ihaicang;

import com.pelrirex.listgroup.model.ApiResponse;

import rx.functions.Func1;

/**
 * Maps an ApiResponse through ApiService.postTopic with the two strings captured at
 * creation.
 */
final class AccessStringPairFunc implements Func1 {
    private final String _name;
    private final String _key;

    private AccessStringPairFunc(String _name, String _key) {
        this._name = _name;
        this._key = _key;
    }

    public static Func1 create(String _name, String _key) {
        return new AccessStringPairFunc(_name, _key);
    }

    @Override
    public Object call(Object apiResponse) {
        return ApiService.postTopic(_name, _key, (ApiResponse) apiResponse);
    }
}
