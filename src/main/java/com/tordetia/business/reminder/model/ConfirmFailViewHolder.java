package com.tordetia.business.reminder.model;

import android.app.Activity;
import android.view.View;

import com.tordetia.business.home.IndexActivity;
import com.tordetia.business.order.OrderCreateActivity;
import com.tordetia.push.model.PushMessageModel;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.time.DateUtils;
import com.tordetia.util.time.OutputTime;
import com.tordetia.util.time.TimeStamp;

public class ConfirmFailViewHolder extends ReminderInfoViewHolder {

  @Override
  public void render(final PushMessageModel object) {
    serviceName.setText(object.getServiceName());
    title.setText(ResHelper.getString(R.string.book_popup_fail));
    // A count of 3 picks book_popup_fail_desc_2 with "3" passed as a string. A count of 1 or 0
    // picks the singular text.
    if (object.getPersonCount() > 1) {
      subTitle.setText(ResHelper.getString(R.string.book_popup_fail_desc_2, String.valueOf(object.getPersonCount())));
    } else {
      subTitle.setText(ResHelper.getString(R.string.book_popup_fail_desc_1));
    }
    // Parsing and output both use the GMT zone, so the displayed day matches the service date
    // string and is not shifted by the device zone.
    String dateTime = DateUtils.format(TimeStamp.parse(object.getServiceDate(), DateUtils.getGmtTimeZone()),
        OutputTime.create(OutputTime.OutputType.Type_DAY, DateUtils.getGmtTimeZone()));
    dateText.setText(dateTime);
    actionStatus.setText(ResHelper.getString(R.string.attention_icon));
    actionStatus.setTextColor(ResHelper.getColor2(R.color.mango_ffbb00));
    firstAction.setText(ResHelper.getString(R.string.book_operation_pick_another_date));
    secondAction.setText(ResHelper.getString(R.string.book_operation_book_other_trips));
    firstAction.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mWeakHostActivity.get().isNeedChangeType()) {
          // When the roles differ, the service id travels inside the createorder link rather than
          // as an argument to OrderCreateActivity.
          changeType(String.format("tordetia://createorder?sid=%s", object.getSid()));
        } else {
          OrderCreateActivity.start(mWeakHostActivity.get(), object.getSid());
        }
      }
    });

    secondAction.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The host is checked for null here before dismissing, because the activity is held only
        // through mWeakHostActivity.
        Activity activity = mWeakHostActivity.get();
        if (activity != null) {
          dismiss();
          if (mWeakHostActivity.get().isNeedChangeType()) {
            changeType("tordetia://recommend");
          } else {
            IndexActivity.gotoTab(activity, IndexActivity.RECOMMEND_TAB_INDEX);
          }
        }
      }
    });
  }
}
