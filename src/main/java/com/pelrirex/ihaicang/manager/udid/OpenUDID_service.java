/*
 * Bound service that answers binder transactions from another component with the identifier stored
 * under the openudid key in its private openudid_prefs file.
 */
package com.pelrirex.ihaicang.manager.udid;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public class OpenUDID_service extends Service {
    private static final String PREF_UDID = "openudid";

    private static final String PREF_KEY = "openudid_prefs";

    @Override
    public IBinder onBind(Intent intent) {
        // A fresh Binder is built on each bind, and onTransact ignores code and flags, so every
        // transaction code gets this same reply.
        return new Binder() {
            @Override
            public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                SharedPreferences preferences = getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
                // echo the caller's value back ahead of the stored UDID
                int callingPid = data.readInt();
                reply.writeInt(callingPid);
                // The reply holds an int and then a string, so callers must read them in that
                // order. The string is null when nothing is stored under the key.
                reply.writeString(preferences.getString(PREF_UDID, null));
                return true;
            }
        };
    }
}
