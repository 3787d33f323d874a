/*
 * Exposes the running Application through static getters for code with no Context, and at process
 * start sets the network base URL, turns logging on without file output, and loads the device id.
 * Each static getter returns null until onCreate has run.
 */
package com.pelrirex.ihaicang.app;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelrirex.common.NetworkConfig;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.manager.udid.UdidHelper;
import com.pelrirex.listgroup.log.LogUtil;

public class AppContext extends Application {
    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Application getApp() {
        return instance;
    }

    public static boolean isNetworkAvailable() {
        // Checked at call time; false when there is no active network or it is not connected.
        ConnectivityManager manager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the setup below so the static getters already work during it.
        instance = this;
        // The server's address: the base_url setting, or the JVM property of that name where the
        // app runs on a JVM host.
        NetworkConfig.setBaseUrl(System.getProperty("ihaicang.base_url", getString(R.string.base_url)));
        LogUtil.setEnabled(true);
        LogUtil.setFileWriting(false);
        UdidHelper.init(this);
    }
}
