package com.pelrirex.ihaicang.ui.module.traffic;

import com.pelrirex.ihaicang.model.BicycleStation;

final class BicycleStationClickAction implements MapPopupView.MapPopupListener {
    private final BicycleBookActivity$4 owner;
    private final BicycleStation station;

    private BicycleStationClickAction(BicycleBookActivity$4 owner, BicycleStation station) {
        this.owner = owner;
        this.station = station;
    }

    public static MapPopupView.MapPopupListener create(BicycleBookActivity$4 owner, BicycleStation station) {
        return new BicycleStationClickAction(owner, station);
    }

    @Override public void onGoClick() {
        owner.onStationSelected(station);
    }
}
