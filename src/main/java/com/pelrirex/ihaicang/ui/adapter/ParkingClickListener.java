/*
 * Forwards a click to the holder's openMap with the Parking fixed when the listener was created
 * and the clicked view; the private constructor leaves create as the only way to build one.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

import com.pelrirex.ihaicang.model.Parking;

final class ParkingClickListener implements View.OnClickListener {
    private final ParkingAdapter.ViewHolder holder;
    private final Parking parking;

    private ParkingClickListener(ParkingAdapter.ViewHolder holder, Parking parking) {
        this.holder = holder;
        this.parking = parking;
    }

    public static View.OnClickListener create(ParkingAdapter.ViewHolder holder, Parking parking) {
        return new ParkingClickListener(holder, parking);
    }

    @Override
    public void onClick(View v) {
        holder.openMap(parking, v);
    }
}
