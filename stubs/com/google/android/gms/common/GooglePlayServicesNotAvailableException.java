/* Stand-in for Google Play services GooglePlayServicesNotAvailableException. */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    /**
     * The code is dropped here; Play services keeps it in errorCode.
     */
    public GooglePlayServicesNotAvailableException(int errorCode) {
    }
}
