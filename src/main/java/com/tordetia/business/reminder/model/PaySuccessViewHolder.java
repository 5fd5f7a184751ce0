/*
 * Renders the popup shown when a payment succeeds. It fills the service name, a subtitle
 * containing the traveller nickname, the GMT day-precision date and a check icon. The first action
 * is hidden, and the second is an OK button that only dismisses the popup, with no navigation and
 * no role check.
 */
package com.tordetia.business.reminder.model;

import android.view.View;

import com.tordetia.push.model.PushMessageModel;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.time.DateUtils;
import com.tordetia.util.time.OutputTime;
import com.tordetia.util.time.TimeStamp;

public class PaySuccessViewHolder extends ReminderInfoViewHolder {

  @Override
  public void render(PushMessageModel object) {
    serviceName.setText(object.getServiceName());
    title.setText(ResHelper.getString(R.string.pay_operation_pay_feedback_suc));
    subTitle.setText(ResHelper.getString(R.string.book_popup_pay_desc, object.getTravllerNick()));
    String dateTime = DateUtils.format(TimeStamp.parse(object.getServiceDate(), DateUtils.getGmtTimeZone()),
        OutputTime.create(OutputTime.OutputType.Type_DAY, DateUtils.getGmtTimeZone()));
    dateText.setText(dateTime);
    actionStatus.setText(ResHelper.getString(R.string.correct_icon));
    secondAction.setText(ResHelper.getString(R.string.operation_ok_2));
    // Hiding the first action leaves the OK button as the only way to close the popup from its
    // buttons.
    firstAction.setVisibility(View.GONE);
    secondAction.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }
}
