package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Arguments reach ApiService.requestHealthList in constructor order: size, ID, type.
 */
final class AccessIntTripleFunc implements Func1 {
    private final int _Size;
    private final int _ID;
    private final int _Type;

    private AccessIntTripleFunc(int _Size, int _ID, int _Type) {
        this._Size = _Size;
        this._ID = _ID;
        this._Type = _Type;
    }

    public static Func1 create(int _Size, int _ID, int _Type) {
        return new AccessIntTripleFunc(_Size, _ID, _Type);
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestHealthList(_Size, _ID, _Type, (AccessInfo) accessInfo);
    }
}
