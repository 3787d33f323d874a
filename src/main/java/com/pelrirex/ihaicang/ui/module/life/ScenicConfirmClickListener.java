/*
 * Wraps a ScenicFilterPopup as a View.OnClickListener, made only through of(), that passes the
 * clicked view unchanged to the popup's onConfirmClick.
 */
package com.pelrirex.ihaicang.ui.module.life;

import android.view.View;

/**
 * Forwards the click to the popup's confirm handler.
 */
final class ScenicConfirmClickListener implements View.OnClickListener {
    private final ScenicFilterPopup owner;


    private ScenicConfirmClickListener(final ScenicFilterPopup owner) {
        this.owner = owner;
    }

    public static View.OnClickListener of(final ScenicFilterPopup owner) {
        return new ScenicConfirmClickListener(owner);
    }

    @Override
    public void onClick(final View view) {
        owner.onConfirmClick(view);
    }
}
