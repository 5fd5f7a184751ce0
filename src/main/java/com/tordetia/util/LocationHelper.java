/*
 * Reads the GPS provider's last known fix and returns latitude and longitude as strings. Both are
 * empty strings when GPS is disabled or no fix is cached. No new location request is made, so the
 * fix returned can be old.
 */
package com.tordetia.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Pair;

import com.lab.app.AppContextHolder;

public class LocationHelper {
    public static Pair<String, String> getGpsCoordinates() {
        LocationManager locationManager = (LocationManager) AppContextHolder.context.getSystemService(Context.LOCATION_SERVICE);

        String latitude = "";
        String longitude = "";

        if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            // getLastKnownLocation needs location permission; without it the platform throws
            // SecurityException, and nothing here catches it.
            Location loc = locationManager.getLastKnownLocation(
                    android.location.LocationManager.GPS_PROVIDER);
            if (loc != null) {
                double lat = loc.getLatitude();
                double lng = loc.getLongitude();
                latitude = String.valueOf(lat);
                longitude = String.valueOf(lng);
            }
        }
        return Pair.create(latitude, longitude);
    }
}
