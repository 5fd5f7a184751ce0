/*
 * View contract for a load-more notice list that opens, deletes and counts notices.
 */
package com.tordetia.business.notice.ui;

import com.tordetia.app.base.ILoadMoreListView;

/**
 * 通知列表
 */
public interface IMessageListView extends ILoadMoreListView<MessageMode>{

    void jumpMessage(MessageMode mode);
    void deleteMessage(MessageMode mode);
    int getSize();
}
