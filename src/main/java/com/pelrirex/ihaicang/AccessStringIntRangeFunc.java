package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Chains from an AccessInfo to ApiService.requestInfoList with the search key, start and size
 * captured at creation.
 */
final class AccessStringIntRangeFunc implements Func1 {
    private final String _SearchKey;
    private final int _Start;
    private final int _Size;

    private AccessStringIntRangeFunc(String _SearchKey, int _Start, int _Size) {
        this._SearchKey = _SearchKey;
        this._Start = _Start;
        this._Size = _Size;
    }

    public static Func1 create(String _SearchKey, int _Start, int _Size) {
        return new AccessStringIntRangeFunc(_SearchKey, _Start, _Size);
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestInfoList(_SearchKey, _Start, _Size, (AccessInfo) accessInfo);
    }
}
