/*
 * Sends a tap on a hospital row's call control to HospitalItemView.onCallClick with the Health
 * captured in create and the clicked View. The item's own click goes through a separate listener.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

import com.pelrirex.ihaicang.model.Health;

final class HospitalCallClickListener implements View.OnClickListener {
	private final HealthListAdapter.HospitalItemView view;
	private final Health health;

	private HospitalCallClickListener(HealthListAdapter.HospitalItemView view, Health health) {
		this.view = view;
		this.health = health;
	}

	public static View.OnClickListener create(HealthListAdapter.HospitalItemView view, Health health) {
		return new HospitalCallClickListener(view, health);
	}

	@Override
	public void onClick(View v) {
		view.onCallClick(health, v);
	}
}
