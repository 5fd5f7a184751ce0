/*
 * Shows the signed-in user's verification state for phone, email, identity and linked social
 * accounts, and opens the screens that change them. Whenever the screen resumes, the state layout
 * is tapped or a child screen returns, it shows a loading state and asks UserApi for the profile
 * of the uid cached in LoginInstance. onProxyResult stores the answer, writes it back through
 * LoginInstance.updateProfile and fills the rows in bindData. requestUserCertInfo needs initView
 * to have bound the views and initData to have created apiProxy.
 */
package com.tordetia.business.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.UserApi;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.business.user.proxy.UserInfoProxy;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.page.SimpleEmptyFragmentActivity;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;
import com.tordetia.util.ResourceFetcherHolder;
import com.lab.app.AppContextHolder;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.jumper.ActivityJumper;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.logtrack.LogTrack;
import com.lab.utils.ToastUtils;

/**
 * 用户认证
 */
public class CertActivity extends CustomUiFragmentActivity implements IProxyCallback {

    private static final int REQUEST_CODE_CERT_EMAIL = 0xc9;
    private static final int REQUEST_CODE_CERT_PHONE = REQUEST_CODE_CERT_EMAIL + 1;
    public static final int REQUEST_CODE_CHANGE_EMAIL = 3095;


    @Bind(R.id.layoutPhone)
    ItemLayout textPhone;

    @Bind(R.id.layoutEmail)
    ItemLayout textEmail;

    @Bind(R.id.layoutIdentity)
    ItemLayout textIdentity;


    @Bind({R.id.social_account})
    ItemLayout socialAccount;


