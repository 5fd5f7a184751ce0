/* Stand-in for Google Play services maps GoogleMap: keeps the camera and the markers; draws no tiles. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final UiSettings uiSettings = new UiSettings();
    public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    /**
     * Null until moveCamera, unlike GoogleMap's.
     */
    private CameraPosition cameraPosition;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    /**
     * The real addMarker returns a Marker; this returns nothing.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void clear() {
        markers.clear();
    }
}
