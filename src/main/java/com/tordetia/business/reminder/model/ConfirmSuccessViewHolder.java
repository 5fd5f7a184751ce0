/*
 * Renders the popup shown when a booking is confirmed. It offers a single pay-now button and hides
 * the second action. Tapping it dismisses the popup. If the roles differ, the message id goes to
 * changeType as the pay link's oid. Otherwise the order is requested by message id, and the
 * payment page opens for the returned order unless its price formats to "0.00".
 */
package com.tordetia.business.reminder.model;

import android.view.View;

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.business.pay.PayOrderPageActivity;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.push.model.PushMessageModel;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.time.DateUtils;
import com.tordetia.util.time.OutputTime;
import com.tordetia.util.time.TimeStamp;
import com.lab.app.AppContextHolder;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.NumberUtils;

public class ConfirmSuccessViewHolder extends ReminderInfoViewHolder {

  private ServiceInfo serviceInfo;
  @Override
  public void render(final PushMessageModel object) {
    serviceName.setText(object.getServiceName());
    title.setText(ResHelper.getString(R.string.book_popup_suc));
    if (object.getPersonCount() > 1) {
      try {
        // Unlike the failure popup, the count is passed as a number rather than a string.
        subTitle.setText(ResHelper.getString(R.string.book_popup_suc_desc_2, object.getPersonCount()));
      }catch(NumberFormatException e){
      }
    } else {
      subTitle.setText(ResHelper.getString(R.string.book_popup_suc_desc_1));
    }
    // dateText is set twice. The GMT day format is replaced by the short date parsed with the
    // yyyy-MM-dd pattern, so the second value is what shows.
    String dateTime = DateUtils.format(TimeStamp.parse(object.getServiceDate(), DateUtils.getGmtTimeZone()),
        OutputTime.create(OutputTime.OutputType.Type_DAY, DateUtils.getGmtTimeZone()));
    dateText.setText(dateTime);
    long destinationTime = DateUtils.parseTime(object.getServiceDate(), "yyyy-MM-dd");
    dateText.setText(DateUtils.formatDateShort(AppContextHolder.context, destinationTime));
    actionStatus.setText(ResHelper.getString(R.string.correct_icon));
    firstAction.setText(ResHelper.getString(R.string.pay_operation_pay_now));
    // Only the pay action is offered, so the second button is removed from layout entirely.
    secondAction.setVisibility(View.GONE);
    firstAction.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        if (mWeakHostActivity.get().isNeedChangeType()) {
          // The message id serves as the order id both in this link and in the requestOrder call
          // below.
          changeType(String.format("tordetia://pay?oid=%s", object.getMessageId()));
        } else {
          ApiRequests.requestOrder(new ApiProxy(new IProxyCallback() {
            @Override
            public boolean onProxyResult(ProxyResult<?> result) {
              // The callback acts only when the response is non-null, has code 0 and carries an
              // OrderItem. Any other outcome does nothing, and false is always returned.
              CtApiResponse ctApiResponse = (CtApiResponse) result.getData();
              if (ctApiResponse != null) {
                if (ctApiResponse.code == 0) {
                  if (ctApiResponse.result instanceof OrderItem) {
                    OrderItem mOrderItem = (OrderItem) ctApiResponse.result;
                    // A price formatting to "0.00" leaves nothing to pay, so the popup is
                    // dismissed instead of opening PayOrderPageActivity.
                    if ("0.00".equals(NumberUtils.formatPrice(mOrderItem.getServicePrice()))) {
                      dismiss();
                    } else {
                      PayOrderPageActivity.startActivity(mWeakHostActivity.get(), mOrderItem.getOid());
                    }
                  }
                }
              }
              return false;
            }
          }), object.getMessageId());
        }
      }
    });
  }
}
