/* Stand-in for AMap's location SDK LocationManagerProxy: reports only the location handed to it with setLocation
 * (by a setting or a test); with none set, listeners hear nothing. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
    private static LocationManagerProxy instance;
    private static AMapLocation location;

    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized LocationManagerProxy getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManagerProxy();
        }
        return instance;
    }

    /** Hands the stand-in the current location and tells every registered listener. */
    public static void setLocation(AMapLocation newLocation) {
        location = newLocation;
        if (instance != null) {
            for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(instance.listeners)) {
                instance.report(listener);
            }
        }
    }

    /**
     * minTime and minDistance are ignored; a listener hears only the set location, now and on each
     * setLocation, not a new fix every minTime milliseconds as from the AMap SDK.
     */
    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        report(listener);
    }

    private void report(final AMapLocationListener listener) {
        final AMapLocation current = location;
        if (current == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(current);
                }
            }
        });
    }

    public void setGpsEnable(boolean enable) {
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        listeners.clear();
    }
}
