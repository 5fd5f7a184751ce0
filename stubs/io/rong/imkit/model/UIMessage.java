/* Stand-in for Rong IM's kit UIMessage: a message as the conversation list shows it. */
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage extends Message {

    public static UIMessage obtain(Message message) {
        // Copies only these six fields; Rong's obtain copies the rest as well.
        UIMessage uiMessage = new UIMessage();
        uiMessage.setConversationType(message.getConversationType());
        uiMessage.setTargetId(message.getTargetId());
        uiMessage.setMessageId(message.getMessageId());
        uiMessage.setSenderUserId(message.getSenderUserId());
        uiMessage.setContent(message.getContent());
        uiMessage.setSentTime(message.getSentTime());
        return uiMessage;
    }
}
