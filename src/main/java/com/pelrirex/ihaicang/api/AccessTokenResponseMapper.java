/*
 * Func1 used in requestAccessToken's flatMap to pass the token response to onAccessTokenResponse,
 * which caches the token and emits it or fails with the server's code.
 */
package com.pelrirex.ihaicang.api;

import com.pelrirex.listgroup.model.ApiResponse;

import rx.functions.Func1;

final class AccessTokenResponseMapper implements Func1 {
    private final AccessManager accessManager;

    private AccessTokenResponseMapper(AccessManager accessManager) {
        this.accessManager = accessManager;
    }

    public static Func1 create(AccessManager accessManager) {
        return new AccessTokenResponseMapper(accessManager);
    }

    @Override
    public Object call(Object o) {
        return accessManager.onAccessTokenResponse((ApiResponse) o);
    }
}
