package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

/**
 * Carries no item; every click goes straight to the adapter's onEnterClick.
 */
final class LaunchPageClickListener implements View.OnClickListener {
	private final LaunchPageAdapter adapter;

	private LaunchPageClickListener(LaunchPageAdapter adapter) {
		this.adapter = adapter;

	}
	public static View.OnClickListener create(LaunchPageAdapter adapter) {
		return new LaunchPageClickListener(adapter);
	}
	@Override
	public void onClick(View v) {
		adapter.onEnterClick(v);
	}
}
