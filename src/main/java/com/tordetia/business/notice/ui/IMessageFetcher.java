/*
 * Loads notices as MessageMode lists, the first page or more from an index, and deletes one notice
 * by id.
 */
package com.tordetia.business.notice.ui;

import com.tordetia.app.base.CtApiCallback;
import com.tordetia.app.base.ListFetchCallback;

/**
 * 通知数据获取
 */
public interface IMessageFetcher {
    void getMessageList(ListFetchCallback<MessageMode> callback);

    void getMessageListWithMore(int index, ListFetchCallback<MessageMode> callback);

    void deleteMessage(String messageId, CtApiCallback callback);
}
