/*
 * Builds a PushMessageModel and opens RemindDialogActivity with it under the extra key "data". The
 * model can come from an order plus the logged-in user, arrive ready-made, or come from an order
 * alone. The shared instance is created lazily on the first getInstance call and keeps no fields,
 * so each call is independent of the others.
 */
package com.tordetia.business.reminder.proxy;

import android.content.Context;
import android.content.Intent;

import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.business.reminder.RemindDialogActivity;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.push.model.PushMessageModel;

public class RemindProxy {
    private static RemindProxy sInstance;

    public static RemindProxy getInstance() {
        if (sInstance == null) {
            sInstance = new RemindProxy();
        }
        return sInstance;
    }

    /**
     * Fills the nick and head picture for both sides by role. When the logged-in user is a
     * traveller, the order supplies the insider's profile and the user supplies the traveller's;
     * otherwise it is the reverse. User type is 0 for a traveller and 1 otherwise, and the message
     * type is 8.
     */
    public void startReminderDialog(Context context, OrderItem orderItem) {
        CtUserInfo userInfo = LoginInstance.getInstance().getUserInfo();
        PushMessageModel pushMessageModel = new PushMessageModel();
        pushMessageModel.setServiceDate(orderItem.getServiceDate());
        pushMessageModel.setInsiderNick(userInfo.isTravel() ? orderItem.getUserNick() : userInfo.getNick());
        pushMessageModel.setInsiderHeadPic(userInfo.isTravel() ? orderItem.getHeadPic() : userInfo.getHeadPic());
        pushMessageModel.setTravllerNick(userInfo.isTravel() ? userInfo.getNick() : orderItem.getUserNick());
        pushMessageModel.setTravllerHeadPic(userInfo.isTravel() ? userInfo.getHeadPic() : orderItem.getHeadPic());
        pushMessageModel.setMessageType(8);

        int userType = userInfo.isTravel() ? 0 : 1;
        pushMessageModel.setUserType(userType);

        Intent activityIntent = new Intent(context, RemindDialogActivity.class);
        activityIntent.putExtra("data", pushMessageModel);
        // The new-task flag lets the activity start from a context that is not an Activity, such
        // as the application context.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(activityIntent);

    }

    public void startReminderDialog(Context context, PushMessageModel pushMessageModel) {
        Intent activityIntent = new Intent(context, RemindDialogActivity.class);
        activityIntent.putExtra("data", pushMessageModel);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(activityIntent);
    }

    /**
     * Carries only the order's service date, service name and oid (as the message id), with user
     * type fixed at 1 and message type 9. No profile fields are set.
     */
    public void endReminderDialog(Context context, OrderItem orderItem) {
        PushMessageModel pushMessageModel = new PushMessageModel();
        pushMessageModel.setServiceDate(orderItem.getServiceDate());
        pushMessageModel.setServiceName(orderItem.getServiceName());
        pushMessageModel.setUserType(1);
        pushMessageModel.setMessageId(orderItem.getOid());
        pushMessageModel.setMessageType(9);

        Intent activityIntent = new Intent(context, RemindDialogActivity.class);
        activityIntent.putExtra("data", pushMessageModel);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(activityIntent);
    }
}
