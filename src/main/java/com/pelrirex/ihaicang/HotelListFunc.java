/*
 * Stores a hotel-list query at creation and, each time it is called with an AccessInfo, hands that
 * query to ApiService and returns the result unchanged.
 */
package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Passes specialId, typeId, page and size, in that order, with the AccessInfo to
 * ApiService.requestHotelList.
 */
final class HotelListFunc implements Func1 {
    private final String specialId;
    private final String typeId;
    private final int page;
    private final int size;

    private HotelListFunc(String specialId, String typeId, int page, int size) {
        this.specialId = specialId;
        this.typeId = typeId;
        this.page = page;
        this.size = size;
    }

    public static Func1 create(String specialId, String typeId, int page, int size) {
        return new HotelListFunc(specialId, typeId, page, size);
    }

    @Override
    public Object call(Object accessInfo) {
        // Any input other than an AccessInfo throws ClassCastException from this cast.
        return ApiService.requestHotelList(specialId, typeId, page, size, (AccessInfo) accessInfo);
    }
}
