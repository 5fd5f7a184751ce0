/* Stand-in for Google Play services PlacePicker: building the picker needs Play services (see
 * GooglePlayServicesUtil.availability); the place it returns is the one a test puts in `picked`. */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLngBounds;

public class PlacePicker {
    public static Place picked;

    public static Place getPlace(Intent data, Context context) {
        return picked;
    }

    public static class IntentBuilder {
        public IntentBuilder setLatLngBounds(LatLngBounds bounds) {
            return this;
        }

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
            if (result != ConnectionResult.SUCCESS) {
                // Every failing status gives the not-available exception here; Play services
                // throws the repairable one when the user can fix the problem.
                throw new GooglePlayServicesNotAvailableException(result);
            }
            return new Intent("com.google.android.gms.location.places.ui.PICK_PLACE");
        }
    }
}
