/* Stand-in for AMap's 2D map SDK UiSettings: the map's control switches. */
package com.amap.api.maps2d;

public class UiSettings {
    /**
     * Every switch is ignored here, unlike AMap's.
     */
    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
