package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Passes source, note, start and size, in that order, with the AccessInfo to
 * ApiService.requestHotelList.
 */
final class AccessStringPairIntFunc implements Func1 {
    private final String _source;
    private final String _note;
    private final int _Start;
    private final int _Size;

    private AccessStringPairIntFunc(String _source, String _note, int _Start, int _Size) {
        this._source = _source;
        this._note = _note;
        this._Start = _Start;
        this._Size = _Size;
    }

    public static Func1 create(String _source, String _note, int _Start, int _Size) {
        return new AccessStringPairIntFunc(_source, _note, _Start, _Size);
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestHotelList(_source, _note, _Start, _Size, (AccessInfo) accessInfo);
    }
}
