package com.pelrirex.ihaicang.ui.module.life;

import android.view.View;

/**
 * Click listener that forwards every view click to the owning ScenicFilterPopup's reset handler.
 */
final class ScenicResetClickListener implements View.OnClickListener {
    private final ScenicFilterPopup owner;

    private ScenicResetClickListener(ScenicFilterPopup owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ScenicFilterPopup owner) {
        return new ScenicResetClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        // Reset only clears the highlights and the stored ids; the popup stays open and nothing is
        // reported.
        owner.onResetClick(v);
    }
}
