/* Stand-in for ShareSDK's Platform: a sign-in/sharing platform account. No platform is reachable here: showUser
 * hands back the user info that a test's own call put in {@link #accounts} for this platform, and answers onError
 * when there is none (the default). */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    /** Platform name -> the signed-in account's user info, as the platform's showUser hands it back. */
    public static final Map<String, HashMap<String, Object>> accounts = new HashMap<String, HashMap<String, Object>>();

    private final String name;
    private PlatformActionListener listener;

    public Platform(Context context) {
        name = getClass().getSimpleName();
    }

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        if (listener != null && accounts.containsKey(name)) {
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>(accounts.get(name)));
        } else if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " sign-in is not available"));
        }
    }

    /**
     * Empty here, so nothing is cleared; ShareSDK's removeAccount drops the stored authorization.
     */
    public void removeAccount(boolean removeCookie) {
    }
}
