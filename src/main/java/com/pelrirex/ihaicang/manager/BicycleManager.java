/*
 * Exposes bicycle lookups as Observables: nearby stations, the box info for one station, and cards
 * by card number. Each call passes its arguments straight to ApiService and adds no caching or
 * mapping. Callers reach them through a lazily created shared instance.
 */
package com.pelrirex.ihaicang.manager;

import com.pelrirex.ihaicang.ApiService;
import com.pelrirex.ihaicang.model.BicycleCard;
import com.pelrirex.ihaicang.model.BicycleStation;
import com.pelrirex.ihaicang.model.MgrBoxInfo;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;

import rx.Observable;

public class BicycleManager {

    private static BicycleManager instance;

    public static BicycleManager getInstance() {
        if(null == instance) {
            synchronized (BicycleManager.class) {
                instance = new BicycleManager();
            }
        }

        return instance;
    }

    /**
     * Station results depend on the given coordinates and radius; all three are passed through as
     * strings.
     */
    public Observable<ApiResponse<ListData<BicycleStation>>> fetchBicycleStations(String lat, String lng, String radius) {
        return ApiService.getBicycleStationList(lat, lng, radius);
    }

    /**
     * Looks up box info for one station id, which is passed through unchanged.
     */
    public Observable<MgrBoxInfo> fetchBoxInfo(String stationId) {
        return ApiService.getMgrBox(stationId);
    }

    /**
     * Looks up cards by card number; the response wraps a ListData of cards.
     */
    public Observable<ApiResponse<ListData<BicycleCard>>> fetchBicycleCards(String cardNo) {
        return ApiService.getBicycleCardList(cardNo);
    }
}
