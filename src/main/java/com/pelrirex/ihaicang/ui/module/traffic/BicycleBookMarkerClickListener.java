/*
 * Routes Baidu map marker clicks to the bicycle booking activity's station-marker handler. The
 * boolean that handler produces is returned to the map unchanged, so the activity alone decides
 * the click's result.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

final class BicycleBookMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    private final BicycleBookActivity activity;

    private BicycleBookMarkerClickListener(BicycleBookActivity activity) {
        this.activity = activity;
    }

    public static BaiduMap.OnMarkerClickListener create(BicycleBookActivity activity) {
        return new BicycleBookMarkerClickListener(activity);
    }

    @Override public boolean onMarkerClick(Marker marker) {
        return activity.onStationMarkerClick(marker);
    }
}
