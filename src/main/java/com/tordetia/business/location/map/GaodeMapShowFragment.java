/*
 * Shows one named point on a 2D AMap map inside a screen with a custom top bar. onCreateView
 * inflates the layout through the base class and initialises the map view. It sets the map service
 * language, then reads the point from the fragment arguments. If the arguments hold the point, it
 * adds a titled marker and zooms the camera onto it. The top bar has a back icon that finishes the
 * hosting activity and a fixed title.
 */
package com.tordetia.business.location.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.ServiceSettings;
import com.tordetia.service.R;
import com.tordetia.util.LocaleUtil;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;

import java.util.Locale;

public class GaodeMapShowFragment extends CustomUiFragment{

    private double lat;
    private double lng;
    private String name;
    MapView mapView;
    private AMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState, R.layout.layout_gaodemap);
        mapView = (MapView) rootView.findViewById(R.id.map);
        // Hands the saved state to the map view before its map is fetched on the next line.
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        // A locale whose language equals English's selects "en"; any other language, French for
        // example, falls back to "zh-CN".
        ServiceSettings.getInstance().setLanguage(LocaleUtil.getLocale().getLanguage().equals(Locale.ENGLISH.getLanguage()) ? "en" : "zh-CN");

        // If any of the three keys is missing, the map still shows, but with no marker and the
        // camera at its default position.
        if (readArguments()) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.title(name);
            LatLng tripPoint = new LatLng(lat, lng);
            markerOption.position(tripPoint);
            map.addMarker(markerOption);
            // Zoom level 15 frames the area around the single marker.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(tripPoint, 15f));
        }

        return rootView;
    }

    /**
     * Returns true only when the lat, lng and name keys are all present; a bundle with only lat
     * and lng returns false and leaves the fields untouched.
     */
    public boolean readArguments() {
        if (getArguments().containsKey("VALUE_LAT") &&
                getArguments().containsKey("VALUE_LNG")
                && getArguments().containsKey("VALUE_NAME")) {
            // The key is known to be present, so the 0.0 default applies only when the stored
            // value is not a double.
            lat = getArguments().getDouble("VALUE_LAT", 0.0f);
            lng = getArguments().getDouble("VALUE_LNG", 0.0f);
            name = getArguments().getString("VALUE_NAME");
            return true;
        }
        return false;
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public void onTopbarLeftPress() {
        // Back closes the whole hosting activity rather than popping a fragment.
        getActivity().finish();
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig customUiConfig = new CustomUiConfig();
        customUiConfig.rightAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        customUiConfig.leftText = getString(R.string.back_icon);
        customUiConfig.middleText = getString(R.string.trip_attribute_meet);
        return customUiConfig;
    }
}
