package com.pelrirex.ihaicang.ui.module.life;

import android.view.View;

/**
 * Forwards the click to the popup manager's confirm handler.
 */
final class ScenicFilterButtonListener implements View.OnClickListener {
    private final FilterPopupManager owner;


    private ScenicFilterButtonListener(final FilterPopupManager owner) {
        this.owner = owner;
    }

    public static View.OnClickListener of(final FilterPopupManager owner) {
        return new ScenicFilterButtonListener(owner);
    }

    @Override
    public void onClick(final View view) {
        owner.onConfirmClick(view);
    }
}
