/*
 * Binds one bicycle station to a map popup's go action: when the popup reports a go click,
 * NavigationUtil opens a map at that station's latitude and longitude, labelled with its name,
 * using the owning activity as context.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import com.pelrirex.ihaicang.model.BicycleStation;
import com.pelrirex.ihaicang.util.NavigationUtil;

final class BicycleStationGoListener implements MapPopupView.MapPopupListener {
    private final BicycleBookActivity owner;
    private final BicycleStation station;

    private BicycleStationGoListener(BicycleBookActivity owner, BicycleStation station) {
        this.owner = owner;
        this.station = station;
    }

    public static MapPopupView.MapPopupListener create(BicycleBookActivity owner, BicycleStation station) {
        return new BicycleStationGoListener(owner, station);
    }

    /**
     * Reads the station's fields at click time, so the coordinates used are those the station
     * holds when the user taps.
     */
    @Override public void onGoClick() {
        NavigationUtil.openMap(owner, station.latitude, station.longitude, station.stationName);
    }
}
