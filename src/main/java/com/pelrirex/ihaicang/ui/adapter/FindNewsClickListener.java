/*
 * Routes a click on a FindNewsHolder row back to the holder's onItemClick with the InfoDetail
 * captured when create was called and the tapped View. Each listener serves exactly one detail.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

import com.pelrirex.ihaicang.model.InfoDetail;

final class FindNewsClickListener implements View.OnClickListener {
	private final FindListAdapter.FindNewsHolder owner;
	private final InfoDetail detail;

	private FindNewsClickListener(FindListAdapter.FindNewsHolder owner, InfoDetail detail) {
		this.owner = owner;
		this.detail = detail;
	}

	public static View.OnClickListener create(FindListAdapter.FindNewsHolder owner, InfoDetail detail) {
		return new FindNewsClickListener(owner, detail);
	}

	@Override
	public void onClick(View v) {
		owner.onItemClick(detail, v);
	}
}
