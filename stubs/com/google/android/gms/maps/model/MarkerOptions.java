/* Stand-in for Google Play services maps MarkerOptions: a marker the map keeps. */
package com.google.android.gms.maps.model;

public class MarkerOptions {
    private String title;

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public String getTitle() {
        return title;
    }
}
