/*
 * Holds a health-list query until an AccessInfo arrives, then passes the stored values with it to
 * ApiService and returns that call's result unchanged.
 */
package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Arguments reach ApiService.requestHealthList in constructor order: catid, page, size.
 */
final class HealthListFunc implements Func1 {
    private final int catid;
    private final int page;
    private final int size;

    private HealthListFunc(int catid, int page, int size) {
        this.catid = catid;
        this.page = page;
        this.size = size;
    }

    public static Func1 create(int catid, int page, int size) {
        return new HealthListFunc(catid, page, size);
    }

    @Override
    public Object call(Object accessInfo) {
        // A raw Func1 receives Object, so an input that is not an AccessInfo throws
        // ClassCastException here.
        return ApiService.requestHealthList(catid, page, size, (AccessInfo) accessInfo);
    }
}
