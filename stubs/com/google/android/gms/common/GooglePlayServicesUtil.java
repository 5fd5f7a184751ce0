/* Stand-in for Google Play services GooglePlayServicesUtil: answers from the static setting `availability`,
 * SERVICE_MISSING by default (no Play services on this host); a test may set SUCCESS. */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
    public static int availability = ConnectionResult.SERVICE_MISSING;

    public static int isGooglePlayServicesAvailable(Context context) {
        return availability;
    }
}
