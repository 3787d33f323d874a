package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

/**
 * Holds the position at creation time and sends the click to the adapter's onRightClick with it.
 */
final class HCImagesRightClickListener implements View.OnClickListener {
	private final HCImagesAdapter adapter;
	/**
	 * Fixed at creation; if items move later, the old position is still reported.
	 */
	private final int position;

	private HCImagesRightClickListener(HCImagesAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public static View.OnClickListener create(HCImagesAdapter adapter, int position) {
		return new HCImagesRightClickListener(adapter, position);
	}

	@Override
	public void onClick(View v) {
		adapter.onRightClick(position, v);
	}
}
