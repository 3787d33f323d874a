/*
 * Adapts a plain View click to the activity's help handler, passing the clicked view as the
 * argument; it reaches the same method as the Action1 adapter.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import android.view.View;

final class BicycleBookHelpClickListener implements View.OnClickListener {
    private final BicycleBookActivity activity;

    private BicycleBookHelpClickListener(BicycleBookActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BicycleBookActivity activity) {
        return new BicycleBookHelpClickListener(activity);
    }

    @Override public void onClick(View view) {
        activity.onHelpClick(view);
    }
}
