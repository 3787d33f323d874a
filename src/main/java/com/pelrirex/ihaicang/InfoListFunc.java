package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Chains from an AccessInfo to ApiService.requestInfoList with the type, page and size
 * captured at creation.
 */
final class InfoListFunc implements Func1 {
    /**
     * Fixed at creation, so each page needs a new InfoListFunc.
     */
    private final String type;
    private final int page;
    private final int size;

    private InfoListFunc(String type, int page, int size) {
        this.type = type;
        this.page = page;
        this.size = size;
    }

    public static Func1 create(String type, int page, int size) {
        return new InfoListFunc(type, page, size);
    }

    @Override
    public Object call(Object accessInfo) {
        // The cast throws ClassCastException if anything but an AccessInfo arrives.
        return ApiService.requestInfoList(type, page, size, (AccessInfo) accessInfo);
    }
}
