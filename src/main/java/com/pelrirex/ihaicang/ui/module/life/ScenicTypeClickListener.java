package com.pelrirex.ihaicang.ui.module.life;

import android.view.View;

import com.pelrirex.ihaicang.model.FiltrateScenic;
import com.pelrirex.ihaicang.ui.widget.FilterView;

/**
 * Relays a tap on a type option to ScenicFilterPopup.setType with the filter data the popup was
 * built from.
 */
final class ScenicTypeClickListener implements FilterView.OnFilterClickListener {
    private final ScenicFilterPopup owner;
    /**
     * The same FiltrateScenic the popup took its type names from, so a tapped view's tag index
     * points at the matching entry in typeList.
     */
    private final FiltrateScenic filter;


    private ScenicTypeClickListener(final ScenicFilterPopup owner, final FiltrateScenic filter) {
        this.owner = owner;
        this.filter = filter;
    }

    public static FilterView.OnFilterClickListener of(final ScenicFilterPopup owner, final FiltrateScenic filter) {
        return new ScenicTypeClickListener(owner, filter);
    }

    @Override
    public void onFilterClick(final View view) {
        owner.setType(filter, view);
    }
}
