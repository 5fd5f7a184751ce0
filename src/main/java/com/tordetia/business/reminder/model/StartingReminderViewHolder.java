/*
 * Fills the trip-start reminder dialog from a push message. The host inflates the layout given by
 * withLayoutRes. build then looks up the date, the two avatar and name pairs and the close button,
 * and keeps a weak reference to the host. render must run after build because it writes into those
 * fields. Closing finishes the host activity if it still exists.
 */
package com.tordetia.business.reminder.model;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tordetia.business.reminder.RemindDialogActivity;
import com.tordetia.push.model.PushMessageModel;
import com.tordetia.service.R;
import com.tordetia.util.ViewUtils;
import com.tordetia.util.time.DateUtils;
import com.tordetia.util.time.OutputTime;
import com.tordetia.util.time.TimeStamp;
import com.lab.utils.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;

public class StartingReminderViewHolder implements ReminderViewHolder<PushMessageModel> {
    TextView dateText;

    CircleImageView finderAvatar;
    TextView finderName;
    CircleImageView travellerAvatar;
    TextView travellerName;
    View closeAction;


    /**
     * Held weakly so this holder does not keep a finished activity alive; dismiss reads it back.
     */
    WeakReference<Activity> mWeakHostActivity;

    @Override
    public int withLayoutRes() {
        return R.layout.remind_starting_dialog;
    }

    @Override
    public void build(RemindDialogActivity hostActivity) {
        dateText = ViewUtils.findTextView(hostActivity, R.id.date_text);
        finderAvatar = ViewUtils.findCircleImageView(hostActivity, R.id.finder_avatar);
        finderName = ViewUtils.findTextView(hostActivity, R.id.finder_name);
        travellerAvatar = ViewUtils.findCircleImageView(hostActivity, R.id.traveller_avatar);
        travellerName = ViewUtils.findTextView(hostActivity, R.id.traveller_name);
        closeAction = ViewUtils.findImageView(hostActivity, R.id.close_button);

        mWeakHostActivity = new WeakReference<Activity>(hostActivity);

        // The close button has no other effect than dismissing the dialog.
        closeAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    public void dismiss() {
        Activity hostActivity = mWeakHostActivity.get();
        // The activity may already have been collected, in which case closing does nothing.
        if (hostActivity != null) {
            hostActivity.finish();
        }
    }

    @Override
    public void render(PushMessageModel pushMessageModel) {
        // The service date is parsed and printed in GMT at day precision, so the shown day does
        // not shift with the device time zone.
        TimeStamp serviceTimeStamp = TimeStamp.parse(pushMessageModel.getServiceDate(),
                DateUtils.getGmtTimeZone());
        String targetTime = DateUtils.format(serviceTimeStamp,
                OutputTime.create(OutputTime.OutputType.Type_DAY, DateUtils.getGmtTimeZone()));

        dateText.setText(targetTime);
        String finderNickName, finderAvatarUrl, travellerAvatarUrl, travellerNickName;
        // User type 0 puts the traveller's nick and picture in the finder slots and the insider's
        // in the traveller slots. Any other value shows each party in its own slot.
        if (pushMessageModel.getUserType() == 0) {
            finderNickName = pushMessageModel.getTravllerNick();
            finderAvatarUrl = pushMessageModel.getTravllerHeadPic();
            travellerAvatarUrl = pushMessageModel.getInsiderHeadPic();
            travellerNickName = pushMessageModel.getInsiderNick();
        } else {
            finderNickName = pushMessageModel.getInsiderNick();
            finderAvatarUrl = pushMessageModel.getInsiderHeadPic();
            travellerAvatarUrl = pushMessageModel.getTravllerHeadPic();
            travellerNickName = pushMessageModel.getTravllerNick();
        }

        finderName.setText(finderNickName);
        travellerName.setText(travellerNickName);
        ImageLoaderUtils.displayPlaceholder(travellerAvatarUrl, travellerAvatar, null);
        ImageLoaderUtils.displayPlaceholder(finderAvatarUrl, finderAvatar, null);
    }
}
