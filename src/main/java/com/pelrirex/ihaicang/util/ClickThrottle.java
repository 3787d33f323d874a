/*
 * Debounces repeated taps by keeping, for each string key, the last accepted click time in one
 * static map shared by all callers; Activity classes are keyed by simple name and enum keys by
 * name.
 */
package com.pelrirex.ihaicang.util;

import com.pelrirex.ihaicang.ui.module.BaseActivity;
import com.pelrirex.listgroup.log.LogUtil;

import java.util.HashMap;

/**
 * 防止重复点击
 */
public class ClickThrottle {

    private static HashMap<String, Long> lastClickTimes = new HashMap<>();

    public static boolean isRepeatClick(Class<? extends BaseActivity> clazz) {
        return isRepeatClick(clazz, 500);
    }

    public static boolean isRepeatClick(Class<? extends BaseActivity> clazz, int threshold) {
        return isRepeatClick(clazz.getSimpleName(), threshold);
    }

    public static boolean isRepeatClick(ThrottleKey key) {
        return isRepeatClick(key, false);
    }

    /***
     * 是否重复点击
     *
     * @param force 为true时，只要点击过就视为重复点击
     */
    public static boolean isRepeatClick(ThrottleKey key, boolean force) {
        return checkAndRecord(key.name(), 500, force);
    }

    private static boolean isRepeatClick(String key, int threshold) {
        return checkAndRecord(key, threshold, false);
    }


    /**
     * A click counts as repeated when the same key was accepted no more than threshold ms earlier,
     * and only accepted clicks refresh the stored time; e.g. with 500 ms, clicks at 0, 400 and 600
     * ms are accepted, rejected and accepted, since 600 is measured from 0.
     */
    private static boolean checkAndRecord(String key, int threshold, boolean force) {
        long now = System.currentTimeMillis();

        if (lastClickTimes.containsKey(key)) {
            // With force, any earlier record makes the click repeated from then on, because this
            // class never removes entries from the map.
            if (force) {
                return true;
            }
            long lastClickTime = lastClickTimes.get(key);
            if (now - lastClickTime <= threshold) {
                LogUtil.d(ClickThrottle.class.getSimpleName(), "重复点击: name:" + key);
                return true;
            } else {
                lastClickTimes.put(key, now);
            }
        } else {
            lastClickTimes.put(key, now);
        }
        return false;
    }

    public enum ThrottleKey {
        NORMAL,
        MAIN_EARTH,
    }
}
