/*
 * Shows a popup screen for one push message. onCreate reads a serialized PushMessageModel from the
 * DATA_KEY extra, or finishes at once if the extra is missing. It then compares the message's user
 * type with the logged-in user's role, and stores the result in needChangeType. It picks a
 * ReminderViewHolder from the message type and, if one exists, sets its layout, builds it on this
 * activity and renders the message. The holders later call back isNeedChangeType on this activity
 * to decide how their buttons navigate.
 */
package com.tordetia.business.reminder;

import android.app.Activity;
import android.os.Bundle;

import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.reminder.model.ConfirmFailViewHolder;
import com.tordetia.business.reminder.model.ConfirmSuccessViewHolder;
import com.tordetia.business.reminder.model.FinderReceiveModifyOrderViewHolder;
import com.tordetia.business.reminder.model.FinderReceiveOrderViewHolder;
import com.tordetia.business.reminder.model.OrderCancelViewHolder;
import com.tordetia.business.reminder.model.PaySuccessViewHolder;
import com.tordetia.business.reminder.model.ReminderViewHolder;
import com.tordetia.business.reminder.model.StartingReminderViewHolder;
import com.tordetia.business.reminder.model.TripCommentViewHolder;
import com.tordetia.business.reminder.model.TripEndViewHolder;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.push.model.PushMessageModel;

/**
 * 类描述: 通用推送模版页面
 *
 */
public class RemindDialogActivity extends Activity {
  public static final String TYPE_KEY = "type";
  /**
   * Intent extra key for the PushMessageModel; onCreate casts it with getSerializableExtra.
   */
  public static final String DATA_KEY = "data";
  ReminderViewHolder reminderViewHolder;
  private PushMessageModel pushMessageModel;

  private boolean needChangeType = false;
  private boolean statusChange;

  /**
   * Maps message type codes to holders. Codes outside the nine cases, such as 1, 4 or 10, leave
   * reminderViewHolder null, and onCreate then finishes without showing anything. For -1 a finish
   * is requested, and no case matches it.
   */
  private void bindViewHolder(int type) {
    if (type == -1) this.finish();
    switch (type) {
      case 9:
        reminderViewHolder = new TripEndViewHolder();
        break;
      case 6:
        reminderViewHolder = new PaySuccessViewHolder();
        break;
      case 15:
        reminderViewHolder = new FinderReceiveModifyOrderViewHolder();
        break;
      case 7:
        reminderViewHolder = new OrderCancelViewHolder();
        break;
      case 3:
        reminderViewHolder = new ConfirmSuccessViewHolder();
        break;
      case 12:
        reminderViewHolder = new ConfirmFailViewHolder();
        break;
      case 2:
        reminderViewHolder = new FinderReceiveOrderViewHolder();
        break;
      case 8:
        reminderViewHolder = new StartingReminderViewHolder();
        break;
      case 5:
        reminderViewHolder = new TripCommentViewHolder();
        break;
    }
  }

  public void setNeedChangeType(boolean needChangeType) {
    this.needChangeType = needChangeType;
  }

  public boolean isNeedChangeType() {
    return needChangeType;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if(getIntent().hasExtra(RemindDialogActivity.DATA_KEY)){
      pushMessageModel = (PushMessageModel) getIntent().getSerializableExtra(RemindDialogActivity.DATA_KEY);
    }else {
      finish();
      return;
    }

    // User type 0 marks a travel-side message. For example, if userType is 0 and
    // ctUserInfo.isTravel() is false, statusChange becomes true. With no logged-in user,
    // statusChange keeps its default of false.
    CtUserInfo ctUserInfo = LoginInstance.getInstance().getUserInfo();
    boolean isTravel = false;
    if(pushMessageModel.getUserType() == 0) isTravel = true;
    if(ctUserInfo != null) statusChange = ctUserInfo.isTravel() != isTravel;
    this.setNeedChangeType(statusChange);
    bindViewHolder(pushMessageModel.getMessageType());
    if (reminderViewHolder == null) {
      // no popup for this message type
      finish();
      return;
    }
    // Order matters: the layout comes from the holder, build then gets this activity as host, and
    // only after that does render fill in the message.
    setContentView(reminderViewHolder.withLayoutRes());
    reminderViewHolder.build(this);
    reminderViewHolder.render(pushMessageModel);
  }
}
