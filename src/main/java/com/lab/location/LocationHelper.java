/*
 * Supplies the device position, caching the first fix and asking the platform location service for
 * one only when nothing is cached. requestLocation returns the cached GeoPoint at once, or
 * registers one shared listener on enabled GPS and network providers, queues the caller's callback
 * and returns null. On a fix, the listener stores it, calls each queued callback, empties the
 * queue and unregisters itself. The cached point, pending flag and callback queue are static, so
 * every caller shares them. stopUpdates unregisters the listener and clears the pending flag.
 */
package com.lab.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.tordetia.app.MainApplication;
import com.lab.logtrack.LogTrack;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper {

    public interface OnLocationUpdatedCallback {
        void onLocationUpdated(GeoPoint lastLocation);
    }

    /**
     * Once set, requestLocation returns it for every later call, since nothing here clears it.
     */
    private static GeoPoint lastLocation;
    /**
     * Set when updates are registered and cleared only by stopUpdates; while true, new requests
     * join the callback queue instead of registering again.
     */
    private static volatile boolean updatePending = false;
    private static List<OnLocationUpdatedCallback> pendingCallbacks = new ArrayList<>();

    private static final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                // GeoPoint takes longitude first, then latitude.
                lastLocation = new GeoPoint(location.getLongitude(), location.getLatitude());
            }

            LogTrack.logDebugWithTag("LocationHelper", "new location: " + location.getLatitude() + "/" + location.getLongitude());

            if (!pendingCallbacks.isEmpty()) {
                for (OnLocationUpdatedCallback callback : pendingCallbacks) {
                    callback.onLocationUpdated(lastLocation);
                }
            }

            // Clearing after the loop makes each callback fire once, and removeUpdates then drops
            // this listener from every provider it was registered on, so only the first fix is
            // delivered.
            pendingCallbacks.clear();
            LocationManager locationManager =
                    (LocationManager) MainApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
            locationManager.removeUpdates(this);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            LogTrack.logDebugWithTag("LocationHelper", "onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String provider) {
            LogTrack.logDebugWithTag("LocationHelper", "onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            LogTrack.logDebugWithTag("LocationHelper", "onProviderDisabled");
        }
    };

    public synchronized static GeoPoint requestLocation(OnLocationUpdatedCallback onLocationUpdatedCallback) {
        if (lastLocation != null) {
            return lastLocation;
        } else {
            if (updatePending) {
                // If there is a request in progress waiting to be finished...
                if (onLocationUpdatedCallback != null) {
                    pendingCallbacks.add(onLocationUpdatedCallback);
                }
                return null;
            }
        }

        LocationManager locationManager =
                (LocationManager) MainApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);

        boolean foundProvider = false;

        List<String> providers = locationManager.getAllProviders();
        if (providers != null && !providers.isEmpty()) {
            for (String provider : providers) {
                // Only enabled GPS and network providers count; with both enabled, the same
                // listener is registered on each, asking for updates every 1000 ms or 1000 m.
                if ((LocationManager.GPS_PROVIDER.equals(provider) && locationManager.isProviderEnabled(provider))
                        || (LocationManager.NETWORK_PROVIDER.equals(provider) && locationManager.isProviderEnabled(provider))) {
                    locationManager.requestLocationUpdates(provider, 1000L, 1000.0f, locationListener);
                    foundProvider = true;
                }
            }
        }

        // No callback is queued on this path, so the caller gets GeoPoint.DEFAULT directly.
        if (!foundProvider) {
            // No usable provider: fall back to the default point
            return GeoPoint.DEFAULT;
        } else {
            if (onLocationUpdatedCallback != null) {
                pendingCallbacks.add(onLocationUpdatedCallback);
            }

            updatePending = true;
            // Null tells the caller to wait for its callback.
            return null;
        }
    }

    public static void stopUpdates() {
        LocationManager locationManager =
                (LocationManager) MainApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        locationManager.removeUpdates(locationListener);
        // Queued callbacks are kept, so they fire after a later request registers the listener
        // again.
        updatePending = false;
    }

}
