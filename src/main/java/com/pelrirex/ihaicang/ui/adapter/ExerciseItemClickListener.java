/*
 * Sends taps on an exercise row to HealthListAdapter.ExerciseItemView.onItemClick with the Health
 * captured in create and the clicked View. The item is fixed for the life of each listener.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

import com.pelrirex.ihaicang.model.Health;

final class ExerciseItemClickListener implements View.OnClickListener {
	private final HealthListAdapter.ExerciseItemView view;
	private final Health health;

	private ExerciseItemClickListener(HealthListAdapter.ExerciseItemView view, Health health) {
		this.view = view;
		this.health = health;
	}

	public static View.OnClickListener create(HealthListAdapter.ExerciseItemView view, Health health) {
		return new ExerciseItemClickListener(view, health);
	}

	@Override
	public void onClick(View v) {
		view.onItemClick(health, v);
	}
}
