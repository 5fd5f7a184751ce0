/*
 * Fills the shared reminder layout with an end-of-trip notice. User type 0 gets a review-now first
 * button that closes the dialog and opens the review screen for the message id. It uses a
 * deep-link string through changeType when the host reports isNeedChangeType, and CommentActivity
 * otherwise. Every other type gets an OK second button that only closes the dialog. Each branch
 * hides the button it does not use.
 */
package com.tordetia.business.reminder.model;

import android.view.View;

import com.tordetia.business.comment.CommentActivity;
import com.tordetia.push.model.PushMessageModel;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.time.DateUtils;
import com.tordetia.util.time.OutputTime;
import com.tordetia.util.time.TimeStamp;

/**
 * 行程结束提醒
 */
public class TripEndViewHolder extends ReminderInfoViewHolder {

    @Override
    public void render(final PushMessageModel pushMessageModel) {

        serviceName.setText(pushMessageModel.getServiceName());
        title.setText(ResHelper.getString(R.string.book_popup_finish));

        if (pushMessageModel.getUserType() == 0) {
            subTitle.setText(ResHelper.getString(R.string.book_popup_finish_desc_ft));
            firstAction.setText(ResHelper.getString(R.string.review_operation_review_now));
            secondAction.setVisibility(View.GONE);
            firstAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();

                    // The host is read again after dismiss, and the host itself decides between
                    // the deep link and the direct start.
                    if (mWeakHostActivity.get().isNeedChangeType()) {
                        changeType("tordetia://comment?oid=" + pushMessageModel.getMessageId());
                    } else {
                        CommentActivity.start(mWeakHostActivity.get(), pushMessageModel.getMessageId());
                    }
                }
            });
        } else {
            subTitle.setText(ResHelper.getString(R.string.book_popup_finish_desc_fi));
            secondAction.setText(ResHelper.getString(R.string.operation_ok_2));
            firstAction.setVisibility(View.GONE);
            secondAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        // The date uses the same GMT, day-precision formatting as the other reminder holders. It
        // is done after the branches so every user type shows it.
        TimeStamp serviceTimeStamp = TimeStamp.parse(pushMessageModel.getServiceDate(),
                DateUtils.getGmtTimeZone());
        String targetTime = DateUtils.format(serviceTimeStamp,
                OutputTime.create(OutputTime.OutputType.Type_DAY, DateUtils.getGmtTimeZone()));

        dateText.setText(targetTime);
        actionStatus.setText(ResHelper.getString(R.string.correct_icon));
    }
}
