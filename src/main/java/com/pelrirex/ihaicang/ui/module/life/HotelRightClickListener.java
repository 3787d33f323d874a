package com.pelrirex.ihaicang.ui.module.life;

import android.view.View;

/**
 * Click listener that forwards every view click to the hotel list activity's onTitleAction.
 */
final class HotelRightClickListener implements View.OnClickListener {
    private final HotelLisActivity activity;

    private HotelRightClickListener(HotelLisActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(HotelLisActivity activity) {
        return new HotelRightClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed on, but onTitleAction does not use it.
        activity.onTitleAction(v);
    }
}
