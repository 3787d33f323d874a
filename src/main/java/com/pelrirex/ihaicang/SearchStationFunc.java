package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Maps an AccessInfo to ApiService.requestSearchStation with the line captured at creation.
 */
final class SearchStationFunc implements Func1 {
    private final String _Line;

    private SearchStationFunc(String _Line) {
        this._Line = _Line;
    }

    public static Func1 create(String _Line) {
        return new SearchStationFunc(_Line);
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestSearchStation(_Line, (AccessInfo) accessInfo);
    }
}
