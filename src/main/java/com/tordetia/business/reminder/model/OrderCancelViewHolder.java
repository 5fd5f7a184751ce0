/*
 * Renders the popup shown when an order is cancelled. It shows a warning icon in the mango_ffbb00
 * color and a subtitle chosen by the message's user type. It offers one view-detail button, which
 * dismisses the popup and opens the order identified by the message id. The order opens through
 * changeType when the roles differ, or through OrderFormActivity otherwise.
 */
package com.tordetia.business.reminder.model;

import android.view.View;

import com.tordetia.business.order.detail.OrderFormActivity;
import com.tordetia.push.model.PushMessageModel;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.time.DateUtils;
import com.tordetia.util.time.OutputTime;
import com.tordetia.util.time.TimeStamp;

public class OrderCancelViewHolder extends ReminderInfoViewHolder {

  @Override
  public void render(final PushMessageModel object) {
    serviceName.setText(object.getServiceName());
    title.setText(ResHelper.getString(R.string.book_popup_cancel));
    // User type 0 selects the _ft text; any other value, such as 1, selects the _fi text.
    if (object.getUserType() == 0) {
      subTitle.setText(ResHelper.getString(R.string.book_popup_cancel_desc_ft));
    } else {
      subTitle.setText(ResHelper.getString(R.string.book_popup_cancel_desc_fi));
    }
    String dateTime = DateUtils.format(TimeStamp.parse(object.getServiceDate(), DateUtils.getGmtTimeZone()),
        OutputTime.create(OutputTime.OutputType.Type_DAY, DateUtils.getGmtTimeZone()));
    dateText.setText(dateTime);
    actionStatus.setText(ResHelper.getString(R.string.attention_icon));
    actionStatus.setTextColor(ResHelper.getColor2(R.color.mango_ffbb00));
    firstAction.setText(ResHelper.getString(R.string.operation_view_detail));
    firstAction.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        if (mWeakHostActivity.get().isNeedChangeType()) {
          // The message id is passed as the oid of the order link.
          changeType(String.format("tordetia://order?oid=%s", object.getMessageId()));
        } else {
          OrderFormActivity.start(mWeakHostActivity.get(), object.getMessageId());
        }
      }
    });
    // Only the view-detail action is offered.
    secondAction.setVisibility(View.GONE);
  }
}
