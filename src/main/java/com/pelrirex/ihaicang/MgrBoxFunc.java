package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Maps an AccessInfo to ApiService.requestMgrBox with the scenic name captured at creation.
 */
final class MgrBoxFunc implements Func1 {
    private final String _ScenicName;

    private MgrBoxFunc(String _ScenicName) {
        this._ScenicName = _ScenicName;
    }

    public static Func1 create(String _ScenicName) {
        return new MgrBoxFunc(_ScenicName);
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestMgrBox(_ScenicName, (AccessInfo) accessInfo);
    }
}
