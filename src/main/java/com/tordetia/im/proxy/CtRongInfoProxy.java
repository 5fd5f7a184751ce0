/*
 * Builds order-change notification messages and sends them into a discussion conversation whose id
 * is the order number. Both builders format a localized text from a string resource. They also
 * collect an extra map of placeholder tokens ([NICK], [DATE], [PERSON]).
 * CtInfoNotificationMsgItemProvider.obtainMessage packs that map with the text and the key.
 * sendSystemMessage then hands a finished message to RongCloudEvent. Callers reach one shared
 * instance through getInstance.
 */
package com.tordetia.im.proxy;

import com.tordetia.app.rong.RongCloudEvent;
import com.tordetia.im.CtInfoNotificationMsgItemProvider;
import com.tordetia.im.model.CTInformationNotificationMessage;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;

public class CtRongInfoProxy {

    /**
     * 是否开始发消息拦截
     */
    public final static boolean RONG_MSG_SEND_OPEN = true;
    /**
     * 是否开始收消息拦截
     */
    public final static boolean RONG_MSG_RECEIVE_OPEN = true;

    private static CtRongInfoProxy sInstance;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static CtRongInfoProxy getInstance() {
        if (sInstance == null) {
            sInstance = new CtRongInfoProxy();
        }
        return sInstance;
    }

    /**
     *
     * @param key notification type, also gives the text resource
     * @param userName name of user
     * @param timeMills -1 or time put under [DATE]
     * @param date null or string
     */
    public CTInformationNotificationMessage getCommonOrderChangeMessage(
            CtInfoNotificationMsgItemProvider.CtParamKey key,final String userName, long timeMills,String date) {
        String modify;
        // A null date formats the resource with the user name alone; otherwise the date fills a
        // second format argument.
        if (date == null) {
            modify = ResHelper.getString(key.commonRes, userName);
        } else {
            modify = ResHelper.getString(key.commonRes, userName, date);
        }
        HashMap<String, String> extra = new HashMap<>();
        extra.put("[NICK]", userName);
        // -1 means no time, so [DATE] is left out of extra; a value such as 1500 is stored as the
        // string "1500".
        if (timeMills != -1)
            extra.put("[DATE]", String.valueOf(timeMills));
        CTInformationNotificationMessage message = CtInfoNotificationMsgItemProvider.obtainMessage(
                modify,key,extra);
        return message;
    }

    public CTInformationNotificationMessage getModifyOrderMessage(String name, int personNum, long timeMills, String date) {
        String modify;
        CtInfoNotificationMsgItemProvider.CtParamKey key;
        // Only counts above 1 take the plural prefix and key; 1, 0 and negative counts take the
        // single-person ones.
        if (personNum > 1) {
            modify = ResHelper
                    .getString(R.string.BOOK_MSG_MODIFY_MORE_PRE);
            key = CtInfoNotificationMsgItemProvider.CtParamKey.BOOK_MSG_MODIFY_MORE;
        } else {
            modify = ResHelper
                    .getString(R.string.BOOK_MSG_MODIFY_ONE_PRE);
            key = CtInfoNotificationMsgItemProvider.CtParamKey.BOOK_MSG_MODIFY_ONE;
        }
        // Arguments go in the order name, date, person count; the chosen resource decides which of
        // them appear in the text.
        modify = String.format(modify, name, date, String
                .valueOf(personNum));
        HashMap<String, String> extra = new HashMap<String, String>();
        extra.put("[NICK]", name);
        // Unlike getCommonOrderChangeMessage, [DATE] is always put here, even when timeMills is
        // -1.
        extra.put("[DATE]", String.valueOf(timeMills));
        extra.put("[PERSON]", String.valueOf(personNum));
        CTInformationNotificationMessage message = CtInfoNotificationMsgItemProvider.obtainMessage(modify, key,extra);
        return message;
    }

    /**
     * 发送消息
     */
    public void sendSystemMessage(String orderNo, CTInformationNotificationMessage message,
                                         final RongIMClient.SendMessageCallback messageSentListener) {
        // orderNo is used as the discussion's target id, and the caller's callback is passed
        // through unchanged to receive the send result.
        RongCloudEvent
                .getInstance()
                .sendMessage(Conversation.ConversationType.DISCUSSION,orderNo,
                        message, null, null,
                        messageSentListener);
    }


}
