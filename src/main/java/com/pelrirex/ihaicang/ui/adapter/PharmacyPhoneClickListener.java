package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

import com.pelrirex.ihaicang.model.Health;

/**
 * Holds one Health entry and sends the click to the view's onPhoneClick with that entry.
 */
final class PharmacyPhoneClickListener implements View.OnClickListener {
	private final HealthListAdapter.PharmacyItemView view;
	private final Health health;

	/**
	 * Private so instances come only from create.
	 */
	private PharmacyPhoneClickListener(HealthListAdapter.PharmacyItemView view, Health health) {
		this.view = view;
		this.health = health;
	}

	/**
	 * The entry is fixed at creation, so a rebound row needs a new listener for its new entry.
	 */
	public static View.OnClickListener create(HealthListAdapter.PharmacyItemView view, Health health) {
		return new PharmacyPhoneClickListener(view, health);
	}

	@Override
	public void onClick(View v) {
		view.onPhoneClick(health, v);
	}
}
