/*
 * Keeps a filtered info-list query fixed at creation and, when called with an AccessInfo, forwards
 * it to ApiService and returns that call's result as is; calling the same instance again repeats
 * the same query.
 */
package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Passes the four captured values, in constructor order, with the AccessInfo to
 * ApiService.requestInfoListFiltered.
 */
final class InfoListFilteredFunc implements Func1 {
    private final String type;
    private final int page;
    private final int size;
    private final String keyword;

    private InfoListFilteredFunc(String type, int page, int size, String keyword) {
        this.type = type;
        this.page = page;
        this.size = size;
        this.keyword = keyword;
    }

    public static Func1 create(String type, int page, int size, String keyword) {
        return new InfoListFilteredFunc(type, page, size, keyword);
    }

    @Override
    public Object call(Object accessInfo) {
        // Input that is not an AccessInfo fails this cast with ClassCastException.
        return ApiService.requestInfoListFiltered(type, page, size, keyword, (AccessInfo) accessInfo);
    }
}
