/*
 * Sends a tap on a hospital row to HospitalItemView.onItemClick with the Health captured in create
 * and the clicked View. Call taps go through a separate listener.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

import com.pelrirex.ihaicang.model.Health;

final class HospitalItemClickListener implements View.OnClickListener {
	private final HealthListAdapter.HospitalItemView view;
	private final Health health;

	private HospitalItemClickListener(HealthListAdapter.HospitalItemView view, Health health) {
		this.view = view;
		this.health = health;
	}

	public static View.OnClickListener create(HealthListAdapter.HospitalItemView view, Health health) {
		return new HospitalItemClickListener(view, health);
	}

	@Override
	public void onClick(View v) {
		view.onItemClick(health, v);
	}
}
