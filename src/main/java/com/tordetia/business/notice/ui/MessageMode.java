/*
 * Holds one notice as a serializable, adapter-ready value, so it can travel in an intent extra to
 * the detail screen. getInstance maps a server item into it, keeping the raw creation time and a
 * formatted display date side by side.
 */
package com.tordetia.business.notice.ui;

import com.tordetia.business.notice.model.MessageServerItem;
import com.lab.adapter.IAdapterData;
import com.lab.utils.DimenUtils;

import java.io.Serializable;

/**
 * 通知实体类
 */
public class MessageMode implements IAdapterData, Serializable {

    /**
     * Type codes compared against type; the detail screen singles out only SYSTEM_TYPE.
     */
    public static final int SYSTEM_TYPE= 1;
    public static final int ORDER_TYPE= 2;

    protected String name;
    protected String id;
    protected String date;
    protected String content;
    /**
     * Defaults to false and is not set by the constructor; only setIsLeft changes it.
     */
    protected boolean isLeft = false;
    protected boolean isRead ;
    protected int type;
    protected String gmtCreated;



    /**
     * The data argument is stored as content, and isLeft keeps its default.
     */
    public MessageMode(final String name, final String id, final String date, final String data, boolean isRead,int type, String gmtCreated) {
        this.name = name;
        this.id = id;
        this.date = date;
        this.content = data;
        this.isRead = isRead;
        this.type = type;
        this.gmtCreated =gmtCreated;
    }

    /**
     * isRead is true only when the server flag equals 1, so 0, 2 or any other value gives false;
     * gmtCreated is used twice, once formatted into date and once kept raw.
     */
    public static MessageMode getInstance(MessageServerItem item) {
        return new MessageMode(item.getTitle(),
                               item.getMessageId(),
                               DimenUtils.formatDate(item.getGmtCreated()),
                               item.getContent(),
                               item.getIsRead() == 1 ? true :false,
                               item.getType(), item.getGmtCreated());
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(final String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(String gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
