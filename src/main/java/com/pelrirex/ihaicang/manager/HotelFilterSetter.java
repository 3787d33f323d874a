/*
 * Action1 run by doOnNext in fetchHotelFilter after the mapper has run. It stores the rebuilt
 * FiltrateHotel as the manager's cached hotel filter.
 */
package com.pelrirex.ihaicang.manager;

import com.pelrirex.ihaicang.model.FiltrateHotel;

import rx.functions.Action1;

final class HotelFilterSetter implements Action1 {

    private final FiltrateManager manager;

    private HotelFilterSetter(FiltrateManager manager) {
        this.manager = manager;
    }

    public static Action1 of(FiltrateManager manager) {
        return new HotelFilterSetter(manager);
    }

    @Override
    public void call(Object o) {
        manager.setHotelFilter((FiltrateHotel) o);
    }
}
