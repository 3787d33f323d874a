/*
 * Func1 used by flatMap in FiltrateManager.fetchHotelFilter. It casts the server reply to
 * FiltrateHotel and returns the Observable from toHotelFilter, which adds the unlimited entries.
 */
package com.pelrirex.ihaicang.manager;

import com.pelrirex.ihaicang.model.FiltrateHotel;

import rx.functions.Func1;

final class HotelFilterMapper implements Func1 {

    private final FiltrateManager manager;

    private HotelFilterMapper(FiltrateManager manager) {
        this.manager = manager;
    }

    public static Func1 of(FiltrateManager manager) {
        return new HotelFilterMapper(manager);
    }

    @Override
    public Object call(Object o) {
        return manager.toHotelFilter((FiltrateHotel) o);
    }
}
