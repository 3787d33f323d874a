package com.pelrirex.ihaicang.ui.module.life;

import android.view.View;

/**
 * Forwards the click to the popup manager's cancel handler.
 */
final class ScenicSwitchClickListener implements View.OnClickListener {
    private final FilterPopupManager owner;


    private ScenicSwitchClickListener(final FilterPopupManager owner) {
        this.owner = owner;
    }

    public static View.OnClickListener of(final FilterPopupManager owner) {
        return new ScenicSwitchClickListener(owner);
    }

    @Override
    public void onClick(final View view) {
        owner.onCancelClick(view);
    }
}
