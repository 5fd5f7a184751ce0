/*
 * Chooses and caches the app-wide MapController. initMaps initializes the AMap SDK and checks
 * Google Play services; when they are available it registers locationListener with the AMap
 * location proxy, whose callback sets the overseas flag. getMapController builds the controller
 * once, on its first call, from googlePlayAvailable and overseas. The choice therefore depends on
 * whether a location arrived before that first call, and later changes to the flags do not swap
 * the cached controller.
 */
package com.tordetia.util;

import android.app.Application;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.MapsInitializer;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class MapProvider {

    /**
     * The controller is built lazily and kept in this static field for as long as the class is
     * loaded.
     */
    private static MapController controller;
    /**
     * This starts false, so until a location arrives the app is treated as not overseas.
     */
    private static boolean overseas = false;
    private static boolean googlePlayAvailable = false;

    private static AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // A match on the fixed country string sets overseas false, unless the province
                // contains one of three listed names, which sets it true. Any other non-empty
                // country sets it true, an empty country resets it false, and a null location
                // leaves it unchanged.
                if (amapLocation.getCountry() != null && amapLocation.getCountry().equals("中国")) {
                    overseas = false;
                    if (amapLocation.getProvince() != null && (amapLocation.getProvince().contains("台湾") || amapLocation.getProvince().contains("香港") || amapLocation.getProvince().contains("澳门"))) {
                        overseas = true;
                    }
                } else if (!TextUtils.isEmpty(amapLocation.getCountry())) {
                    overseas = true;
                } else {
                    overseas = false;
                }
            }
        }

        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    public static boolean shouldForceAmap(){
        return false;
    }

    /**
     * The method is synchronized so that concurrent first calls build only one controller. Without
     * Play services AmapController is chosen; with them, GoogleMapController is chosen when
     * shouldForceAmap() or overseas is true, and AmapController otherwise.
     */
    public static synchronized MapController getMapController() {
        if (controller == null) {
            if (!googlePlayAvailable) {
                controller = new AmapController();
            } else {
                controller = shouldForceAmap() || overseas ? new GoogleMapController() : new AmapController();
            }
        }

        return controller;
    }

    public static void initMaps(Application application) {
        try {
            MapsInitializer.initialize(application);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Any result other than SUCCESS, including ones Play services could repair, counts as
        // unavailable, and no location updates are requested.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(application);
        if(resultCode != ConnectionResult.SUCCESS){
            googlePlayAvailable = false;
        } else {
            googlePlayAvailable = true;
            // Only this branch registers the listener, so without Play services overseas keeps its
            // default value.
            LocationManagerProxy mLocationManagerProxy = LocationManagerProxy.getInstance(application);
            mLocationManagerProxy.requestLocationData("lbs", -1, 1000, locationListener);
            //禁用高德定位中的gps
            mLocationManagerProxy.setGpsEnable(false);
        }
    }

    public static boolean isGooglePlayAvailable(){
        return googlePlayAvailable;
    }
}
