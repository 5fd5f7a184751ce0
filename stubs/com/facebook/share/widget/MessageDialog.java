/* Stand-in for the Facebook SDK's MessageDialog: no Messenger share service is reachable here, so it can show nothing. */
package com.facebook.share.widget;

import android.support.v4.app.Fragment;

import com.facebook.share.model.ShareLinkContent;

public final class MessageDialog {

    public static boolean canShow(Class<?> contentType) {
        return false;
    }

    public static void show(Fragment fragment, ShareLinkContent content) {
        throw new IllegalStateException("Messenger sharing is not available");
    }
}
