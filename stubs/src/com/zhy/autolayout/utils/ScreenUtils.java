/*
 * Stand-in for AutoLayout's ScreenUtils: the screen's size in pixels.
 */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * @param useDeviceSize the whole display when true, else the part left to the app
     * @return width and height
     */
    public static int[] getScreenSize(Context context, boolean useDeviceSize) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        if (useDeviceSize) {
            windowManager.getDefaultDisplay().getRealSize(size);
        } else {
            windowManager.getDefaultDisplay().getSize(size);
        }
        return new int[]{size.x, size.y};
    }
}
