package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;
import com.pelrirex.listgroup.model.ApiResponse;

import java.util.Map;

import rx.functions.Func1;

/**
 * Maps an ApiResponse to ApiService.addAuthParams's result, holding the map and AccessInfo it was
 * created with.
 */
final class AccessMapFunc implements Func1 {
    private final Map map;
    private final AccessInfo accessInfo;

    private AccessMapFunc(Map map, AccessInfo accessInfo) {
        this.map = map;
        this.accessInfo = accessInfo;
    }

    public static Func1 create(Map map, AccessInfo accessInfo) {
        return new AccessMapFunc(map, accessInfo);
    }

    @Override
    public Object call(Object apiResponse) {
        // Input must be an ApiResponse.
        return ApiService.addAuthParams(map, accessInfo, (ApiResponse) apiResponse);
    }
}
