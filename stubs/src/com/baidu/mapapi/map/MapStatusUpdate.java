/*
 * Stand-in for Baidu Map SDK's MapStatusUpdate: a new status, or a box to fit into an area of the
 * map of the given size in pixels (zoom 3 to 21, as the real map).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds, int width, int height) {
        this.status = status;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    MapStatus resolve() {
        if (status != null) {
            return status;
        }
        LatLng ne = bounds.northeast;
        LatLng sw = bounds.southwest;
        double spanX = BaiduMap.worldX(ne) - BaiduMap.worldX(sw);
        double spanY = BaiduMap.worldY(sw) - BaiduMap.worldY(ne);
        double zoom = Math.min(log2(width / (256 * spanX)), log2(height / (256 * spanY)));
        LatLng centre = new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2);
        return new MapStatus(centre, (float) Math.max(3, Math.min(21, zoom)));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
