/*
 * Stand-in for Baidu LocSDK's LocationClient, a location service that no registry serves in a
 * form that runs here. Between start() and stop() it takes fixes from Android's LocationManager
 * (GPS when the option opens it, and the network provider), one every scan span at most, and
 * reports each to its listeners on the main thread. Without the location permission it reports
 * nothing, as the real client does.
 */
package com.baidu.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private final LocationManager manager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final LocationListener relay = this::report;
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        stop();
        for (String provider : manager.getProviders(true)) {
            if (provider.equals(LocationManager.NETWORK_PROVIDER)
                    || option.openGps && provider.equals(LocationManager.GPS_PROVIDER)) {
                try {
                    // A span of 0 or less asks Android for updates with no minimum gap here; the
                    // real client then locates only once.
                    manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0, relay, Looper.getMainLooper());
                } catch (SecurityException noPermission) {
                    return;
                }
            }
        }
    }

    public void stop() {
        manager.removeUpdates(relay);
    }

    private void report(android.location.Location fix) {
        BDLocation location = new BDLocation(fix);
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
