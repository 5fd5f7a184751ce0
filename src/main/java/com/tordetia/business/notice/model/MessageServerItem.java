/*
 * Holds a notification as the server sends it, as plain fields. messageId identifies it, and title
 * and content are its text. gmtCreated is the creation time, kept as the string received, and type
 * and isRead are int codes whose meanings the class comment gives.
 */
package com.tordetia.business.notice.model;

/**
 * 服务端下发的一条通知; type 1 系统消息 / 2 订单消息, isRead 为1时已读
 */
public class MessageServerItem {

    private String messageId;
    private int type;
    private String title;
    private String content;
    private String gmtCreated;
    /**
     * Kept as an int rather than a boolean; only the value 1 is documented as read.
     */
    private int isRead;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(String gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
