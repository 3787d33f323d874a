/*
 * Holds one Library and, on click, calls the LibraryAdapter.ViewHolder's openMessage with it and
 * the tapped View. The item is fixed at creation, not looked up by position.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

import com.pelrirex.ihaicang.model.Library;

final class LibraryClickListener implements View.OnClickListener {
	private final LibraryAdapter.ViewHolder holder;
	private final Library library;


	private LibraryClickListener(LibraryAdapter.ViewHolder holder, Library library) {
		this.holder = holder;
		this.library = library;
	}

	public static View.OnClickListener create(LibraryAdapter.ViewHolder holder, Library library) {
		return new LibraryClickListener(holder, library);
	}

	@Override
	public void onClick(View v) {
		holder.openMessage(library, v);
	}
}
