package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Maps an AccessInfo to ApiService.requestMgrBox with the station id captured at creation.
 */
final class MgrBoxFunc implements Func1 {
    private final String stationId;

    private MgrBoxFunc(String stationId) {
        this.stationId = stationId;
    }

    public static Func1 create(String stationId) {
        return new MgrBoxFunc(stationId);
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestMgrBox(stationId, (AccessInfo) accessInfo);
    }
}
