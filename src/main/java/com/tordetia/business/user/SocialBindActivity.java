/*
 * Shows which of four social accounts the user has linked, and lets them link or unlink each one.
 * The user info comes from the launching intent, and refreshData draws each row's state from it. A
 * tap on a bound row asks for confirmation and sends an unbind request. A tap on an unbound row
 * starts third-party authorization, whose listener sends a bind request. Both requests go through
 * mApiProxy and return in onProxyResult, which routes them by API name, saves the returned user
 * info and redraws the rows. thirdAccountProxy is initialised in initView and is told when the
 * page stops and is destroyed.
 */
package com.tordetia.business.user;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.UserApi;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.login.model.ThirdAccount;
import com.tordetia.business.login.proxy.ThirdAccountProxy;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.component.choicedialog.ChoiceDialog;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.SpanUtils;
import com.lab.app.AppContextHolder;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ToastUtils;

/**
 * 社交账号绑定
 */
public class SocialBindActivity extends CustomUiFragmentActivity implements IProxyCallback {

    /**
     * Intent extra key under which the caller must pass a serializable CtUserInfo; without it the
     * page closes.
     */
    public static final String USER_KEY = "user";

    @Bind(R.id.layout_wechat) ItemLayout wechatLayout;
    @Bind(R.id.layout_weibo) ItemLayout weiboLayout;
    @Bind(R.id.layout_facebook) ItemLayout facebookLayout;
    @Bind(R.id.layout_google) ItemLayout googleLayout;

