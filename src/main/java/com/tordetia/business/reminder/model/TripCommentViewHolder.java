/*
 * Fills the shared reminder layout with a trip review notice. For user types other than 0 it shows
 * a subtitle naming the traveller and a single view-detail button. That button closes the dialog
 * and opens the order. The host's isNeedChangeType picks the route: a deep-link string passed to
 * changeType, or a direct OrderFormActivity start. For type 0 this method leaves the buttons as
 * they were.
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

/**
 * 提醒评论
 */
public class TripCommentViewHolder extends ReminderInfoViewHolder {

    @Override
    public void render(final PushMessageModel pushMessageModel) {

        serviceName.setText(pushMessageModel.getServiceName());
        title.setText(ResHelper.getString(R.string.book_popup_review));

        if (pushMessageModel.getUserType() != 0) {
            subTitle.setText(ResHelper.getString(R.string.book_popup_review_desc, pushMessageModel.getTravllerNick()));
            secondAction.setText(ResHelper.getString(R.string.operation_view_detail));
            firstAction.setVisibility(View.GONE);
            secondAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();

                    // The order id is the push message id in both branches.
                    if (mWeakHostActivity.get().isNeedChangeType()) {
                        changeType("tordetia://order?oid=" + pushMessageModel.getMessageId());
                    } else {
                        OrderFormActivity.start(mWeakHostActivity.get(), pushMessageModel.getMessageId());
                    }
                }
            });
        }

        // The date is shown in GMT at day precision, as in the other reminder holders.
        TimeStamp serviceTimeStamp = TimeStamp.parse(pushMessageModel.getServiceDate(),
                DateUtils.getGmtTimeZone());
        String targetTime = DateUtils.format(serviceTimeStamp,
                OutputTime.create(OutputTime.OutputType.Type_DAY, DateUtils.getGmtTimeZone()));

        dateText.setText(targetTime);
        actionStatus.setText(ResHelper.getString(R.string.correct_icon));
    }
}
