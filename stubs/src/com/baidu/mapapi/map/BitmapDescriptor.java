/*
 * Stand-in for Baidu Map SDK's BitmapDescriptor: a marker's icon, as a drawable resource.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
