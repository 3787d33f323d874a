/*
 * Static helpers for the map SDK: one configures a location client and registers a listener for
 * its fixes, and the other animates a map to centre on a point at a fixed zoom.
 */
package com.pelrirex.ihaicang.util.map;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

public class MapHelper {
    /**
     * Requests GPS, bd09ll coordinates, a 1000 ms scan interval, and address plus nearby POI data,
     * then registers the listener; the client is not started here.
     */
    static public void setupLocation(LocationClient locationClient, BDLocationListener listener) {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedLocationPoiList(true);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(listener);
    }

    static public void moveToLocation(BaiduMap map, LatLng latLng) {
        latLng = new LatLng(latLng.latitude, latLng.longitude);

        MapStatus.Builder builder = new MapStatus.Builder();
        // The fixed zoom of 18.0 replaces whatever zoom the map had, and the change is animated
        // rather than applied at once.
        builder.target(latLng).zoom(18.0f);
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }
}
