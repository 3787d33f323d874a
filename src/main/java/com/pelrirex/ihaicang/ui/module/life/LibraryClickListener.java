package com.pelrirex.ihaicang.ui.module.life;

import android.view.View;

final class LibraryClickListener implements View.OnClickListener {
    private final LibraryListActivity activity;

    private LibraryClickListener(LibraryListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LibraryListActivity activity) {
        return new LibraryClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onTitleAction(v);
    }
}
