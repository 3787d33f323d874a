/*
 * Forwards clicks on the popup's go icon to MapPopupView, which relays them to whatever
 * MapPopupListener it currently holds.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import android.view.View;

final class MapPopupGoClickListener implements View.OnClickListener {
    private final MapPopupView popup;

    private MapPopupGoClickListener(MapPopupView popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(MapPopupView popup) {
        return new MapPopupGoClickListener(popup);
    }

    @Override public void onClick(View view) {
        popup.onGoClicked(view);
    }
}
