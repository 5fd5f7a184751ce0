/* Stand-in for Umeng push's UmengRegistrar: the registration id that PushAgent.enable() gave this device, "" before. */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PushAgent.PREFS, Context.MODE_PRIVATE).getString(PushAgent.KEY_REGISTRATION_ID, "");
    }
}
