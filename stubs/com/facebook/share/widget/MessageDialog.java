/* Stand-in for the Facebook SDK's MessageDialog: no Messenger share service is reachable here, so show() hands the
 * link to the Messenger app (com.facebook.orca) as a plain ACTION_SEND. */
package com.facebook.share.widget;

import android.support.v4.app.Fragment;

import com.facebook.messenger.MessengerUtils;
import com.facebook.share.model.ShareLinkContent;

public final class MessageDialog {

    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    public static void show(Fragment fragment, ShareLinkContent content) {
        fragment.startActivity(content.toSendIntent(MessengerUtils.PACKAGE_NAME));
    }
}
