/* Stand-in for AMap's location SDK AMapLocation: an android Location with the country and province of the fix. */
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
    private String country;
    private String province;
    /**
     * Always code 0 here, unlike AMap's per-fix error.
     */
    private final AMapLocException exception = new AMapLocException(0);

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public AMapLocException getAMapException() {
        return exception;
    }
}
