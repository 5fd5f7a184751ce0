/*
 * Contract for a map backend with both activity and fragment callers: searching places, reporting
 * a chosen place, initialising with keys and showing a place. Its constants are the Bundle keys
 * that GoogleMapFragment reads for coordinates and name, plus request and type codes.
 */
package com.tordetia.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.lab.app.BaseFragment;

public interface MapController {
    public final static String VALUE_LAT = "VALUE_LAT";
    public final static String VALUE_LNG = "VALUE_LNG";
    public final static String VALUE_NAME = "VALUE_NAME";
    int TYPE_SERACH = 0x0070;
    public final static String VALUE_TYPE = "VALUE_TYPE";
    /**
     * Request code for a place-picker activity result.
     */
    int PLACE_PICKER_REQUEST = 7777;
    public final static String IM_RESULT = "IM_RESULT";

    public void searchMap(Activity pContext, String query, String lat, String lng);
    public void searchMap(BaseFragment pContext, String query, String lat, String lng);
    public void onPlaceSelect(FragmentActivity pContext, String lat, String lng, String name);
    public void onPlaceSelect(BaseFragment pContext, String lat, String lng, String name);
    void init(FragmentActivity pContext, String gapik, String appKey, String clientId);
    void showPlace(Context pContext, double latitude, double longitude, String title);
}
