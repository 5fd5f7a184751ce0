/*
 * Fills a reminder dialog for a push message. build looks up the dialog's views in the host
 * activity, keeps only a weak reference to that activity, wires the close icon to dismiss and
 * colours the two action buttons by the user's role. changeType asks the server to set the user
 * type. On a normal reply it stores the type, updates the login data and restarts the index screen
 * at the given scheme URL; otherwise it toasts the server message. build must run before dismiss
 * or changeType, since both read the weak reference it sets.
 */
package com.tordetia.business.reminder.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.tordetia.apiservice.UserApi;
import com.tordetia.business.home.IndexActivity;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.reminder.RemindDialogActivity;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.business.user.proxy.UserInfoProxy;
import com.tordetia.push.model.PushMessageModel;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.ViewUtils;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.schemeurl.constant.Scheme;
import com.lab.utils.ToastUtils;

import java.lang.ref.WeakReference;

public abstract class ReminderInfoViewHolder implements ReminderViewHolder<PushMessageModel> {

    TextView serviceName;
    IconTextView actionStatus;
    TextView subTitle;
    TextView title;
    TextView dateText;
    TextView firstAction;
    TextView secondAction;
    ImageView closeAction;

    /**
     * Weak so that this holder or a pending network callback does not keep a closed dialog
     * activity alive; every reader must handle a null result.
     */
    WeakReference<RemindDialogActivity> mWeakHostActivity;

    @Override
    public int withLayoutRes() {
        return R.layout.remind_info_dialog;
    }

    @Override
    public void build(RemindDialogActivity hostActivity) {
        serviceName = ViewUtils.findTextView(hostActivity, R.id.service_name);
        actionStatus = ViewUtils.findIconTextView(hostActivity, R.id.action_status);
        subTitle = ViewUtils.findTextView(hostActivity, R.id.sub_title);
        title = ViewUtils.findTextView(hostActivity, R.id.title);
        dateText = ViewUtils.findTextView(hostActivity, R.id.date_text);
        firstAction = ViewUtils.findTextView(hostActivity, R.id.first_action);
        secondAction = ViewUtils.findTextView(hostActivity, R.id.second_action);
        closeAction = ViewUtils.findImageView(hostActivity, R.id.close_button);

        mWeakHostActivity = new WeakReference<>(hostActivity);
        closeAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Both branches give the first action an outlined look with the theme colour and the
        // second a filled look with white text; only the drawables differ by whether the user is a
        // traveller.
        if (UserInfoProxy.getInstance().isTraveller()) {
            firstAction.setBackgroundResource(R.drawable.selector_white_corner_orange_line);
            firstAction.setTextColor(ResHelper.getThemeColor());

            secondAction.setBackgroundResource(R.drawable.selector_orange_rec_corner);
            secondAction.setTextColor(ResHelper.getColor2(R.color.ct_white));

        } else {
            firstAction.setBackgroundResource(R.drawable.selector_white_corner_blue_line);
            firstAction.setTextColor(ResHelper.getThemeColor());

            secondAction.setBackgroundResource(R.drawable.selector_blue_rec_corner);
            secondAction.setTextColor(ResHelper.getColor2(R.color.ct_white));
        }
    }

    public void dismiss() {
        // Does nothing when the activity has already been collected.
        Activity hostActivity = mWeakHostActivity.get();
        if (hostActivity != null) {
            hostActivity.finish();
        }
    }

    @OnClick(R.id.close_button)
    public void closeButton() { }

    public void changeType(final String schemeUrl) {
        final CtUserInfo userInfo = LoginInstance.getInstance().getUserInfo();
        // The value sent to the server and later stored: 1 when isTravel is true, 0 otherwise.
        final int type = userInfo.isTravel() ? 1 : 0;
        IProxyCallback proxyCallback = new IProxyCallback() {
            @Override
            public boolean onProxyResult(ProxyResult<?> pr) {
                CtApiResponse response = (CtApiResponse) pr.getData();
                if (response.isResponseNormal()) {
                    // The local user info changes only after the server reports a normal response.
                    userInfo.setType(type);
                    RemindDialogActivity hostActivity = mWeakHostActivity.get();
                    // If the dialog activity is gone, the in-memory type is already set, but the
                    // login data is not updated and no navigation happens.
                    if (hostActivity == null) {
                        return true;
                    }
                    // Passes the same user object that now carries the new type.
                    LoginInstance.update(hostActivity, userInfo, true);

                    Intent i = new Intent(hostActivity, IndexActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("SchemeUrl", Scheme.TORDETIA.getSchemeName());
                    i.setData(Uri.parse(schemeUrl));
                    i.putExtras(bundle);
                    // Clearing the task makes the index screen the new root, dropping the dialog
                    // and earlier screens; the scheme URL travels as the intent data.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    hostActivity.startActivity(i);
                } else {
                    // A failure with an empty message gives no feedback.
                    if (!TextUtils.isEmpty(response.msg)) {
                        ToastUtils.showToast(response.msg);
                    }
                }
                return true;
            }
        };
        ApiProxy proxy = new ApiProxy(proxyCallback);
        UserApi.changeUserType(proxy, type);
    }
}
