/* Stand-in for the Facebook SDK's MessengerUtils: asks the package manager whether Messenger is installed. */
package com.facebook.messenger;

import android.content.Context;
import android.content.pm.PackageManager;

public class MessengerUtils {
    public static final String PACKAGE_NAME = "com.facebook.orca";

    public static boolean hasMessengerInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
