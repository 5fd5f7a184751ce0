/*
 * Verifies the user's mobile number with two server calls: one sends an SMS code and the other
 * checks the code the user enters. Both buttons share isPhoneFilled, and both replies come back to
 * onProxyResult, which tells them apart by API name. A successful check updates the cached user
 * and replaces this fragment with the success fragment, passing on its own arguments.
 */
package com.tordetia.business.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tordetia.apiservice.UserApi;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.login.proxy.VcodeProxy;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.ViewUtils;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.jumper.FragmentReplacer;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.DimenUtils;
import com.lab.utils.ToastUtils;

/**
 * 完善达人资料第二步: 验证手机号, 成功后进入验证成功页
 */
public class VerifyUserMoblieFragment extends CustomUiFragment implements IProxyCallback {

    private ApiProxy mApiProxy = new ApiProxy(this);
    private EditText mCountryCode;
    private EditText mMobile;
    private EditText mVcode;

    /**
     * The service is not read here; it is only handed on to the next step along with the other
     * arguments.
     */
    public static VerifyUserMoblieFragment newInstance(ServiceInfo serviceInfo, CtUserInfo userInfo) {
        VerifyUserMoblieFragment fragment = new VerifyUserMoblieFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("service_info", serviceInfo);
        bundle.putSerializable("userinfo", userInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.phone_verify);
        return config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_verify_mobile);
    }

    @Override
    public void initView() {
        View root = getView();
        // Colours the three progress bars so the first is highlighted and the other two are grey.
        ViewUtils.findView(root, R.id.v1).setBackgroundColor(ResHelper.getPrimaryColor());
        ViewUtils.findView(root, R.id.v2).setBackgroundColor(ResHelper.getColor(R.color.ganshi_ded8d7));
        ViewUtils.findView(root, R.id.v3).setBackgroundColor(ResHelper.getColor(R.color.ganshi_ded8d7));
        mCountryCode = ViewUtils.findEditText(root, R.id.et_country_code);
        mMobile = ViewUtils.findEditText(root, R.id.et_mobile);
        mVcode = ViewUtils.findEditText(root, R.id.et_vcode);
        CtUserInfo userInfo = (CtUserInfo) getArguments().getSerializable("userinfo");
        // Prefills both fields only when the passed user already has a mobile; otherwise only the
        // country code is filled, from VcodeProxy.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getMobile())) {
            mCountryCode.setText(userInfo.getCountryCode());
            mMobile.setText(userInfo.getMobile());
        } else {
            mCountryCode.setText(VcodeProxy.getInstance().getCurrentCountryCode(getActivity()));
        }
        ViewUtils.findView(root, R.id.tv_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPhoneFilled()) {
                    showLoading();
                    UserApi.sendVerifySms(mApiProxy, getCountryCode(), getMobile());
                }
            }
        });
        ViewUtils.findView(root, R.id.tv_btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone fields are checked before the code, and only the first missing field
                // is marked.
                if (!isPhoneFilled()) {
                    return;
                }
                if (TextUtils.isEmpty(mVcode.getText())) {
                    DimenUtils.markInvalid(mVcode);
                    return;
                }
                showLoading();
                UserApi.verifyMobile(mApiProxy, getCountryCode(), getMobile(), mVcode.getText().toString().trim());
            }
        });
    }

    private String getCountryCode() {
        String code = mCountryCode.getText().toString().trim();
        // Trims, then drops one leading "+", so " +86 " becomes "86" and "+" on its own becomes
        // "".
        return code.startsWith("+") ? code.substring(1) : code;
    }

    private String getMobile() {
        return mMobile.getText().toString().trim();
    }

    private boolean isPhoneFilled() {
        // Works on the normalised code, so a field holding just "+" counts as empty.
        if (TextUtils.isEmpty(getCountryCode())) {
            DimenUtils.markInvalid(mCountryCode);
            return false;
        }
        if (TextUtils.isEmpty(getMobile())) {
            DimenUtils.markInvalid(mMobile);
            return false;
        }
        return true;
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> proxyResult) {
        // A reply can arrive after the fragment has been detached; returning early avoids calling
        // getString and touching views without a host.
        if (!isAdded()) {
            return false;
        }
        hideLoading();
        CtApiResponse response = (CtApiResponse) proxyResult.getData();
        if (!response.isResponseNormal()) {
            // Any failure, from either call, just shows the server's message.
            ToastUtils.showToast(response.msg);
        } else if ("verify/sendSms".equals(response.getApiName())) {
            // The toast shows the number as "+code mobile", restoring the plus that getCountryCode
            // stripped.
            ToastUtils.showToast(getString(R.string.verification_code_send_feedback_suc, "+" + getCountryCode() + " " + getMobile()));
        } else if ("verifyMobile".equals(response.getApiName())) {
            CtUserInfo userInfo = LoginInstance.getInstance().getUserInfo();
            userInfo.setCountryCode(getCountryCode());
            userInfo.setMobile(getMobile());
            // Sets the lowest bit of validType and leaves the other bits as they were, so 0
            // becomes 1 and 2 becomes 3.
            userInfo.setValidType(userInfo.getValidType() | 1);
            VerifyMobileSuccessFragment success = VerifyMobileSuccessFragment.newInstance("+" + getCountryCode() + " " + getMobile());
            // the trip being published goes on to the ID step
            success.getArguments().putAll(getArguments());
            FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(), R.id.container,
                    success, VerifyMobileSuccessFragment.class.getName(), false);
        }
        return false;
    }

    @Override
    public void onTopbarLeftPress() {
        // Back closes the whole host activity, not just this step.
        getHostActivity().finish();
    }
}
