/*
 * Stand-in for Baidu Map SDK's OverlayOptions: what BaiduMap.addOverlay makes an Overlay from.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
