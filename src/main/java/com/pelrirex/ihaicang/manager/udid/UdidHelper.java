/*
 * Reads the stored device id or, when none is stored, saves a new random UUID so later launches
 * reuse it.
 */
package com.pelrirex.ihaicang.manager.udid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device's id, made once and kept in the prefs that OpenUDID_service answers from.
 */
public class UdidHelper {
    private static final String PREF_KEY = "openudid_prefs";
    private static final String PREF_UDID = "openudid";

    private static String udid;

    public static void init(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
        udid = preferences.getString(PREF_UDID, null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            // apply saves in the background, but udid is already set, so getUdid returns it at
            // once.
            preferences.edit().putString(PREF_UDID, udid).apply();
        }
    }

    /**
     * Null until init has run.
     */
    public static String getUdid() {
        return udid;
    }
}
