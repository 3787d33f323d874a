/*
 * Stateless Func1 that passes each AccessInfo to ApiService.requestHomepage and returns that
 * result.
 */
package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

final class HomepageFunc implements Func1 {
    /**
     * No fields, so one shared instance serves every caller.
     */
    private static final HomepageFunc INSTANCE = new HomepageFunc();

    private HomepageFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestHomepage((AccessInfo) accessInfo);
    }
}
