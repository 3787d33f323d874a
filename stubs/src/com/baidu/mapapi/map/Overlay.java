/*
 * Stand-in for Baidu Map SDK's Overlay: something added to a BaiduMap until it is removed.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}
