/*
 * Carries one FoodLeisure item from bind time to click time: onClick calls the
 * FoodLeisureAdapter.ViewHolder's onItemClick with that item and the tapped View. No lookup by
 * position happens.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

import com.pelrirex.ihaicang.model.FoodLeisure;

final class FoodLeisureClickListener implements View.OnClickListener {
	private final FoodLeisureAdapter.ViewHolder holder;
	private final FoodLeisure leisure;

	private FoodLeisureClickListener(FoodLeisureAdapter.ViewHolder holder, FoodLeisure leisure) {
		this.holder = holder;
		this.leisure = leisure;
	}

	public static View.OnClickListener create(FoodLeisureAdapter.ViewHolder holder, FoodLeisure leisure) {
		return new FoodLeisureClickListener(holder, leisure);
	}

	@Override
	public void onClick(View v) {
		holder.onItemClick(leisure, v);
	}
}
