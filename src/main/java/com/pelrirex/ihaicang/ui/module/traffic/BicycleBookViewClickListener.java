package com.pelrirex.ihaicang.ui.module.traffic;

import android.view.View;

final class BicycleBookViewClickListener implements View.OnClickListener {
    private final BicycleBookActivity activity;

    private BicycleBookViewClickListener(BicycleBookActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BicycleBookActivity activity) {
        return new BicycleBookViewClickListener(activity);
    }

    @Override public void onClick(View view) {
        activity.onLocateClick(view);
    }
}
