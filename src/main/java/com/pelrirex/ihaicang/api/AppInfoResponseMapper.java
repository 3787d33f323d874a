/*
 * Func1 used in AccessManager's flatMap to route an app-info response to onAppInfoResponse, whose
 * Observable then requests the access token or fails with the server's code.
 */
package com.pelrirex.ihaicang.api;

import com.pelrirex.listgroup.model.ApiResponse;

import rx.functions.Func1;

final class AppInfoResponseMapper implements Func1 {
    private final AccessManager accessManager;

    private AppInfoResponseMapper(AccessManager accessManager) {
        this.accessManager = accessManager;
    }

    public static Func1 create(AccessManager accessManager) {
        return new AppInfoResponseMapper(accessManager);
    }

    @Override
    public Object call(Object o) {
        return accessManager.onAppInfoResponse((ApiResponse) o);
    }
}
