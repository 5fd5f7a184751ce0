/*
 * Renders the popup shown when a new order arrives. The subtitle names the traveller from the
 * message, the first action is hidden, and the second opens a conversation for the order. That
 * conversation opens either through the chat link, when the roles differ, or directly through
 * OrderFormActivity.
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

public class FinderReceiveOrderViewHolder extends ReminderInfoViewHolder {

  @Override
  public void render(final PushMessageModel object) {
    serviceName.setText(object.getServiceName());
    title.setText(ResHelper.getString(R.string.book_popup_new));
    // The traveller nickname from the message is substituted into the book_popup_new_desc string.
    subTitle.setText(ResHelper.getString(R.string.book_popup_new_desc, object.getTravllerNick()));
    String dateTime = DateUtils.format(TimeStamp.parse(object.getServiceDate(), DateUtils.getGmtTimeZone()),
        OutputTime.create(OutputTime.OutputType.Type_DAY, DateUtils.getGmtTimeZone()));
    dateText.setText(dateTime);
    actionStatus.setText(ResHelper.getString(R.string.correct_icon));
    secondAction.setText(ResHelper.getString(R.string.operation_contact_traveller));
    firstAction.setVisibility(View.GONE);
    secondAction.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        if (mWeakHostActivity.get().isNeedChangeType()) {
          // The message id is passed as the oid of the chat link.
          changeType(String.format("tordetia://chat?oid=%s", object.getMessageId()));
        } else {
          // The direct start runs only while the weakly held host activity is still available.
          if (mWeakHostActivity.get() != null) {
            OrderFormActivity.startConversation(mWeakHostActivity.get(), object.getMessageId());
          }
        }
      }
    });
  }
}
