/*
 * Routes a click on a FindTextHolder row back to the holder's onItemClick with the InfoDetail
 * captured when create was called and the tapped View. Each listener serves exactly one detail.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

import com.pelrirex.ihaicang.model.InfoDetail;

final class FindTextClickListener implements View.OnClickListener {
	private final FindListAdapter.FindTextHolder owner;
	private final InfoDetail detail;

	private FindTextClickListener(FindListAdapter.FindTextHolder owner, InfoDetail detail) {
		this.owner = owner;
		this.detail = detail;
	}

	public static View.OnClickListener create(FindListAdapter.FindTextHolder owner, InfoDetail detail) {
		return new FindTextClickListener(owner, detail);
	}

	@Override
	public void onClick(View v) {
		owner.onItemClick(detail, v);
	}
}