    @Bind(R.id.state_layout)
    StateLayout mStateLayout;
    private ApiProxy apiProxy;
    /**
     * Last profile from a server response, or the cached login profile after a child screen
     * returns. It is null until one of those happens, and both getIndentityString and
     * navigate2SocialBind read it.
     */
    private CtUserInfo mUserInfo = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.ct_activity_cert);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        apiProxy = new ApiProxy(this);
    }

    @Override
    public void initListener() {
        mStateLayout.setOnClickStateLayoutListener(new StateLayout.OnClickStateLayoutListener() {
            @Override
            public void onClick(StateLayout.State state) {
                // Tapping the layout in any state retries the request, including after a failed
                // response has switched it to the no-network state.
                requestUserCertInfo();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestUserCertInfo();
    }

    private void requestUserCertInfo() {
        // Assumes a signed-in user, because the uid comes from the cached login profile; the
        // answer arrives later in onProxyResult.
        mStateLayout.changeState(StateLayout.State.Loading);
        CtUserInfo ctUserInfo = LoginInstance.getInstance().getUserInfo();
        UserApi.getUserInfo(apiProxy, ctUserInfo.getUid());
    }


    /**
     * 绑定认证信息
     */
    @Override
    public boolean onProxyResult(ProxyResult<?> proxyResult) {
        CtApiResponse ctApiResponse = (CtApiResponse) proxyResult.getData();
        // Only a non-null response with code 0 counts as success; a null body and any nonzero code
        // both go to the error branch.
        if (ctApiResponse != null && ctApiResponse.code == 0) {
            mStateLayout.changeState(StateLayout.State.INIT);
            if (ctApiResponse.result != null && ctApiResponse.result instanceof CtUserInfo) {
                mUserInfo = (CtUserInfo) ctApiResponse.result;
                // The profile is merged into the login cache, and the rows show the value returned
                // by updateProfile rather than the raw response.
                CtUserInfo ctUserInfo = LoginInstance.updateProfile(AppContextHolder.context, mUserInfo, false);
                bindData(ctUserInfo);
            }
        } else {
            mStateLayout.changeState(StateLayout.State.NoNetwork);
            hideNoCancelDialog();
            // Shows the server's message when it has one, and otherwise the generic data error
            // string.
            String error = ctApiResponse != null && !TextUtils.isEmpty(ctApiResponse.msg) ? ctApiResponse.msg : ResourceFetcherHolder.getInstance().getString(R.string.feedback_data_err);
            ToastUtils.showToast(error);
        }
        return false;
    }

    private void bindData(final CtUserInfo userInfo) {
        if (!userInfo.isEmailValidated()) {
            textEmail.setmRightText(getString(R.string.user_verify_state_0));
        } else {
            textEmail.setmRightText(userInfo.getEmail());
        }

        SpannableStringBuilder charSequence = UserInfoProxy.getInstance().getSocialBindBuilder(userInfo);
        // Sizes the whole social summary at 21, and the true argument makes that unit dip rather
        // than pixels.
        charSequence.setSpan(new AbsoluteSizeSpan(21, true), 0, charSequence.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        socialAccount.setmRightText(charSequence);
        socialAccount.getmRightTextView().setTag("font:icon");
        String mobile = userInfo.getMobile();
        String countryCode = userInfo.getCountryCode();
        // With country code 86 and mobile 12345 the row reads +86 12345. An empty country code
        // leaves just 12345, and an empty mobile shows the not-set string.
        textPhone.setmRightText(TextUtils.isEmpty(mobile) ? getString(R.string.value_no_set) : (TextUtils.isEmpty(countryCode) ? "" : "+" + countryCode + " ") + mobile);
        ItemLayout myIdentity = (ItemLayout) findViewById(R.id.layoutIdentity);
        String myIdentityStr = getIndentityString();
        // Status 0 and 1 make the row inert, with no click handler, disabled and no arrow. Every
        // other status, negative ones included, lets the user open the identity form.
        if (userInfo.getIdCheckStatus() == 0 || userInfo.getIdCheckStatus() == 1) {
            myIdentity.setOnClickListener(null);
            myIdentity.setEnabled(false);
            myIdentity.setShowRightIcon(false);
            if (userInfo.getIdCheckStatus() == 1) {
                ScreenTracker.trackScreen("/user/verification/verified");
            }
        } else {
            myIdentity.setShowRightIcon(true);
            myIdentity.setEnabled(true);
            myIdentity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String idFront = "";
                    String idBack = "";
                    LogTrack.logErrorWithTag("pics", "" + userInfo.getIdPictures());
                    if (!TextUtils.isEmpty(userInfo.getIdPictures())) {
                        // idPictures is a comma-separated list. The first two entries are passed
                        // as the front and back images, and with fewer than two entries both stay
                        // empty strings.
                        String[] pics = userInfo.getIdPictures().split(",");
                        LogTrack.logErrorWithTag("pics", TextUtils.join("-", pics));
                        if (pics != null) {
                            if (pics.length >= 2) {
                                //身份证正面照片
                                idFront = pics[0];
                                //身份证反面照片
                                idBack = pics[1];
                            }
                        }
                    }
                    LogTrack.logErrorWithTag("pics", "" + idFront + "   " + idBack);
                    ScreenTracker.trackScreen("/user/verification/id");
                    SelfIdentificationActivity.start(CertActivity.this, userInfo.getIdRefuseReason(), userInfo.getIdArea(), userInfo.getIdType(), userInfo.getIdNumber(), userInfo.getIdValidTime(), userInfo.getRealName(), userInfo.getGender(), userInfo.getBirthDay(), idFront, idBack);
                }
            });
        }
        // A verified ID number is masked. Longer than 10 chars keeps the first 6 and last 4, so
        // ABCDEFGHIJKL becomes ABCDEF******IJKL. From 5 to 10 chars the two middle chars are
        // replaced, so ABCDEFGH (half 4) becomes ABC**FGH and ABCDE becomes A**DE. With 4 chars or
        // fewer, or null, the verified status text stays.
        if (userInfo.getIdCheckStatus() == 1) {
            String identityNo = userInfo.getIdNumber();
            myIdentity.setmRightText(getString(R.string.user_verify_state_2));
            if (identityNo != null) {
                if (identityNo.length() > 10) {
                    myIdentityStr = identityNo.substring(0, 6) + "******" + identityNo.substring(identityNo.length() - 4);
                    myIdentity.setmRightText(myIdentityStr);
                } else if (identityNo.length() > 4) {
                    myIdentityStr = identityNo.substring(0, identityNo.length() / 2 - 1) + "**" +
                            identityNo.substring(identityNo.length() / 2 + 1);
                    myIdentity.setmRightText(myIdentityStr);
                }
            }
        } else {
            myIdentity.setmRightText(myIdentityStr);
        }
    }

    /**
     * Maps the status of mUserInfo, not of the profile passed to bindData, to a label. Negative
     * values, 3, 4 and any other value give the state_0 text; 0 gives state_1, 1 gives state_2 and
     * 2 gives the rejected text. It throws NullPointerException if mUserInfo is still null.
     */
    public String getIndentityString() {
        String status = "";
        if (mUserInfo.getIdCheckStatus() < 0) {
            status = getString(R.string.user_verify_state_0);
        } else {
            switch (mUserInfo.getIdCheckStatus()) {
                case 0:
                    status = getString(R.string.user_verify_state_1);
                    break;
                case 1:
                    status = getString(R.string.user_verify_state_2);
                    break;
                case 2:
                    status = getString(R.string.trip_state_rejected);
                    break;
                case 3:
                    status = getString(R.string.user_verify_state_0);
                    break;
                case 4:
                default:
                    status = getString(R.string.user_verify_state_0);
                    break;
            }
        }
        return status;
    }

    @OnClick(R.id.layoutPhone)
    void certPhone() {
        Bundle data = new Bundle();
        ScreenTracker.trackScreen("/user/verification/phone");
        // certPhone sends SHOW_CERT_KEY 2 and certEmail sends 1, and both use request code 1.
        // onActivityResult ignores the codes and refreshes in every case.
        data.putInt("SHOW_CERT_KEY", 2);
        SimpleEmptyFragmentActivity.startFragmentActivityForResult(this, ShowCertInfoFragment.class, data, 1);
    }

    @OnClick(R.id.layoutEmail)
    void certEmail() {
        ScreenTracker.trackScreen("/user/verification/email");
        Bundle data = new Bundle();
        data.putInt("SHOW_CERT_KEY", 1);
        SimpleEmptyFragmentActivity.startFragmentActivityForResult(this, ShowCertInfoFragment.class, data, 1);
    }

    /**
     * 跳转到绑定社交账号
     */
    @OnClick(R.id.social_account)
    void navigate2SocialBind() {
        ScreenTracker.trackScreen("/user/verification/sns");
        Intent intent = new Intent(this, SocialBindActivity.class);
        // Hands over whatever mUserInfo holds, which is null if neither a response nor a returning
        // child screen has set it yet.
        intent.putExtra("user", mUserInfo);
        ActivityJumper.startActivity(this, intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the cached profile first and then asks the server again, whatever the request and
        // result codes are.
        mUserInfo = LoginInstance.getInstance().getUserInfo();
        requestUserCertInfo();
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig customUiConfig = new CustomUiConfig();
        // The top bar shows the back icon and the verification title, and its left press acts like
        // the system back key.
        customUiConfig.leftText = getString(R.string.back_icon);
        customUiConfig.middleText = getString(R.string.user_group_verification);
        return customUiConfig;
    }

    @Override
    public void onTopbarLeftPress() {
        onBackPressed();
    }

}
