/*
 * Stand-in for Baidu Map SDK's InfoWindow: a view shown above a point of the map, its bottom
 * yOffset pixels below the point (a negative offset lifts it).
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
