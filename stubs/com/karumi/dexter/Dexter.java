/* Stand-in for Dexter (runtime permissions): answers from the real Android permission state of the context given
 * to initialize(); it shows no permission dialog. */
package com.karumi.dexter;

import android.content.Context;
import android.content.pm.PackageManager;

import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public final class Dexter {
    private static Context context;
    private static boolean requestOngoing;

    public static void initialize(Context context) {
        Dexter.context = context.getApplicationContext();
    }

    public static boolean isRequestOngoing() {
        return requestOngoing;
    }

    public static void checkPermission(PermissionListener listener, String permission) {
        // The flag lasts only through the listener call, whereas Dexter keeps a request ongoing
        // until the user answers.
        requestOngoing = true;
        try {
            PermissionRequest request = new PermissionRequest(permission);
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionGranted(new PermissionGrantedResponse(request));
            } else {
                listener.onPermissionDenied(new PermissionDeniedResponse(request, false));
            }
        } finally {
            requestOngoing = false;
        }
    }
}
