/*
 * Stand-in for AutoLayout's AutoUtils: scales sizes given for the design's screen (the manifest's
 * meta-data design_width and design_height, in pixels) to this screen.
 */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class AutoUtils {
    private static int designWidth = 1;
    private static int designHeight = 1;
    private static int screenWidth = 1;
    private static int screenHeight = 1;

    /**
     * Reads the design's size from the manifest and this screen's size.
     */
    public static void init(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            int[] screen = ScreenUtils.getScreenSize(context, false);
            // A manifest lacking design_width or design_height is not caught here, whereas
            // AutoLayout throws asking for both.
            designWidth = metaData.getInt("design_width");
            designHeight = metaData.getInt("design_height");
            screenWidth = screen[0];
            screenHeight = screen[1];
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getPercentWidthSize(int designSize) {
        return designSize * screenWidth / designWidth;
    }

    /**
     * Scales the view's fixed width and height; match_parent and wrap_content stay.
     */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        if (params.width > 0) {
            params.width = getPercentWidthSize(params.width);
        }
        if (params.height > 0) {
            params.height = params.height * screenHeight / designHeight;
        }
        view.setLayoutParams(params);
    }
}
