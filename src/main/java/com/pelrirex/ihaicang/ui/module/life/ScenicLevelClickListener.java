package com.pelrirex.ihaicang.ui.module.life;

import android.view.View;

import com.pelrirex.ihaicang.model.FiltrateScenic;
import com.pelrirex.ihaicang.ui.widget.FilterView;

/**
 * Relays a tap on a level option to ScenicFilterPopup.setLevel with the filter data the popup was
 * built from.
 */
final class ScenicLevelClickListener implements FilterView.OnFilterClickListener {
    private final ScenicFilterPopup owner;
    /**
     * The same FiltrateScenic the popup took its level names from, so a tapped view's tag index
     * points at the matching entry in levelList.
     */
    private final FiltrateScenic filter;


    private ScenicLevelClickListener(final ScenicFilterPopup owner, final FiltrateScenic filter) {
        this.owner = owner;
        this.filter = filter;
    }

    public static FilterView.OnFilterClickListener of(final ScenicFilterPopup owner, final FiltrateScenic filter) {
        return new ScenicLevelClickListener(owner, filter);
    }

    @Override
    public void onFilterClick(final View view) {
        owner.setLevel(filter, view);
    }
}
