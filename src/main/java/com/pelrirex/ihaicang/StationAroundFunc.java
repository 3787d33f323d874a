/*
 * Carries a nearby-station query to ApiService once an AccessInfo is supplied and returns that
 * call's result unchanged.
 */
package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Passes the latitude, longitude and radius, in constructor order, with the AccessInfo to
 * ApiService.requestStationAround.
 */
final class StationAroundFunc implements Func1 {
    /**
     * Coordinates and radius stay Strings and are passed on unparsed; nothing here checks their
     * format or range.
     */
    private final String lat;
    private final String lng;
    private final String radius;

    private StationAroundFunc(String lat, String lng, String radius) {
        this.lat = lat;
        this.lng = lng;
        this.radius = radius;
    }

    public static Func1 create(String lat, String lng, String radius) {
        return new StationAroundFunc(lat, lng, radius);
    }

    @Override
    public Object call(Object accessInfo) {
        // Input other than an AccessInfo throws ClassCastException here.
        return ApiService.requestStationAround(lat, lng, radius, (AccessInfo) accessInfo);
    }
}
