package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Passes the four captured values, in constructor order, with the AccessInfo to
 * ApiService.requestInfoListFiltered.
 */
final class AccessStringIntRangeTagFunc implements Func1 {
    private final String _Start;
    private final int Size1;
    private final int Size2;
    private final String _tag;

    private AccessStringIntRangeTagFunc(String _Start, int Size1, int Size2, String _tag) {
        this._Start = _Start;
        this.Size1 = Size1;
        this.Size2 = Size2;
        this._tag = _tag;
    }

    public static Func1 create(String _Start, int Size1, int Size2, String _tag) {
        return new AccessStringIntRangeTagFunc(_Start, Size1, Size2, _tag);
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestInfoListFiltered(_Start, Size1, Size2, _tag, (AccessInfo) accessInfo);
    }
}
