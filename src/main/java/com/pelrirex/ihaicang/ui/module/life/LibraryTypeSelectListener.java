/*
 * Receives the position confirmed in LibraryFilterPopup and passes it unchanged to
 * LibraryListActivity.selectType; the popup reports 0 when nothing was tapped or after a reset.
 */
package com.pelrirex.ihaicang.ui.module.life;

final class LibraryTypeSelectListener implements LibraryFilterPopup.OnTypeSelectedListener {
    private final LibraryListActivity activity;

    private LibraryTypeSelectListener(LibraryListActivity activity) {
        this.activity = activity;
    }

    public static LibraryFilterPopup.OnTypeSelectedListener create(LibraryListActivity activity) {
        return new LibraryTypeSelectListener(activity);
    }

    @Override
    public void onTypeSelected(int position) {
        activity.selectType(position);
    }
}
