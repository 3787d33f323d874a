/*
 * Click listener holding one Hotel fixed at creation; each click sends that hotel and the tapped
 * view to TourFragment.openLeftHotel.
 */
package com.pelrirex.ihaicang.ui.module.life;

import android.view.View;

import com.pelrirex.ihaicang.model.Hotel;

final class TourLeftHotelClickListener implements View.OnClickListener {
    private final TourFragment fragment;
    private final Hotel hotel;

    private TourLeftHotelClickListener(TourFragment fragment, Hotel hotel) {
        this.fragment = fragment;
        this.hotel = hotel;
    }

    /**
     * Build one listener per hotel, because the hotel cannot change after creation.
     */
    public static View.OnClickListener create(TourFragment fragment, Hotel hotel) {
        return new TourLeftHotelClickListener(fragment, hotel);
    }

    @Override
    public void onClick(View v) {
        fragment.openLeftHotel(hotel, v);
    }
}
