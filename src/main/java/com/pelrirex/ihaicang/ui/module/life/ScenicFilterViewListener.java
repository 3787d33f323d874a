package com.pelrirex.ihaicang.ui.module.life;

import android.view.View;

import com.pelrirex.ihaicang.model.FiltrateScenic;
import com.pelrirex.ihaicang.ui.widget.FilterView;

/**
 * Relays a tap on a type option to FilterPopupManager.setType with the filter data the popup was
 * built from.
 */
final class ScenicFilterViewListener implements FilterView.OnFilterClickListener {
    private final FilterPopupManager owner;
    private final FiltrateScenic filter;


    private ScenicFilterViewListener(final FilterPopupManager owner, final FiltrateScenic filter) {
        this.owner = owner;
        this.filter = filter;
    }

    public static FilterView.OnFilterClickListener of(final FilterPopupManager owner, final FiltrateScenic filter) {
        return new ScenicFilterViewListener(owner, filter);
    }

    @Override
    public void onFilterClick(final View view) {
        owner.setType(filter, view);
    }
}
