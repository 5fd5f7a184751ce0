/* Stand-in for the Facebook SDK's ShareDialog: no Facebook share service is reachable here, so it can show nothing. */
package com.facebook.share.widget;

import android.support.v4.app.Fragment;

import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {

    public static boolean canShow(Class<?> contentType) {
        return false;
    }

    public static void show(Fragment fragment, ShareLinkContent content) {
        throw new IllegalStateException("Facebook sharing is not available");
    }
}
