/*
 * Supplies a station search to an Rx chain once an AccessInfo arrives.
 */
package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Maps an AccessInfo to ApiService.requestSearchStation with the keyword captured at creation.
 */
final class SearchStationFunc implements Func1 {
    /**
     * The keyword is passed to ApiService unchanged, including null or empty values; a different
     * search needs a new instance from create.
     */
    private final String keyword;

    private SearchStationFunc(String keyword) {
        this.keyword = keyword;
    }

    public static Func1 create(String keyword) {
        return new SearchStationFunc(keyword);
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestSearchStation(keyword, (AccessInfo) accessInfo);
    }
}
