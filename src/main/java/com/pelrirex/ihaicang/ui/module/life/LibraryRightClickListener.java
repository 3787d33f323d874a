/*
 * Click listener that hands the clicked view to LibraryListActivity's onTitleAction; the
 * constructor is private, so create is the only way to build one.
 */
package com.pelrirex.ihaicang.ui.module.life;

import android.view.View;

final class LibraryRightClickListener implements View.OnClickListener {
    private final LibraryListActivity activity;

    private LibraryRightClickListener(LibraryListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LibraryListActivity activity) {
        return new LibraryRightClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onTitleAction(v);
    }
}
