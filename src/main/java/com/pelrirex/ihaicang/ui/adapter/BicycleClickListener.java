/*
 * Binds one BicycleStation to a click: each tap calls the creating
 * BicycleSearchAdapter.ViewHolder's onItemClick with that station and the tapped View, so the
 * station is fixed when create runs, not looked up at tap time.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

import com.pelrirex.ihaicang.model.BicycleStation;

final class BicycleClickListener implements View.OnClickListener {
	private final BicycleSearchAdapter.ViewHolder holder;
	private final BicycleStation station;

	private BicycleClickListener(BicycleSearchAdapter.ViewHolder holder, BicycleStation station) {
		this.holder = holder;
		this.station = station;
	}

	public static View.OnClickListener create(BicycleSearchAdapter.ViewHolder holder, BicycleStation station) {
		return new BicycleClickListener(holder, station);
	}

	@Override
	public void onClick(View v) {
		holder.onItemClick(station, v);
	}
}
