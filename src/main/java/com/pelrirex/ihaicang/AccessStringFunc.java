package com.pelrirex.ihaicang;

import com.pelrirex.listgroup.model.ApiResponse;

import rx.functions.Func1;

/**
 * Maps an ApiResponse through ApiService.likeTopicRequest with the key captured at creation.
 */
final class AccessStringFunc implements Func1 {
    private final String _key;

    private AccessStringFunc(String _key) {
        this._key = _key;
    }

    public static Func1 create(String _key) {
        return new AccessStringFunc(_key);
    }

    @Override
    public Object call(Object apiResponse) {
        return ApiService.likeTopicRequest(_key, (ApiResponse) apiResponse);
    }
}
