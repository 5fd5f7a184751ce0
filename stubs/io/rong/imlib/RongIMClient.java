/* Stand-in for Rong IM's RongIMClient: an in-memory IM store; conversations are kept here, nothing is sent anywhere. */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Rong IM's ResultCallback also has an onError that takes an ErrorCode; this one has only
     * onSuccess, and nothing here ever fails.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);
    }

    public static abstract class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);
    }

    private static final RongIMClient instance = new RongIMClient();

    /** Conversations by "type:targetId", each its messages in order. */
    public final Map<String, List<Message>> conversations = new LinkedHashMap<String, List<Message>>();
    private int lastMessageId;

    public static RongIMClient getInstance() {
        return instance;
    }

    /**
     * Unlike Rong IM, which sends over the network and answers later, this stores the message and
     * calls back at once on the caller's thread, and ignores pushContent and pushData.
     */
    public synchronized Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                            String pushContent, String pushData, SendMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setMessageId(++lastMessageId);
        message.setSentTime(System.currentTimeMillis());
        String key = type.getName() + ":" + targetId;
        if (!conversations.containsKey(key)) {
            conversations.put(key, new ArrayList<Message>());
        }
        conversations.get(key).add(message);
        if (callback != null) {
            callback.onSuccess(message.getMessageId());
        }
        return message;
    }

    public synchronized void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        for (List<Message> messages : conversations.values()) {
            for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
                int id = it.next().getMessageId();
                for (int messageId : messageIds) {
                    if (id == messageId) {
                        it.remove();
                        break;
                    }
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }
}
