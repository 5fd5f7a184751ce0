/*
 * Implements MapController on Google Maps and Places. init and showMeetingPlace store the place
 * name and coordinate strings in fields, then create a SupportMapFragment and request its map
 * asynchronously. onMapReady keeps the GoogleMap, disables gestures, and if all three fields are
 * set it clears the map and draws the place. The fields carry a request made before the map exists
 * over to that callback. showPlace opens GoogleMapFragment with coordinates in a Bundle, and
 * searchMap opens either a search activity or the Places picker under request code 7777.
 */
package com.tordetia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.tordetia.business.tripservice.SearchGoogleMapActivity;
import com.tordetia.component.page.SimpleEmptyFragmentActivity;
import com.tordetia.service.R;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lab.app.BaseFragment;
import com.lab.utils.ToastUtils;

public class GoogleMapController implements MapController, OnMapReadyCallback {

    /**
     * This stays null until onMapReady runs, and the code that draws directly depends on it being
     * set.
     */
    private GoogleMap googleMap;
    /**
     * These hold the last requested place; onMapReady reads them to draw once the map arrives.
     */
    private String meetingPlace;
    private String latitude;
    private String longitude;
    private SupportMapFragment mapFragment;

    @Override
    public void init(FragmentActivity activity, String meetingPlace, String latitude, String longtitude) {
        if (TextUtils.isEmpty(meetingPlace) || TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longtitude)) {
            return;
        }
        // The values are stored before getMapAsync so that onMapReady can draw them when it fires
        // later.
        this.meetingPlace = meetingPlace;
        this.latitude = latitude;
        this.longitude = longtitude;

        mapFragment = new SupportMapFragment();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onPlaceSelect(FragmentActivity activity, String meetingPlace, String latitude, String longtitude) {
        showMeetingPlace(activity, meetingPlace, latitude, longtitude);
    }

    @Override
    public void onPlaceSelect(BaseFragment fragment, String meetingPlace, String latitude, String longtitude) {
        // This overload assumes onMapReady has already delivered googleMap and that both strings
        // parse as numbers, because moveToMeetingPlace checks neither.
        moveToMeetingPlace(meetingPlace, latitude, longtitude);
    }

    @Override
    public void showPlace(Context context, double lat, double lng, String name) {
        Bundle args = new Bundle();
        // The coordinates travel as doubles in the fragment arguments, not as strings.
        args.putDouble("VALUE_LAT", lat);
        args.putDouble("VALUE_LNG", lng);
        args.putString("VALUE_NAME", name);
        SimpleEmptyFragmentActivity.startFragmentActivity(context, GoogleMapFragment.class, args);
    }

    @Override
    public void searchMap(Activity activity, String lat, String lng, String meetingPlace) {
        // With no place name a free search activity opens; otherwise the Places picker opens
        // around the given point. Both use request code 7777, so the caller's onActivityResult
        // must check for that code.
        if (TextUtils.isEmpty(meetingPlace)) {
            Intent intent =new Intent(activity, SearchGoogleMapActivity.class);
            activity.startActivityForResult(intent, 7777);
        } else {
            PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
            // In this branch lat and lng must parse, because an empty or non-numeric string throws
            // from Double.valueOf.
            double latitude = Double.valueOf(lat);
            double longitude = Double.valueOf(lng);
            final double delta1 = 0.001;
            // The bounds reach 0.001 degrees each way. For example, lat 22.3 and lng 114.1 give a
            // box from (22.299, 114.099) to (22.301, 114.101).
            builder = builder.setLatLngBounds(new LatLngBounds(new LatLng(latitude - delta1, longitude - delta1), new LatLng(latitude + delta1, longitude + delta1)));
            try {
                activity.startActivityForResult(builder.build(activity), 7777);
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
                ToastUtils.showToast(activity.getString(R.string.feedback_google_play_not_available));
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
                ToastUtils.showToast(activity.getString(R.string.feedback_google_play_not_available));
            }

        }
    }

    private void showMeetingPlace(FragmentActivity activity, String meetingPlace, String latitude, String longtitude) {
        if (TextUtils.isEmpty(meetingPlace) || TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longtitude)) {
            return;
        }

        double lat = Double.valueOf(latitude);
        double lng = Double.valueOf(longtitude);

        this.meetingPlace = meetingPlace;
        this.latitude = latitude;
        this.longitude = longtitude;

        // A fragment is created only once; later calls reuse it, and the map draws from the fields
        // just set when it becomes ready.
        if (mapFragment == null && activity != null) {
            mapFragment = new SupportMapFragment();
            mapFragment.getMapAsync(this);
        }

        // If the map is already ready the place is drawn at once. This path does not call clear,
        // so earlier markers stay on the map.
        if (googleMap != null) {
            googleMap.getUiSettings().setAllGesturesEnabled(false);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 18));
            googleMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(new LatLng(lat, lng)).snippet(meetingPlace));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Gestures are disabled on the delivered map even when there is nothing to draw yet.
        this.googleMap.getUiSettings().setAllGesturesEnabled(false);
        // The map is cleared and the place drawn only when all three fields are set, which happens
        // after init or showMeetingPlace passes its empty-value guard.
        if (!TextUtils.isEmpty(this.meetingPlace) && !TextUtils.isEmpty(this.latitude) && !TextUtils.isEmpty(this.longitude)) {
            this.googleMap.clear();
            moveToMeetingPlace(meetingPlace, latitude, longitude);
        }
    }

    private void moveToMeetingPlace(String meetingPlace, String latitude, String longtitude) {
        double lat = Double.valueOf(latitude);
        double lng = Double.valueOf(longtitude);

        googleMap.getUiSettings().setAllGesturesEnabled(false);
        // Zoom 18 frames the point closely, the marker is anchored at its centre, and the snippet
        // carries the name.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 18));
        googleMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(new LatLng(lat, lng)).snippet(meetingPlace));
    }

    @Override
    public void searchMap(BaseFragment fragment, String lat, String lng, String meetingPlace) {
        // The branches match the Activity overload, but the activity is started from the fragment,
        // so the result arrives in the fragment's onActivityResult with code 7777.
        if (TextUtils.isEmpty(meetingPlace)) {
            Intent intent =new Intent(fragment.getActivity(), SearchGoogleMapActivity.class);
            fragment.startActivityForResult(intent, 7777);
        } else {
            PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
            double latitude = Double.valueOf(lat);
            double longitude = Double.valueOf(lng);
            final double delta1 = 0.001;
            builder = builder.setLatLngBounds(new LatLngBounds(new LatLng(latitude - delta1, longitude - delta1), new LatLng(latitude + delta1, longitude + delta1)));
            try {
                fragment.startActivityForResult(builder.build(fragment.getActivity()), 7777);
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
                ToastUtils.showToast(fragment.getString(R.string.feedback_google_play_not_available));
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
                ToastUtils.showToast(fragment.getString(R.string.feedback_google_play_not_available));
            }

        }
    }
}
