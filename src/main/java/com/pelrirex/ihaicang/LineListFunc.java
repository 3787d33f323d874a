package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Maps an AccessInfo to ApiService.requestLineList with the start and size captured at creation.
 */
final class LineListFunc implements Func1 {
    private final int _Start;
    private final int _Size;

    private LineListFunc(int _Start, int _Size) {
        this._Start = _Start;
        this._Size = _Size;
    }

    public static Func1 create(int _Start, int _Size) {
        return new LineListFunc(_Start, _Size);
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestLineList(_Start, _Size, (AccessInfo) accessInfo);
    }
}
