/*
 * Drives a result screen inside a SubmitSuccessActivity. build binds the views from the activity
 * and picks the action button background by user kind. render fills or hides the title, content
 * and action texts from a SubmitSuccessModel. doAction runs the navigation chosen by the model's
 * type. The activity is held only through a weak reference, so actions are skipped once it is
 * gone; call build, then render, then doAction, with setDataExtras before doAction when the type
 * reads the extras.
 */
package com.tordetia.business.setting.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.business.home.IndexActivity;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.setting.SubmitSuccessActivity;
import com.tordetia.business.setting.model.SubmitSuccessModel;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.user.CompleteBasicUserInfoActivity;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.service.R;

import java.lang.ref.WeakReference;

public class SuccessViewHolder {
    @Bind(R.id.main_title) TextView mainTitle;
    @Bind(R.id.content) TextView mContent;
    @Bind(R.id.return_action) TextView mReturnAction;

    /**
     * Weak reference, so the holder does not keep the activity alive; it is read only through
     * getActivity.
     */
    private WeakReference<SubmitSuccessActivity> activityReference;
    /**
     * Extras read only by the COMPLETE_INSIDER_INFO action; may stay null.
     */
    private Bundle mBundle;

    public void setDataExtras(Bundle extras){
        mBundle = extras;
    }

    public int withLayoutRes() {
        return R.layout.ct_commit_feedback_page;
    }

    public void build(SubmitSuccessActivity activity) {
        activityReference = new WeakReference<>(activity);
        ButterKnife.bind(this, activity);

        // Traveller means logged out, or logged in with user info flagged as travel; the
        // short-circuit calls getUserInfo only when logged in.
        boolean isTraveller = !LoginInstance.getInstance().isLogin() || LoginInstance.getInstance().getUserInfo().isTravel();
        if (isTraveller) {
            mReturnAction.setBackgroundResource(R.drawable.selector_orange_rec_corner);
        } else {
            mReturnAction.setBackgroundResource(R.drawable.selector_blue_rec_corner);
        }
    }

    public void render(SubmitSuccessModel model) {
        // TextUtils.isEmpty treats null and "" alike, so a missing title hides the view instead of
        // showing blank text; the content and action views follow the same rule.
        if (!TextUtils.isEmpty(model.getTitle())) {
            mainTitle.setVisibility(View.VISIBLE);
            mainTitle.setText(model.getTitle());
        } else {
            mainTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.getContent())) {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(model.getContent());
        } else {
            mContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.getActionText())) {
            mReturnAction.setVisibility(View.VISIBLE);
            mReturnAction.setText(model.getActionText());
        } else {
            mReturnAction.setVisibility(View.GONE);
        }
    }

    public void doAction(SubmitSuccessModel model) {
        if (null != getActivity()) {
            boolean isTraveller = !LoginInstance.getInstance().isLogin() || LoginInstance.getInstance().getUserInfo().isTravel();
            // Types not listed here do nothing, and model.getType() must not be null, since
            // switching on a null enum throws.
            switch (model.getType()) {
                case CREATE_TRIP:
                    IndexActivity.gotoTab(getActivity(), 0);
                    getActivity().finish();
                    break;
                case FEEDBACK_SUCCESS:
                    getActivity().finish();
                    break;
                // Unlike the other cases, the activity is not finished here after the tab switch.
                case CANCEL_ORDER:
                    if (isTraveller) {
                        IndexActivity.gotoTab(getActivity(), IndexActivity.RECOMMEND_TAB_INDEX);
                    } else {
                        IndexActivity.gotoTab(getActivity(), IndexActivity.ORDER_TAB_INDEX);
                    }
                    break;
                case VERIFIED_SUCCESS:
                    // Depends on the text currently in the content view, not on the model; if it
                    // is empty, the page stays open and no result is set.
                    if (!TextUtils.isEmpty(mContent.getText())) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    break;
                case COMPLETE_INSIDER_INFO:
                    if(mBundle != null){
                        ServiceInfo serviceInfo = (ServiceInfo) mBundle.getSerializable("service_info");
                        CtUserInfo userInfo = (CtUserInfo) mBundle.getSerializable("userinfo");
                        // Bundle.getInt yields 0 when the key is absent.
                        int type = mBundle.getInt("type");
                        CompleteBasicUserInfoActivity.startActivity(getActivity(), serviceInfo, userInfo, type);
                    }
                    // Finishes even when no extras were given and nothing was started.
                    getActivity().finish();
                    break;
            }
        }
    }

    private SubmitSuccessActivity getActivity() {
        // Null before build has run or after the activity has been collected.
        return null != activityReference && null != activityReference.get() ? activityReference.get() : null;
    }

}
