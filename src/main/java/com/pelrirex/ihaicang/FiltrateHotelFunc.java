/*
 * Stateless Func1 that passes each AccessInfo to ApiService.requestFiltrateHotel and returns that
 * result.
 */
package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

final class FiltrateHotelFunc implements Func1 {
    /**
     * No fields, so one shared instance serves every caller.
     */
    private static final FiltrateHotelFunc INSTANCE = new FiltrateHotelFunc();

    private FiltrateHotelFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestFiltrateHotel((AccessInfo) accessInfo);
    }
}
