/*
 * An OrderItem that also carries an unread message count and implements IAdapterData for the
 * conversation list; the count is a plain field with no bounds.
 */
package com.tordetia.business.order.model;

import com.lab.adapter.IAdapterData;

/**
 * 会话列表中的订单, 带未读消息数
 */
public class ConversationOrderItem extends OrderItem implements IAdapterData {

    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
