/* Stand-in for Google Play services maps LatLngBounds: a south-west/north-east box. */
package com.google.android.gms.maps.model;

public class LatLngBounds {
    public LatLngBounds(LatLng southwest, LatLng northeast) {
    }
}
