package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Passes the three strings, then Level and ID, in constructor order, with the AccessInfo to
 * ApiService.requestScenicList.
 */
final class AccessStringTripleRangeFunc implements Func1 {
    private final String _start;
    private final String Size1;
    private final String Size2;
    private final int Level;
    private final int ID;

    private AccessStringTripleRangeFunc(String _start, String Size1, String Size2, int Level, int ID) {
        this._start = _start;
        this.Size1 = Size1;
        this.Size2 = Size2;
        this.Level = Level;
        this.ID = ID;
    }

    public static Func1 create(String _start, String Size1, String Size2, int Level, int ID) {
        return new AccessStringTripleRangeFunc(_start, Size1, Size2, Level, ID);
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestScenicList(_start, Size1, Size2, Level, ID, (AccessInfo) accessInfo);
    }
}
