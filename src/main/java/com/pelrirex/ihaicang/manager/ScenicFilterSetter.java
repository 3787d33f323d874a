/*
 * Action1 run by doOnNext in fetchScenicFilter after the mapper has run. It stores the rebuilt
 * FiltrateScenic as the manager's cached scenic filter.
 */
package com.pelrirex.ihaicang.manager;

import com.pelrirex.ihaicang.model.FiltrateScenic;

import rx.functions.Action1;

final class ScenicFilterSetter implements Action1 {

    private final FiltrateManager manager;

    private ScenicFilterSetter(FiltrateManager manager) {
        this.manager = manager;
    }

    public static Action1 of(FiltrateManager manager) {
        return new ScenicFilterSetter(manager);
    }

    @Override
    public void call(Object o) {
        manager.setScenicFilter((FiltrateScenic) o);
    }
}
