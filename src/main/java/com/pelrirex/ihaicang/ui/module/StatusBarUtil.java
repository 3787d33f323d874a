/*
 * Helpers for a coloured view that sits behind the system status bar. addStatusBarTint builds a
 * full-width view as tall as getStatusBarHeight reports, colours it and inserts it into the
 * activity. For a white bar it then uses reflection to ask MIUI for dark status bar icons, and
 * that request is skipped without harm on systems that lack the MIUI classes.
 */
package com.pelrirex.ihaicang.ui.module;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    /**
     * Returns the inserted view, or null below API 19, where nothing is added. When a layout is
     * given, the view goes in at index 0, above that layout's other children. Without a layout it
     * is appended to the activity's content frame.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static View addStatusBarTint(Activity activity,
            LinearLayout layout, int colorRes) {
        View statusBarTintView = null;
        ViewGroup.LayoutParams params = null;
        // 只有android4.4以及上版本才执行以下代码
        if (Build.VERSION.SDK_INT >= 19) {
            statusBarTintView = new View(activity);
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            // Set background color.
            statusBarTintView.setBackgroundColor(activity.getResources()
                    .getColor(colorRes));
            if (layout != null) {
                // Add the view on top
                layout.addView(statusBarTintView, 0, params);
            } else {
                ((ViewGroup) activity.findViewById(android.R.id.content))
                        .addView(statusBarTintView, params);
            }
            // Light icons would not show on a white bar, so only this colour triggers the
            // dark-icon request.
            if (colorRes == android.R.color.white) {
                setMiuiStatusBarDarkMode(activity, 1);
            }
        }
        return statusBarTintView;
    }

    /** 获取状态栏的高度 */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system defines no such dimen, so the height falls back
        // to 0 and the tint view collapses to nothing.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * 设置状态栏字体图标为深色，仅miui有效
     */
    private static void setMiuiStatusBarDarkMode(Activity activity, int darkMode) {
        // Reads the static flag from MIUI's LayoutParams class and passes it as both value and
        // mask to setExtraFlags on the window's runtime class. On other systems the class or
        // method lookup throws, and the exception is only printed.
        Class<? extends Window> windowClass = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParamsClass = Class
                    .forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParamsClass
                    .getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            darkModeFlag = field.getInt(layoutParamsClass);
            Method setExtraFlags = windowClass.getMethod("setExtraFlags",
                    int.class, int.class);
            setExtraFlags.invoke(activity.getWindow(), darkModeFlag, darkModeFlag);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
            }
        }
    }
}
