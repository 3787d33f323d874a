/*
 * Adapts LibraryAdapter's item callback for LibraryListActivity; each clicked library's URL string
 * goes unchanged to the activity's openWebPage.
 */
package com.pelrirex.ihaicang.ui.module.life;

import com.pelrirex.ihaicang.ui.adapter.LibraryAdapter;

final class LibraryItemSelectListener implements LibraryAdapter.LibraryListener {
    private final LibraryListActivity activity;

    private LibraryItemSelectListener(LibraryListActivity activity) {
        this.activity = activity;
    }

    /**
     * Static factory that returns only the interface type.
     */
    public static LibraryAdapter.LibraryListener create(LibraryListActivity activity) {
        return new LibraryItemSelectListener(activity);
    }

    @Override
    public void onLibraryClick(String url) {
        activity.openWebPage(url);
    }
}
