/*
 * Holds a scenic-list query at creation and, when called with an AccessInfo, forwards it to
 * ApiService and returns the result unchanged.
 */
package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Passes the three strings, then page and size, in constructor order, with the AccessInfo to
 * ApiService.requestScenicList.
 */
final class ScenicListFunc implements Func1 {
    private final String specialId;
    private final String levelId;
    private final String typeId;
    private final int page;
    private final int size;

    private ScenicListFunc(String specialId, String levelId, String typeId, int page, int size) {
        this.specialId = specialId;
        this.levelId = levelId;
        this.typeId = typeId;
        this.page = page;
        this.size = size;
    }

    /**
     * specialId, levelId and typeId are all Strings, so a call with two of them swapped still
     * compiles and sends the wrong filters.
     */
    public static Func1 create(String specialId, String levelId, String typeId, int page, int size) {
        return new ScenicListFunc(specialId, levelId, typeId, page, size);
    }

    @Override
    public Object call(Object accessInfo) {
        // A non-AccessInfo input throws ClassCastException from this cast.
        return ApiService.requestScenicList(specialId, levelId, typeId, page, size, (AccessInfo) accessInfo);
    }
}
