package com.pelrirex.ihaicang.ui.module.life;

import android.view.View;

import com.pelrirex.ihaicang.model.Hotel;

/**
 * Click listener bound to one Hotel; each click sends that hotel and the clicked view to the
 * fragment's openRightHotel.
 */
final class TourRightHotelClickListener implements View.OnClickListener {
    private final TourFragment fragment;
    /**
     * Bound at creation, so each hotel view needs its own listener; the clicked view is passed
     * along with this hotel.
     */
    private final Hotel hotel;

    private TourRightHotelClickListener(TourFragment fragment, Hotel hotel) {
        this.fragment = fragment;
        this.hotel = hotel;
    }

    public static View.OnClickListener create(TourFragment fragment, Hotel hotel) {
        return new TourRightHotelClickListener(fragment, hotel);
    }

    @Override
    public void onClick(View v) {
        fragment.openRightHotel(hotel, v);
    }
}
