/*
 * Holds one Hotel and, on click, calls openMessage on the HotelItemViews that created it, passing
 * that hotel and the tapped View. The hotel is fixed at creation, not read at click time.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

import com.pelrirex.ihaicang.model.Hotel;

final class HotelItemClickListener implements View.OnClickListener {
	private final HotelListAdapter.ViewHolder.HotelItemViews owner;
	private final Hotel hotel;

	private HotelItemClickListener(HotelListAdapter.ViewHolder.HotelItemViews owner, Hotel hotel) {
		this.owner = owner;
		this.hotel = hotel;
	}

	public static View.OnClickListener create(HotelListAdapter.ViewHolder.HotelItemViews owner, Hotel hotel) {
		return new HotelItemClickListener(owner, hotel);
	}

	@Override
	public void onClick(View v) {
		owner.openMessage(hotel, v);
	}
}
