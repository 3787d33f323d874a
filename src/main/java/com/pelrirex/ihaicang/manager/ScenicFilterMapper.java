/*
 * Func1 used by flatMap in FiltrateManager.fetchScenicFilter. It casts the server reply to
 * FiltrateScenic and returns the Observable from toScenicFilter, which adds the unlimited entries.
 */
package com.pelrirex.ihaicang.manager;

import com.pelrirex.ihaicang.model.FiltrateScenic;

import rx.functions.Func1;

final class ScenicFilterMapper implements Func1 {

    private final FiltrateManager manager;

    private ScenicFilterMapper(FiltrateManager manager) {
        this.manager = manager;
    }

    public static Func1 of(FiltrateManager manager) {
        return new ScenicFilterMapper(manager);
    }

    @Override
    public Object call(Object o) {
        return manager.toScenicFilter((FiltrateScenic) o);
    }
}
