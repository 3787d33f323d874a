package com.pelrirex.ihaicang.ui.module.traffic;

import android.view.View;

final class BicycleBookClickListener implements View.OnClickListener {
    private final BicycleBookActivity activity;

    private BicycleBookClickListener(BicycleBookActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BicycleBookActivity activity) {
        return new BicycleBookClickListener(activity);
    }

    @Override public void onClick(View view) {
        activity.onHelpClick(view);
    }
}
