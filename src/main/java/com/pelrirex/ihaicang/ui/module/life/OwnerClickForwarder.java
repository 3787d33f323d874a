package com.pelrirex.ihaicang.ui.module.life;

import android.view.View;

/**
 * Click listener that forwards every view click to the owning FilterPopupManager's reset handler.
 */
final class OwnerClickForwarder implements View.OnClickListener {
    private final FilterPopupManager owner;

    private OwnerClickForwarder(FilterPopupManager owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(FilterPopupManager owner) {
        return new OwnerClickForwarder(owner);
    }

    @Override
    public void onClick(View v) {
        owner.onResetClick(v);
    }
}
