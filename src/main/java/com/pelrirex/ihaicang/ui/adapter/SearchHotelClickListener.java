/*
 * Keeps one ScenicHotel and the search-list holder it belongs to; create, the only way to build
 * one since the constructor is private, fixes both, and a click passes the item and the clicked
 * view to that holder.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

import com.pelrirex.ihaicang.model.ScenicHotel;

/**
 * Same holder and model as SearchScenicClickListener, but routes a click to onHotelClick.
 */
final class SearchHotelClickListener implements View.OnClickListener {
    private final SearchListAdapter.ViewHolder holder;
    private final ScenicHotel item;

    private SearchHotelClickListener(SearchListAdapter.ViewHolder holder, ScenicHotel item) {
        this.holder = holder;
        this.item = item;
    }

    public static View.OnClickListener create(SearchListAdapter.ViewHolder holder, ScenicHotel item) {
        return new SearchHotelClickListener(holder, item);
    }

    @Override
    public void onClick(View v) {
        holder.onHotelClick(item, v);
    }
}
