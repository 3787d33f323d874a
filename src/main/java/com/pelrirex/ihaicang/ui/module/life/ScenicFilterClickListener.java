package com.pelrirex.ihaicang.ui.module.life;

import android.view.View;

import com.pelrirex.ihaicang.model.FiltrateScenic;
import com.pelrirex.ihaicang.ui.widget.FilterView;

/**
 * Relays a tap on a level option to FilterPopupManager.setLevel with the filter data the popup was
 * built from.
 */
final class ScenicFilterClickListener implements FilterView.OnFilterClickListener {
    private final FilterPopupManager owner;
    private final FiltrateScenic filter;


    private ScenicFilterClickListener(final FilterPopupManager owner, final FiltrateScenic filter) {
        this.owner = owner;
        this.filter = filter;
    }

    public static FilterView.OnFilterClickListener of(final FilterPopupManager owner, final FiltrateScenic filter) {
        return new ScenicFilterClickListener(owner, filter);
    }

    @Override
    public void onFilterClick(final View view) {
        owner.setLevel(filter, view);
    }
}
