/*
 * Stateless Func1 that passes each AccessInfo to ApiService.requestLibraryType and returns that
 * result.
 */
package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

final class LibraryTypeFunc implements Func1 {
    /**
     * No fields, so one shared instance serves every caller.
     */
    private static final LibraryTypeFunc INSTANCE = new LibraryTypeFunc();

    private LibraryTypeFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestLibraryType((AccessInfo) accessInfo);
    }
}