    private CtUserInfo mUserInfo = null;
    /**
     * Built with this activity as its IProxyCallback, so bind and unbind responses both arrive in
     * onProxyResult.
     */
    private ApiProxy mApiProxy = new ApiProxy(this);
    private ThirdAccountProxy thirdAccountProxy = new ThirdAccountProxy();
    /**
     * On success the loading state is shown before the bind request, and the result handlers hide
     * it again. On cancel nothing happens, so no loading state is shown and the rows keep their
     * state.
     */
    private ThirdAccountProxy.OnAuthListener onAuthListener = new ThirdAccountProxy.OnAuthListener() {
        @Override
        public void onComplete(ThirdAccount thirdAccount) {
            showLoading();
            UserApi.bindThirdAccount(mApiProxy, thirdAccount);
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    public void initView() {
        // Binding must come first because the visibility calls below and every later row access
        // use the bound fields.
        ButterKnife.bind(this);
        thirdAccountProxy.init(this);

        // The Google and WeChat rows are hidden when their app is not installed; the Weibo and
        // Facebook rows are not toggled here.
        if (ThirdAccountProxy.isGoogleInstall(AppContextHolder.context)) {
            googleLayout.setVisibility(View.VISIBLE);
        } else {
            googleLayout.setVisibility(View.GONE);
        }
        if (ThirdAccountProxy.isWechatInstall(AppContextHolder.context)) {
            wechatLayout.setVisibility(View.VISIBLE);
        } else {
            wechatLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without the user extra there is no account state to show, so the activity is finished.
        if (getIntent().hasExtra(USER_KEY)) {
            mUserInfo = (CtUserInfo) getIntent().getSerializableExtra(USER_KEY);
        } else {
            finish();
        }

        super.onCreate(savedInstanceState, R.layout.page_socail_account);
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    protected void onDestroy() {
        // Releases the third-party proxy before the activity's own teardown.
        thirdAccountProxy.destroy();
        super.onDestroy();
    }

    /**
     * Builds the right-hand text of each row from mUserInfo. A bound account gets the connected
     * label, a space and its icon in the theme colour. An unbound account gets only the icon, in
     * the ganshi_ded8d7 colour. Either way the icon is scaled by 1.5. For example, a bound Weibo
     * account shows "connected" followed by the Weibo icon in the theme colour. This runs again
     * after every successful bind or unbind.
     */
    private void refreshData() {
        SpannableStringBuilder ssb_wechat = new SpannableStringBuilder();
        if (mUserInfo.isWechatValidated()) {
            ssb_wechat.append(getString(R.string.value_connected));
            ssb_wechat.append(" ");
            SpannableString span = SpanUtils.colorSpan(ResHelper.getThemeColor(), getString(R.string.wechat_icon));
            SpanUtils.sizeSpan(span, 1.5f);
            ssb_wechat.append(span);
        } else {
            SpannableString span = SpanUtils.colorSpan(ResHelper.getColor(R.color.ganshi_ded8d7), getString(R.string.wechat_icon));
            SpanUtils.sizeSpan(span, 1.5f);
            ssb_wechat.append(span);
        }
        wechatLayout.setmRightText(ssb_wechat);

        SpannableStringBuilder ssb_sinaweibo = new SpannableStringBuilder();
        if (mUserInfo.isWeiboValidated()) {
            ssb_sinaweibo.append(getString(R.string.value_connected));
            ssb_sinaweibo.append(" ");
            SpannableString span = SpanUtils.colorSpan(ResHelper.getThemeColor(), getString(R.string.weibo_icon));
            SpanUtils.sizeSpan(span, 1.5f);
            ssb_sinaweibo.append(span);
        } else {
            SpannableString span = SpanUtils.colorSpan(ResHelper.getColor(R.color.ganshi_ded8d7), getString(R.string.weibo_icon));
            SpanUtils.sizeSpan(span, 1.5f);
            ssb_sinaweibo.append(span);
        }
        weiboLayout.setmRightText(ssb_sinaweibo);


        SpannableStringBuilder ssb_facebook = new SpannableStringBuilder();
        if (mUserInfo.isFacebookValidated()) {
            ssb_facebook.append(getString(R.string.value_connected));
            ssb_facebook.append(" ");
            SpannableString span = SpanUtils.colorSpan(ResHelper.getThemeColor(), getString(R.string.facebook_icon));
            SpanUtils.sizeSpan(span, 1.5f);
            ssb_facebook.append(span);
        } else {
            SpannableString span = SpanUtils.colorSpan(ResHelper.getColor(R.color.ganshi_ded8d7), getString(R.string.facebook_icon));
            SpanUtils.sizeSpan(span, 1.5f);
            ssb_facebook.append(span);
        }
        facebookLayout.setmRightText(ssb_facebook);

        SpannableStringBuilder ssb_google = new SpannableStringBuilder();
        if (mUserInfo.isGoogleValidated()) {
            ssb_google.append(getString(R.string.value_connected));
            ssb_google.append(" ");
            SpannableString span = SpanUtils.colorSpan(ResHelper.getThemeColor(), getString(R.string.google_plus_icon));
            SpanUtils.sizeSpan(span, 1.5f);
            ssb_google.append(span);
        } else {
            SpannableString span = SpanUtils.colorSpan(ResHelper.getColor(R.color.ganshi_ded8d7), getString(R.string.google_plus_icon));
            SpanUtils.sizeSpan(span, 1.5f);
            ssb_google.append(span);
        }
        googleLayout.setmRightText(ssb_google);
    }

    /**
     * The positive button starts the unbind for the given type code and then dismisses the dialog;
     * the negative button only dismisses it.
     */
    private void unBindAccountConfirm(final int accountType) {
        final ChoiceDialog dialog = new ChoiceDialog();
        dialog.setDialogTitleVisibility(false);
        dialog.setDialogMessage(getString(R.string.operation_disconnect));
        dialog.setDialogCoupleStyleSetting(getString(R.string.operation_disconnect),
                getString(R.string.operation_cancel),
                new ChoiceDialog.DialogStyleCoupleCallback() {
                    @Override
                    public boolean onPositiveButtonClick() {
                        unBindAccount(accountType);
                        dialog.dismiss();
                        return true;
                    }

                    @Override
                    public boolean onNegativeButtonClick() {
                        dialog.dismiss();
                        return true;
                    }
                });

        showDialogFragment(dialog);
    }

    /**
     * The loading state stays up until onProxyResult routes the unbind response to its handler.
     */
    private void unBindAccount(int accountType){
        showLoading();
        UserApi.unbindThirdAccount(mApiProxy, accountType);
    }

    // Account types: 1 WeChat, 2 Facebook, 3 Google, 4 Weibo
    @OnClick(R.id.layout_wechat)
    void onWechatAuth() {
        // The current bound state picks the path. For example, an unbound WeChat account calls
        // authorizeThirdAccount(1, ...), and its onComplete sends bindThirdAccount.
        if (mUserInfo.isWechatValidated()) {
            unBindAccountConfirm(1);
        } else {
            thirdAccountProxy.authorizeThirdAccount(1, onAuthListener);
        }
    }

    @OnClick(R.id.layout_weibo)
    void onWeiboAuth() {
        // Same pattern as WeChat, with code 4 passed to both the unbind and the authorize path.
        if (mUserInfo.isWeiboValidated()) {
            unBindAccountConfirm(4);
        } else {
            thirdAccountProxy.authorizeThirdAccount(4, onAuthListener);
        }
    }

    @OnClick(R.id.layout_facebook)
    void onFacebookAuth() {
        // Facebook uses code 2 on both paths.
        if (mUserInfo.isFacebookValidated()) {
            unBindAccountConfirm(2);
        } else {
            thirdAccountProxy.authorizeThirdAccount(2, onAuthListener);
        }
    }

    @OnClick(R.id.layout_google)
    void onGoogleAuth() {
        // Google uses code 3 on both paths.
        if (mUserInfo.isGoogleValidated()) {
            unBindAccountConfirm(3);
        } else {
            thirdAccountProxy.authorizeThirdAccount(3, onAuthListener);
        }
    }

    /**
     * Loading is hidden first on every path. A normal response carrying a CtUserInfo is saved to
     * LoginInstance and replaces mUserInfo, so the next tap sees the new bound state. A normal
     * response without user info changes nothing. An error shows its message as a toast only when
     * the message is non-empty.
     */
    private void handleBindAccountResult(CtApiResponse response) {
        hideLoading();
        if (response.isResponseNormal()) {
            if (response.result instanceof CtUserInfo) {
                CtUserInfo userInfo = (CtUserInfo) response.result;
                LoginInstance.getInstance().updateProfile(AppContextHolder.context, userInfo, false);
                this.mUserInfo = userInfo;
                refreshData();
            }
        } else if (!TextUtils.isEmpty(response.msg)) {
            ToastUtils.showToast(response.msg);
        }
    }

    /**
     * The normal-response check and the type check are combined here. So, unlike the bind handler,
     * a normal response without a CtUserInfo falls through and toasts its message if it has one.
     */
    private void handleUnBindAccountResult(CtApiResponse response) {
        hideLoading();
        if (response.isResponseNormal() && response.result instanceof CtUserInfo) {
            hideLoading();
            CtUserInfo userInfo = (CtUserInfo) response.result;
            LoginInstance.getInstance().updateProfile(AppContextHolder.context, userInfo, false);
            this.mUserInfo = userInfo;
            refreshData();
        } else if (!TextUtils.isEmpty(response.msg)) {
            ToastUtils.showToast(response.msg);
        }
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        // Every result from mApiProxy is treated as a CtApiResponse; responses from API names
        // other than the two below are ignored.
        CtApiResponse response = (CtApiResponse) result.getData();
        if ("boundThirdAccount".equals(response.getApiName())) {
            handleBindAccountResult(response);
        } else if ("unBoundThirdAccount".equals(response.getApiName())) {
            handleUnBindAccountResult(response);
        }
        return false;
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    /**
     * The top bar's left (back) button closes the page.
     */
    @Override
    public void onTopbarLeftPress() {
        finish();
    }

    /**
     * A white bar, with the social title in the middle and the back icon text on the left.
     */
    @Override
    public CustomUiConfig initCustomUiConfig(){
        CustomUiConfig config = new CustomUiConfig();
        config.barStyle = CustomUiConfig.BarStyle.WHITE_STYLE;
        config.middleText = getString(R.string.social);
        config.leftText = getString(R.string.back_icon);
        return config;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forwards the stop to the third-party proxy after the activity's own onStop.
        thirdAccountProxy.onActivityStop();
    }
}
