/* Stand-in for AMap's 2D map SDK MarkerOptions: a marker the map keeps. */
package com.amap.api.maps2d.model;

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
