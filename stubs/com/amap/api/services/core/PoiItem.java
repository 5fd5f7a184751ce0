/* Stand-in for AMap's search SDK PoiItem: one place found by PoiSearch. */
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint point;
    private final String title;
    private final String snippet;

    /**
     * poiId is dropped; AMap's PoiItem keeps it for getPoiId.
     */
    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
