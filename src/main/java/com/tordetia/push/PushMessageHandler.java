/*
 * For each Umeng custom push, parses the JSON payload into a PushMessageModel and records that a
 * new message arrived. It opens a reminder dialog through RemindProxy only for message types that
 * TypeKeyMap says need reminding.
 */
package com.tordetia.push;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tordetia.business.reminder.proxy.RemindProxy;
import com.tordetia.push.model.PushMessageModel;
import com.tordetia.push.model.TypeKeyMap;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * 友盟推送的自定义消息: 标记有新消息, 需要提醒的订单消息弹出提醒
 */
public class PushMessageHandler extends UmengMessageHandler {

    @Override
    public void dealWithCustomMessage(Context context, UMessage msg) {
        PushMessageModel pushMessageModel = JSON.parseObject(msg.custom, PushMessageModel.class);
        PushPrefs.saveNewMessageFlag(true);
        if (TypeKeyMap.isPushModelNeedRemind(pushMessageModel.getMessageType())) {
            RemindProxy.getInstance().startReminderDialog(context, pushMessageModel);
        }
    }
}
