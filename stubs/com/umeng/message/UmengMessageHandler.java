/* Stand-in for Umeng push's UmengMessageHandler: the app's handler of the messages that PushAgent delivers. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    /** A custom (pass-through) message; the SDK itself does nothing with it. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
