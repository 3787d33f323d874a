package com.pelrirex.ihaicang.manager;

import com.pelrirex.listgroup.model.ApiResponse;

import rx.functions.Func1;

/**
 * Raw Func1 used in flatMap; it must return an Observable, which toLibraryList does.
 */
final class LibraryListMapper implements Func1 {

    private final FiltrateManager manager;

    private LibraryListMapper(FiltrateManager manager) {
        this.manager = manager;
    }

    public static Func1 of(FiltrateManager manager) {
        return new LibraryListMapper(manager);
    }

    @Override
    public Object call(Object o) {
        return manager.toLibraryList((ApiResponse) o);
    }
}
