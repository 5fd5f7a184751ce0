/* Stand-in for ShareSDK's ShareSDK: nothing to start or stop; platforms are the stand-in Platform. */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
