/*
 * Wraps a ScenicFilterPopup as a View.OnClickListener, made only through of(), that passes the
 * clicked view unchanged to the popup's onCancelClick.
 */
package com.pelrirex.ihaicang.ui.module.life;

import android.view.View;

/**
 * Forwards the click to the popup's cancel handler.
 */
final class ScenicCancelClickListener implements View.OnClickListener {
    private final ScenicFilterPopup owner;


    private ScenicCancelClickListener(final ScenicFilterPopup owner) {
        this.owner = owner;
    }

    public static View.OnClickListener of(final ScenicFilterPopup owner) {
        return new ScenicCancelClickListener(owner);
    }

    @Override
    public void onClick(final View view) {
        owner.onCancelClick(view);
    }
}
