package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

/**
 * Holds the position at creation time and sends the click to the adapter's onLeftClick with it.
 */
final class HCImagesLeftClickListener implements View.OnClickListener {
	private final HCImagesAdapter adapter;
	/**
	 * Fixed at creation; if items move later, the old position is still reported.
	 */
	private final int position;

	private HCImagesLeftClickListener(HCImagesAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public static View.OnClickListener create(HCImagesAdapter adapter, int position) {
		return new HCImagesLeftClickListener(adapter, position);
	}

	@Override
	public void onClick(View v) {
		adapter.onLeftClick(position, v);
	}
}
