/*
 * Builds request objects for the message APIs and hands each one to the given ApiProxy to send
 * asynchronously. Each static method creates a fresh CtApiRequest, sets the API name and adds
 * parameters. It then wraps the request in a CtRemoteBusiness and calls callAsync with a ParseType
 * that describes how the reply is parsed. No state is kept between calls. Only getMessageList asks
 * for a typed reply, a list of MessageServerItem; the others pass a default ParseType.
 */
package com.tordetia.apiservice;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.tordetia.app.rong.model.RongMessageModel;
import com.tordetia.business.notice.model.MessageServerItem;
import com.lab.network.model.CtApiRequest;
import com.lab.network.model.CtRemoteBusiness;
import com.lab.network.model.ParseType;
import com.lab.network.proxy.ApiProxy;

import io.rong.imlib.RongIMClient;

import java.util.List;

/**
 * 消息相关接口
 */
public class MessageService {

    /**
     * start and size are passed through unchecked, so any paging arithmetic or bounds checking is
     * left to the caller.
     */
    public static void getMessageList(final ApiProxy apiProxy, int userType, int start, int size) {
        final CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getMessageList");
        ctApiRequest.addParam("userType", userType);
        ctApiRequest.addParam("start", start);
        ctApiRequest.addParam("size", size);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        // The anonymous TypeReference subclass keeps the generic argument, so the reply can be
        // parsed as List<MessageServerItem> rather than as a raw List.
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(new TypeReference<List<MessageServerItem>>() {
        }.getType()));
    }

    public static void deleteMessage(final ApiProxy apiProxy, String messageId) {
        final CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("deleteMessage");
        // A null or empty messageId is left out rather than sent as a blank value, and the request
        // is still dispatched without it.
        if (!TextUtils.isEmpty(messageId))
            ctApiRequest.addParam("messageId", messageId);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType());
    }

    public static void setMessageBeRead(final ApiProxy apiProxy, String messageId, String timeStamp, String orderId) {
        final CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("setMessageBeRead");
        if (!TextUtils.isEmpty(messageId))
            ctApiRequest.addParam("messageId", messageId);

        //isRead是1
        ctApiRequest.addParam("isRead", "1");
        // timeStamp and orderId follow the same rule as messageId and are added only when
        // non-empty, while isRead is always sent.
        if (!TextUtils.isEmpty(timeStamp))
            ctApiRequest.addParam("timeStamp", timeStamp);
        if (!TextUtils.isEmpty(orderId))
            ctApiRequest.addParam("orderId", orderId);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType());
    }

    public static void putDialog(final ApiProxy apiProxy, String orderId, String receiver, String send, int contentType, String content, String sid, RongMessageModel rongMessageModel, RongIMClient.ErrorCode errorCode) {
        final CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("putDialog");
        // Unlike the other methods, these values are added without empty checks, so null or empty
        // strings reach addParam as given.
        ctApiRequest.addParam("orderId", orderId);
        ctApiRequest.addParam("receiver", receiver);
        ctApiRequest.addParam("send", send);
        ctApiRequest.addParam("dialogType", contentType);
        ctApiRequest.addParam("content", content);
        ctApiRequest.addParam("sid", sid);
        // statusMsg is built by string concatenation, so an error code whose value is 5 yields
        // {status:5,client:android}; with no error code, a fixed status 0 text is sent instead.
        if (errorCode != null)
            ctApiRequest.addParam("statusMsg", "{status:" + errorCode.getValue() + ",client:android}");
        else
            ctApiRequest.addParam("statusMsg", "{status:0, client:android}");
        // Without a message model, the isSucceed, timeStamp and isFirstPost parameters are left
        // out entirely.
        if (rongMessageModel != null) {
            ctApiRequest.addParam("isSucceed", rongMessageModel.isSuccess() ? "1" : "0");
            ctApiRequest.addParam("timeStamp", rongMessageModel.getTimeStamp());

            // A send count of 0 gives isFirstPost "1"; any other count, such as 2, gives "0".
            ctApiRequest.addParam("isFirstPost", rongMessageModel.getSendCount() == 0 ? "1" : "0");

        }

        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType());
    }
}
