/*
 * Builds a SubmitSuccessModel from a content type and string resources, then opens
 * SubmitSuccessActivity from a fragment with the caller's request code. launchTripSubmitSuccess
 * uses the create-trip type with a title, content and action text. launchInsiderInfoSuccess uses
 * the insider-info type with an empty title and adds service info, user info and an int type as
 * extras.
 */
package com.tordetia.util;

import android.os.Bundle;

import com.tordetia.business.setting.SubmitSuccessActivity;
import com.tordetia.business.setting.model.SubmitSuccessModel;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.service.R;
import com.lab.app.BaseFragment;

public class SubmitSuccessLauncher {
    public static void launchTripSubmitSuccess(BaseFragment fragment, int requestCode){
        SubmitSuccessModel.ContentType contentType = SubmitSuccessModel.ContentType.CREATE_TRIP;
        String title = ResHelper.getString(R.string.feedback_submit_suc);
        String content = ResHelper.getString(R.string.trip_state_submission_desc_1);
        String actionText = ResHelper.getString(R.string.operation_ok_1);
        SubmitSuccessModel successModel = new SubmitSuccessModel(contentType, title, content, actionText);
        SubmitSuccessActivity.launchSuccessPage(fragment, successModel, requestCode);
    }
    public static void launchInsiderInfoSuccess(BaseFragment fragment, ServiceInfo mServiceInfo, CtUserInfo userInfo, int type, int requestCode){
        SubmitSuccessModel.ContentType contentType = SubmitSuccessModel.ContentType.COMPLETE_INSIDER_INFO;
        String title = "";
        String content = ResHelper.getString(R.string.trip_list_profile);
        String actionText = ResHelper.getString(R.string.trip_operation_profile_submit_2);
        SubmitSuccessModel successModel = new SubmitSuccessModel(contentType, title, content, actionText);
        Bundle args = new Bundle();
        // These three keys are the only link to the receiving screen's arguments, so renaming one
        // here needs the same rename wherever it is read.
        args.putSerializable("service_info", mServiceInfo);
        args.putSerializable("userinfo", userInfo);
        args.putInt("type", type);
        SubmitSuccessActivity.launchSuccessPage(fragment, successModel, requestCode, args);
    }
}
