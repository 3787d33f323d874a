/*
 * Forwards the Baidu map's loaded callback to the map result activity, so that activity configures
 * its scale control only after the map has finished loading.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import com.baidu.mapapi.map.BaiduMap;

final class MapResultMapLoadedListener implements BaiduMap.OnMapLoadedCallback {
    private final MapResultActivity activity;

    private MapResultMapLoadedListener(MapResultActivity activity) {
        this.activity = activity;
    }

    public static BaiduMap.OnMapLoadedCallback create(MapResultActivity activity) {
        return new MapResultMapLoadedListener(activity);
    }

    @Override public void onMapLoaded() {
        activity.configureScaleControl();
    }
}
