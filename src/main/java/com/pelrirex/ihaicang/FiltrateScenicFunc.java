/*
 * Stateless Func1 that passes each AccessInfo to ApiService.requestFiltrateScenic and returns that
 * result.
 */
package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

final class FiltrateScenicFunc implements Func1 {
    /**
     * No fields, so one shared instance serves every caller.
     */
    private static final FiltrateScenicFunc INSTANCE = new FiltrateScenicFunc();

    private FiltrateScenicFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestFiltrateScenic((AccessInfo) accessInfo);
    }
}
