/*
 * Sends a tagged message to the Android log at debug level.
 */
package com.pelrirex.common.util;

import android.util.Log;

public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
