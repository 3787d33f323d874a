/*
 * Stores settings in one private SharedPreferences file, picking the getter or putter from the
 * runtime class of the object passed; get and the two-argument put use the AppContext instance.
 */
package com.pelrirex.ihaicang.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrirex.ihaicang.app.AppContext;

/**
 * The app's settings, each read and written as the type of its default or value: String, Boolean
 * or Long.
 */
public class PrefsStore {
    private static final String NAME = "ihaicang";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences prefs = prefs(AppContext.getInstance());
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        }
        // Any other default is cast to String, so an Integer default throws ClassCastException; a
        // null default returns null for a missing key.
        return prefs.getString(key, (String) defaultValue);
    }

    public static void put(String key, Object value) {
        put(AppContext.getInstance(), key, value);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other value is cast to String; a null value makes putString remove the key.
            editor.putString(key, (String) value);
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }
}
