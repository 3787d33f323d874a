/*
 * Forwards each touch event on the Baidu map to the bicycle booking activity's map-touch handler.
 * The instance holds only the activity reference and passes the MotionEvent on unchanged.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

final class BicycleBookMapTouchListener implements BaiduMap.OnMapTouchListener {
    private final BicycleBookActivity activity;

    private BicycleBookMapTouchListener(BicycleBookActivity activity) {
        this.activity = activity;
    }

    public static BaiduMap.OnMapTouchListener create(BicycleBookActivity activity) {
        return new BicycleBookMapTouchListener(activity);
    }

    @Override public void onTouch(MotionEvent event) {
        activity.onMapTouch(event);
    }
}
