/*
 * Implements MapController on the AMap 2D SDK. init and both onPlaceSelect overloads lead to
 * showMeetingPlace, which parses the coordinate strings and gets the AMap from the held
 * SupportMapFragment when it has none yet. It then locks gestures and zoom controls, centres at
 * zoom 18, clears the map and adds one marker. aMap and mapFragment are the state shared between
 * these calls, and init posts the drawing to the UI thread. showPlace and the searchMap overloads
 * open GaoDeMapActivity instead, and searchMap passes coordinates and a fixed type as Intent
 * extras.
 */
package com.tordetia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.tordetia.business.location.map.GaoDeMapActivity;
import com.lab.app.BaseFragment;

public class AmapController implements MapController {

    private AMap aMap;
    SupportMapFragment mapFragment;

    @Override
    public void init(final FragmentActivity activity, final String meetingPlace, final String latitude, final String longtitude) {
        // If any of the three values is empty there is nothing to show, so no fragment is created
        // and nothing is posted.
        if (TextUtils.isEmpty(meetingPlace) || TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longtitude)) {
            return;
        }

        mapFragment = new SupportMapFragment();
        // getMap can return null at this point, so the null check skips the settings, and
        // showMeetingPlace asks again later.
        aMap = mapFragment.getMap();
        if (aMap != null) {
            UiSettings settings = aMap.getUiSettings();
            settings.setAllGesturesEnabled(false);
            settings.setZoomControlsEnabled(false);
        }

        // Drawing is posted with runOnUiThread because map calls belong on the UI thread; the
        // final parameters are captured by the Runnable.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMeetingPlace(activity, meetingPlace, latitude, longtitude);
            }
        });
    }

    private void showMeetingPlace(FragmentActivity activity, String meetingPlace, String latitude, String longtitude) {
        // The guard is repeated because both onPlaceSelect overloads reach this method without
        // going through init.
        if (TextUtils.isEmpty(meetingPlace) || TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longtitude)) {
            return;
        }

        // Double.valueOf throws NumberFormatException on non-numeric text and nothing here catches
        // it, so callers must pass parseable coordinate strings.
        double lat = Double.valueOf(latitude);
        double lng = Double.valueOf(longtitude);

        // This covers a selection that arrives before init has created a fragment.
        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            // Pending fragment transactions are flushed before getMap is asked for the map.
            activity.getSupportFragmentManager().executePendingTransactions();
            aMap = mapFragment.getMap();
        }

        if (aMap == null) {
            aMap = mapFragment.getMap();
        }

        if (aMap != null) {
            UiSettings settings = aMap.getUiSettings();
            settings.setAllGesturesEnabled(false);
            settings.setZoomControlsEnabled(false);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 18));
            // The map is cleared before addMarker, so repeated selections leave only the newest
            // marker on the map.
            aMap.clear();
            // The 0.5/0.5 anchor centres the marker icon on the point, and the snippet carries the
            // place name.
            aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(new LatLng(lat, lng)).snippet(meetingPlace));
        }
    }

    @Override
    public void onPlaceSelect(FragmentActivity activity, String meetingPlace, String latitude, String longtitude) {
        showMeetingPlace(activity, meetingPlace, latitude, longtitude);
    }

    @Override
    public void onPlaceSelect(BaseFragment fragment, String meetingPlace, String latitude, String longtitude) {
        showMeetingPlace(fragment.getActivity(), meetingPlace, latitude, longtitude);
    }

    @Override
    public void showPlace(Context context, double lat, double lng, String meetingPlace) {
        GaoDeMapActivity.startShow(context, lat, lng, meetingPlace);
    }

    @Override
    public void searchMap(Activity activity, String lat, String lng, String meetingPlace) {
        Intent intent = new Intent(activity, GaoDeMapActivity.class);
        // The name and coordinates are attached only when both lat and lng are non-empty. With lat
        // "31.2" and lng "abc", VALUE_LAT is set to 31.2, the parse of lng throws and is printed,
        // and VALUE_LNG is left out.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            intent.putExtra("VALUE_NAME", meetingPlace);
            try {
                intent.putExtra("VALUE_LAT", Double.valueOf(lat));
                intent.putExtra("VALUE_LNG", Double.valueOf(lng));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The fixed type value goes in whether or not the coordinates were attached.
        intent.putExtra("VALUE_TYPE", 112);
        GaoDeMapActivity.startSearch(activity, intent);
    }

    @Override
    public void searchMap(BaseFragment fragment, String lat, String lng, String meetingPlace) {
        // This builds the same extras as the Activity overload but hands them to the fragment
        // overload of startSearch.
        Intent intent = new Intent(fragment.getActivity(), GaoDeMapActivity.class);
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            intent.putExtra("VALUE_NAME", meetingPlace);
            try {
                intent.putExtra("VALUE_LAT", Double.valueOf(lat));
                intent.putExtra("VALUE_LNG", Double.valueOf(lng));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        intent.putExtra("VALUE_TYPE", 112);
        GaoDeMapActivity.startSearch(fragment, intent);
    }
}
