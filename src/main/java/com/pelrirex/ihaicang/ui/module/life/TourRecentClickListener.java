/*
 * Adapts AutoScrollTextView's switcher click callback for TourFragment, passing the reported
 * position unchanged to openRecent.
 */
package com.pelrirex.ihaicang.ui.module.life;

import com.pelrirex.ihaicang.ui.widget.AutoScrollTextView;

final class TourRecentClickListener implements AutoScrollTextView.SwitcherClickListener {
    private final TourFragment fragment;

    private TourRecentClickListener(TourFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static factory that returns only the interface type, since the constructor is private.
     */
    public static AutoScrollTextView.SwitcherClickListener create(TourFragment fragment) {
        return new TourRecentClickListener(fragment);
    }

    @Override
    public void onSwitcherClick(int pos) {
        fragment.openRecent(pos);
    }
}
