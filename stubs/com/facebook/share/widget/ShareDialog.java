/* Stand-in for the Facebook SDK's ShareDialog: no Facebook share service is reachable here, so show() hands the
 * link to the Facebook app (com.facebook.katana) as a plain ACTION_SEND. */
package com.facebook.share.widget;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {

    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    public static void show(Fragment fragment, ShareLinkContent content) {
        fragment.startActivity(content.toSendIntent("com.facebook.katana"));
    }
}
