/*
 * Base class for a group of map overlays that are drawn and removed together. A subclass supplies
 * the options, and draw() clears whatever this manager drew before, then adds each option to the
 * map. It keeps each returned overlay so that clear() removes exactly those and nothing else on
 * the map. Subclasses must implement the marker and polyline click callbacks.
 */
package com.pelrirex.ihaicang.util.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    BaiduMap map = null;
    private List<OverlayOptions> overlayOptions = null;
    List<Overlay> overlays = null;

    public OverlayManager(BaiduMap map) {
        this.map = map;
        if (overlayOptions == null) {
            overlayOptions = new ArrayList<>();
        }
        if (overlays == null) {
            overlays = new ArrayList<>();
        }
    }

    /**
     * 获取需要添加的 Overlay 列表
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * 添加所有Overlay 列表
     */
    public final void draw() {
        if (map == null) {
            return;
        }
        // Clearing first means a repeated draw replaces the earlier overlays instead of stacking
        // new ones on top.
        clear();
        if (getOverlayOptions() != null) { // 如果外部传入的不为空
            overlayOptions.addAll(getOverlayOptions());
        }
        for (OverlayOptions option : overlayOptions) {
            overlays.add(map.addOverlay(option));
        }
    }

    /**
     * 移除本管理者管理的所有的Overlay
     */
    public final void clear() {
        if (map == null) {
            return;
        }
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlayOptions.clear();
        overlays.clear();
    }
}
