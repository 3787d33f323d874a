/*
 * Lets an Rx chain turn each ApiResponse into the result of ApiService.addAuthParams, using the
 * map and AccessInfo fixed at creation.
 */
package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;
import com.pelrirex.listgroup.model.ApiResponse;

import java.util.Map;

import rx.functions.Func1;

/**
 * Maps an ApiResponse to ApiService.addAuthParams's result, holding the map and AccessInfo it was
 * created with.
 */
final class AuthParamsFunc implements Func1 {
    private final Map param;
    private final AccessInfo accessInfo;

    private AuthParamsFunc(Map param, AccessInfo accessInfo) {
        this.param = param;
        this.accessInfo = accessInfo;
    }

    public static Func1 create(Map param, AccessInfo accessInfo) {
        return new AuthParamsFunc(param, accessInfo);
    }

    @Override
    public Object call(Object apiResponse) {
        // The cast throws ClassCastException if the upstream emits anything other than an
        // ApiResponse.
        return ApiService.addAuthParams(param, accessInfo, (ApiResponse) apiResponse);
    }
}
