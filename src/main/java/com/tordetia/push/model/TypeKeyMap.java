/*
 * Names the int codes of push message kinds and decides which kinds should trigger a reminder. A
 * static initializer fills a list with nine of the codes once, when the class loads, and
 * isPushModelNeedRemind answers by checking membership in that list.
 */
package com.tordetia.push.model;

import java.util.ArrayList;
import java.util.List;

public class TypeKeyMap {


    public static final int kSystenMsg = 1;//系统消息
    public static final int kBuyOrderMsg = 2;//预订订单
    public static final int kConfirmOrderMsg = 3;//确认订单
    public static final int kDiaLogMsg = 4;
    public static final int kCommentMsg = 5;//订单评论消息
    public static final int kPaidOrderMsg = 6; //订单已完成支付的消息
    public static final int kCancelOrderMsg = 7;//取消订单
    public static final int kBeginOrderMsg = 8;//开始陪游
    public static final int kEndOrderMsg = 9;//结束陪游
    public static final int kInvalidOrderMsg = 10;//过期订单提醒
    public static final int kReadyOrderMsg = 11;
    public static final int kRefuseOrderMsg = 12;//订单拒绝
    public static final int kDrawMoneyMsg = 13;//提现相应通知
    public static final int kModifyOrderMsg = 15;//行程调整

    /**
     * Only the static block writes this list; codes 1, 4, 10, 11 and 13 are left out, so those
     * kinds never remind, and 14 has no constant at all.
     */
    private static List<Integer> keyReminderList = new ArrayList<>();

    //需要提醒的消息类型
    static {
        keyReminderList.add(kBuyOrderMsg);
        keyReminderList.add(kConfirmOrderMsg);
        keyReminderList.add(kCancelOrderMsg);
        keyReminderList.add(kRefuseOrderMsg);
        keyReminderList.add(kPaidOrderMsg);
        keyReminderList.add(kBeginOrderMsg);
        keyReminderList.add(kEndOrderMsg);
        keyReminderList.add(kCommentMsg);
        keyReminderList.add(kModifyOrderMsg);
    }

    /**
     * The int is boxed to Integer and compared with equals, so matching is by value; for example 7
     * returns true, while 13 and any code outside the table return false.
     */
    public static boolean isPushModelNeedRemind(int messageType) {
        return keyReminderList.contains(messageType);
    }
}
