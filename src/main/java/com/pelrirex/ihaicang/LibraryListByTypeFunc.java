/*
 * Fixes a library query by type at creation and, given an AccessInfo, returns whatever
 * ApiService.requestLibraryListByType yields for it, so one instance always repeats the same
 * query.
 */
package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Maps an AccessInfo to ApiService.requestLibraryListByType with the type id, page and size
 * captured at creation.
 */
final class LibraryListByTypeFunc implements Func1 {
    private final String typeId;
    private final int page;
    private final int size;

    private LibraryListByTypeFunc(String typeId, int page, int size) {
        this.typeId = typeId;
        this.page = page;
        this.size = size;
    }

    public static Func1 create(String typeId, int page, int size) {
        return new LibraryListByTypeFunc(typeId, page, size);
    }

    @Override
    public Object call(Object accessInfo) {
        // Input that is not an AccessInfo fails this cast with ClassCastException.
        return ApiService.requestLibraryListByType(typeId, page, size, (AccessInfo) accessInfo);
    }
}
