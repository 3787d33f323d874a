/*
 * Forwards the Baidu map's loaded callback to the bicycle booking activity, so its scale control
 * is configured after the map has finished loading rather than while the view is still being set
 * up.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import com.baidu.mapapi.map.BaiduMap;

final class BicycleBookMapLoadedListener implements BaiduMap.OnMapLoadedCallback {
    private final BicycleBookActivity activity;

    private BicycleBookMapLoadedListener(BicycleBookActivity activity) {
        this.activity = activity;
    }

    public static BaiduMap.OnMapLoadedCallback create(BicycleBookActivity activity) {
        return new BicycleBookMapLoadedListener(activity);
    }

    @Override public void onMapLoaded() {
        activity.configureScaleControl();
    }
}
