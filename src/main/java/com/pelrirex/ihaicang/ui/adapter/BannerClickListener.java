/*
 * Passes each banner click to the FindBannerHolder it was built with, together with the List
 * captured in create and the clicked position. The constructor is private, so create is the only
 * way to get one.
 */
package com.pelrirex.ihaicang.ui.adapter;

import com.pelrirex.ihaicang.ui.widget.BannerLayout;

import java.util.List;

final class BannerClickListener implements BannerLayout.OnBannerClickListener {
	private final FindListAdapter.FindBannerHolder owner;
	private final List items;

	private BannerClickListener(FindListAdapter.FindBannerHolder owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	public static BannerLayout.OnBannerClickListener create(FindListAdapter.FindBannerHolder owner, List items) {
		return new BannerClickListener(owner, items);
	}

	@Override
	public void onBannerClick(int position) {
		owner.onBannerClick(items, position);
	}
}
