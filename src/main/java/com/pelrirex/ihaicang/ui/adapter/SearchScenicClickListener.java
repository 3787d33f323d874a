/*
 * Ties a ScenicHotel to its row holder so each click on the view passes that item and the clicked
 * view to the holder's onScenicClick.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

import com.pelrirex.ihaicang.model.ScenicHotel;

/**
 * Same holder type as SearchHotelClickListener, but routes a click to onScenicClick.
 */
final class SearchScenicClickListener implements View.OnClickListener {
    private final SearchListAdapter.ViewHolder holder;
    private final ScenicHotel item;

    private SearchScenicClickListener(SearchListAdapter.ViewHolder holder, ScenicHotel item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * The only way to build one, as the constructor is private.
     */
    public static View.OnClickListener create(SearchListAdapter.ViewHolder holder, ScenicHotel item) {
        return new SearchScenicClickListener(holder, item);
    }

    @Override
    public void onClick(View v) {
        holder.onScenicClick(item, v);
    }
}
