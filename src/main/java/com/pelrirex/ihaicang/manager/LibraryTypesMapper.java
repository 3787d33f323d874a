package com.pelrirex.ihaicang.manager;

import com.pelrirex.listgroup.model.ApiResponse;

import rx.functions.Func1;

/**
 * Raw Func1 used in flatMap; it must return an Observable, which toLibraryTypes does.
 */
final class LibraryTypesMapper implements Func1 {

    /**
     * Kept so toLibraryTypes runs on the manager that built this mapper.
     */
    private final FiltrateManager manager;

    private LibraryTypesMapper(FiltrateManager manager) {
        this.manager = manager;
    }

    public static Func1 of(FiltrateManager manager) {
        return new LibraryTypesMapper(manager);
    }

    @Override
    public Object call(Object o) {
        // The input must be an ApiResponse, or the cast throws ClassCastException.
        return manager.toLibraryTypes((ApiResponse) o);
    }
}
