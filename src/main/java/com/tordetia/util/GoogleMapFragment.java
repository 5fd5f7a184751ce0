/*
 * Shows one named place on a Google map with a marker. onCreateView reads latitude, longitude and
 * name from the fragment arguments under MapController keys. It then inflates the layout through
 * the CustomUiFragment base and asks the nested SupportMapFragment with id map for its map
 * asynchronously. onMapReady hides the loading indicator, adds a titled marker and centres the
 * camera there at zoom 18. The top bar shows a title built from the name and a back control that
 * finishes the host activity.
 */
package com.tordetia.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordetia.service.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;

public class GoogleMapFragment extends CustomUiFragment implements OnMapReadyCallback{
    private double latitude;
    private double longitude;
    private String name;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The arguments must be set; missing coordinates default to 0 and a missing name to null.
        Bundle bd = getArguments();
        latitude = bd.getDouble(MapController.VALUE_LAT, 0);
        longitude = bd.getDouble(MapController.VALUE_LNG, 0);
        name = bd.getString(MapController.VALUE_NAME );

        rootView = super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_google_map);

        // Try to obtain the map from the SupportMapFragment.
        SupportMapFragment mapFragment = (SupportMapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later and reads latitude, longitude and name, so those fields must be
        // filled before this request.
        mapFragment.getMapAsync(this);
        return rootView;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        hideLoading();
        googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .title(name));
        // Zoom 18 is close, street-level framing of the single marker.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18f));

        UiSettings settings = googleMap.getUiSettings();
        settings.setMapToolbarEnabled(true);
        settings.setAllGesturesEnabled(true);
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        // The place name is passed as the format argument of trip_attribute_meet.
        config.middleText = getString(R.string.trip_attribute_meet, name);
        config.leftText = getString(R.string.back_icon);
        return config;
    }

    @Override
    public void onTopbarLeftPress() {
        // Back closes the whole host activity, not just this fragment.
        getActivity().finish();
    }
}
