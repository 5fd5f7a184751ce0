/* Stand-in for Umeng push's PushAgent: no push server here. enable() registers this device (a registration id kept
 * in SharedPreferences "umeng_push", which UmengRegistrar reads); deliver() is the push service's side: it hands a
 * custom message that a run or test gives it to the app's message handler, once the device is registered. */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    static final String PREFS = "umeng_push";
    static final String KEY_REGISTRATION_ID = "registration_id";

    private static final PushAgent instance = new PushAgent();

    private Context context;
    private UmengMessageHandler messageHandler;

    public static PushAgent getInstance(Context context) {
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void enable() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_REGISTRATION_ID)) {
            // Registers at once and offline; Umeng registers with its server asynchronously, so
            // there the registration id can still be empty right after enable().
            prefs.edit().putString(KEY_REGISTRATION_ID, UUID.randomUUID().toString().replace("-", "")).commit();
        }
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    /** Delivers a custom message (its body as the push server sends it); none reaches an unregistered device. */
    public void deliver(String custom) {
        if (messageHandler == null || UmengRegistrar.getRegistrationId(context).isEmpty()) {
            return;
        }
        UMessage message = new UMessage();
        message.custom = custom;
        messageHandler.dealWithCustomMessage(context, message);
    }
}
