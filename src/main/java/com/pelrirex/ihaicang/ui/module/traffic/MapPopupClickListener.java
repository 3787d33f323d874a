package com.pelrirex.ihaicang.ui.module.traffic;

import android.view.View;

final class MapPopupClickListener implements View.OnClickListener {
    private final MapPopupView popup;

    private MapPopupClickListener(MapPopupView popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(MapPopupView popup) {
        return new MapPopupClickListener(popup);
    }

    @Override public void onClick(View view) {
        popup.onGoClicked(view);
    }
}
