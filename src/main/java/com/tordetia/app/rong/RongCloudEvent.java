/*
 * Lazily created singleton that passes message sends unchanged to the RongIM client.
 */
package com.tordetia.app.rong;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

/**
 * 融云IM的统一入口
 */
public class RongCloudEvent {
    private static RongCloudEvent sInstance;

    /**
     * Created on the first call and reused on every later call.
     */
    public static RongCloudEvent getInstance() {
        if (sInstance == null) {
            sInstance = new RongCloudEvent();
        }
        return sInstance;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, RongIMClient.SendMessageCallback callback) {
        // All six arguments are passed straight through; the outcome arrives only through the
        // callback, since this method returns nothing.
        RongIM.getInstance().getRongIMClient().sendMessage(type, targetId, content, pushContent, pushData, callback);
    }
}
