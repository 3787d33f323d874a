/*
 * Ties one InfoDetail to a click on a FindActiveHolder row: onClick hands that detail and the
 * clicked View to the holder's onItemClick. Showing a different detail takes a new listener from
 * create.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

import com.pelrirex.ihaicang.model.InfoDetail;

final class FindActiveClickListener implements View.OnClickListener {
	private final FindListAdapter.FindActiveHolder owner;
	private final InfoDetail detail;

	private FindActiveClickListener(FindListAdapter.FindActiveHolder owner, InfoDetail detail) {
		this.owner = owner;
		this.detail = detail;
	}

	public static View.OnClickListener create(FindListAdapter.FindActiveHolder owner, InfoDetail detail) {
		return new FindActiveClickListener(owner, detail);
	}

	@Override
	public void onClick(View v) {
		owner.onItemClick(detail, v);
	}
}
