package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Maps an AccessInfo to ApiService.requestFoodLeisureList with the scenic name, start and size
 * captured at creation.
 */
final class FoodLeisureListFunc implements Func1 {
    private final String _ScenicName;
    private final int _Start;
    private final int _Size;

    private FoodLeisureListFunc(String _ScenicName, int _Start, int _Size) {
        this._ScenicName = _ScenicName;
        this._Start = _Start;
        this._Size = _Size;
    }

    public static Func1 create(String _ScenicName, int _Start, int _Size) {
        return new FoodLeisureListFunc(_ScenicName, _Start, _Size);
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestFoodLeisureList(_ScenicName, _Start, _Size, (AccessInfo) accessInfo);
    }
}
