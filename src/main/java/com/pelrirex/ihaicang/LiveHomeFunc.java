/*
 * Stateless Func1 that passes each AccessInfo to ApiService.requestLiveHome and returns that
 * result.
 */
package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

final class LiveHomeFunc implements Func1 {
    /**
     * No fields, so one shared instance serves every caller.
     */
    private static final LiveHomeFunc INSTANCE = new LiveHomeFunc();

    private LiveHomeFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestLiveHome((AccessInfo) accessInfo);
    }
}
