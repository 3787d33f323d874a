package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

import com.pelrirex.ihaicang.model.ScenicHotel;

/**
 * Same holder and model as SearchHotelClickListener, but routes a click to onHotelClick.
 */
final class ScenicHotelClickListener implements View.OnClickListener {
    private final SearchListAdapter.ViewHolder holder;
    private final ScenicHotel hotel;

    private ScenicHotelClickListener(SearchListAdapter.ViewHolder holder, ScenicHotel hotel) {
        this.holder = holder;
        this.hotel = hotel;
    }

    public static View.OnClickListener create(SearchListAdapter.ViewHolder holder, ScenicHotel hotel) {
        return new ScenicHotelClickListener(holder, hotel);
    }

    @Override
    public void onClick(View v) {
        // Treats the ScenicHotel as a hotel entry; the sibling class calls onScenicClick instead.
        holder.onHotelClick(hotel, v);
    }
}
