package com.pelrirex.ihaicang.ui.module.life;

import android.view.View;

import com.pelrirex.ihaicang.model.Hotel;

/**
 * Click listener bound to one Hotel; each click sends that hotel and the clicked view to the
 * fragment's openHotelDetail.
 */
final class TourHotelDetailClickListener implements View.OnClickListener {
    private final TourFragment fragment;
    private final Hotel hotel;

    private TourHotelDetailClickListener(TourFragment fragment, Hotel hotel) {
        this.fragment = fragment;
        this.hotel = hotel;
    }

    public static View.OnClickListener create(TourFragment fragment, Hotel hotel) {
        return new TourHotelDetailClickListener(fragment, hotel);
    }

    @Override
    public void onClick(View v) {
        fragment.openHotelDetail(hotel, v);
    }
}
