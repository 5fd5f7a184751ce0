/* Stand-in for ShareSDK's Platform: a sign-in/sharing platform account. No platform is reachable here, so none is
 * ever signed in: showUser answers onError, and there is no account to remove. */
package cn.sharesdk.framework;

import android.content.Context;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener listener;

    public Platform(Context context) {
        name = getClass().getSimpleName();
    }

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " sign-in is not available"));
        }
    }

    public void removeAccount(boolean removeCookie) {
    }
}
