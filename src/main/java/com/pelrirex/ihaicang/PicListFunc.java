package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Maps an AccessInfo to ApiService.requestPicList with the page and size captured at creation.
 */
final class PicListFunc implements Func1 {
    private final int page;
    private final int size;

    private PicListFunc(int page, int size) {
        this.page = page;
        this.size = size;
    }

    public static Func1 create(int page, int size) {
        return new PicListFunc(page, size);
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestPicList(page, size, (AccessInfo) accessInfo);
    }
}
