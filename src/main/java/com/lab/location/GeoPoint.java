/*
 * Immutable longitude and latitude pair.
 */
package com.lab.location;

/**
 * 经纬度坐标
 */
public class GeoPoint {

    /** 没有可用定位时的坐标 */
    public static final GeoPoint DEFAULT = new GeoPoint(0, 0);

    /**
     * The constructor takes longitude first, then latitude.
     */
    public final double longitude;
    public final double latitude;

    public GeoPoint(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
