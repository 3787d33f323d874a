/*
 * Relays each page-selected event from a BannerLayout to the owning FindBannerHolder's
 * onPageSelected, handing over the List reference captured in create along with the newly selected
 * position.
 */
package com.pelrirex.ihaicang.ui.adapter;

import com.pelrirex.ihaicang.ui.widget.BannerLayout;

import java.util.List;

final class BannerPageListener implements BannerLayout.OnPageSelectedListener {
	private final FindListAdapter.FindBannerHolder owner;
	private final List items;

	private BannerPageListener(FindListAdapter.FindBannerHolder owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	public static BannerLayout.OnPageSelectedListener create(FindListAdapter.FindBannerHolder owner, List items) {
		return new BannerPageListener(owner, items);
	}

	@Override
	public void onPageSelected(int position) {
		owner.onPageSelected(items, position);
	}
}
