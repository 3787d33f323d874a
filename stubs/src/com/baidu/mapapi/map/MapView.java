/*
 * Stand-in for Baidu Map SDK's MapView. It draws no map, only its plain background; it holds its
 * BaiduMap, hands it its touches and size, and shows the map's info window, placed above its point.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private boolean zoomControlsShown = true;
    private Point scaleControlPosition;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * This is only recorded, and no zoom buttons appear either way, unlike the Baidu MapView,
     * which shows or hides them.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void setScaleControlPosition(Point position) {
        scaleControlPosition = position;
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width > 0 && height > 0) {
            map.sizeChanged();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (window != null) {
            View content = window.view;
            Point point = map.toScreen(window.position);
            int x = point.x - content.getMeasuredWidth() / 2;
            int y = point.y + window.yOffset - content.getMeasuredHeight();
            content.layout(x, y, x + content.getMeasuredWidth(), y + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drags and pinches never move or zoom this map, unlike the Baidu MapView.
        return map.touch(event);
    }
}
