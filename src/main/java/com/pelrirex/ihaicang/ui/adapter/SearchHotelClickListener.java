package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

import com.pelrirex.ihaicang.model.ScenicHotel;

/**
 * Same holder type as ScenicHotelClickListener, but routes a click to onScenicClick.
 */
final class SearchHotelClickListener implements View.OnClickListener {
    private final SearchListAdapter.ViewHolder holder;
    private final ScenicHotel hotel;

    private SearchHotelClickListener(SearchListAdapter.ViewHolder holder, ScenicHotel hotel) {
        this.holder = holder;
        this.hotel = hotel;
    }

    public static View.OnClickListener create(SearchListAdapter.ViewHolder holder, ScenicHotel hotel) {
        return new SearchHotelClickListener(holder, hotel);
    }

    @Override
    public void onClick(View v) {
        // Treats the ScenicHotel as a scenic entry; the sibling class calls onHotelClick instead.
        holder.onScenicClick(hotel, v);
    }
}
