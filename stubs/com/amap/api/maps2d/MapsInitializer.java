/* Stand-in for AMap's 2D map SDK MapsInitializer: nothing to load for the stand-in map. */
package com.amap.api.maps2d;

import android.content.Context;
import android.os.RemoteException;

public class MapsInitializer {

    public static void initialize(Context context) throws RemoteException {
    }
}
