/*
 * Settings screen that lists account and app options and handles taps on them. onCreate shows or
 * hides the password and logout rows from the login state, initView binds the views and initData
 * fills the currency row. The currency and logout taps show a blocking dialog and send a request
 * through the shared mApiProxy. onProxyResult tells the two replies apart by API name, hides the
 * dialog, and then either marks the app logged out or opens the currency picker. The other rows
 * record a screen name and open another activity, the web help page, the store chooser or a share
 * dialog.
 */
package com.tordetia.business.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.apiservice.UserApi;
import com.tordetia.app.MainApplication;
import com.tordetia.app.base.CurrentUser;
import com.tordetia.business.bill.model.Rate;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.login.ModifyPasswdActivity;
import com.tordetia.business.share.ui.ShareDialogFragment;
import com.tordetia.business.tripservice.proxy.PriceProxy;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.business.webview.H5UrlMaker;
import com.tordetia.business.webview.proxy.WebViewProxy;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.image.process.ShareImageBuilder;
import com.lab.jumper.ActivityJumper;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ToastUtils;

import java.util.List;

public class SettingActivity extends CustomUiFragmentActivity implements IProxyCallback {
    /**
     * Prefix of a store details link; vote appends the app's package name to it.
     */
    public static final String MARKET_URL ="market://details?id=";//market链接
    public static final String INTERNATIONAL_MARKET ="http://market.android.com/details?id=";//国际market链接
    /**
     * Intent extra key under which modifyPwd passes hasPasswd to ModifyPasswdActivity.
     */
    public static final String HAS_PASSWORD = "hasPasswd";

    @Bind(R.id.currency_layout)
    ItemLayout currencyLayout;
    /**
     * Whether the logged-in user has a password; it stays false when nobody is logged in at
     * onCreate.
     */
    private boolean hasPasswd;

    /**
     * Created with this activity as its callback, so replies to every request sent through it
     * arrive in onProxyResult.
     */
    private ApiProxy mApiProxy = new ApiProxy(this);

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.middleText = getString(R.string.setting);
        config.leftText = getString(R.string.back_icon);
        return config;
    }


    @Override
    public void onTopbarLeftPress() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,R.layout.ct_setting);

        // The password row reads "change password" when the user already has one and "set
        // password" otherwise, and it is hidden when there is no user info.
        ItemLayout modifyPwdLayout = (ItemLayout)findViewById(R.id.modify_pwd_layout);
        CtUserInfo userInfo = LoginInstance.getInstance().getUserInfo();
        if (userInfo != null) {
            modifyPwdLayout.setVisibility(View.VISIBLE);
            modifyPwdLayout.setleftText(userInfo.isHasPasswrd() ? getString(R.string.password_change):getString(R.string.sign_up_set_password));
        } else {
            modifyPwdLayout.setVisibility(View.GONE);
        }

        // The logout row is visible only while a user is logged in.
        findViewById(R.id.logout).setVisibility(LoginInstance.getInstance().isLogin()?View.VISIBLE:View.GONE);


        if (LoginInstance.getInstance().isLogin()) {
            // This relies on getUserInfo returning a user whenever isLogin is true.
            hasPasswd = LoginInstance.getInstance().getUserInfo().isHasPasswrd();
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Shows the stored currency upper-cased, so "usd" becomes "USD". currencyLayout is set
        // only by the bind in initView, so initView must run first.
        currencyLayout.setmRightText(CurrentUser.getCurrency().toUpperCase());
    }

    private void showCurrencySelect(List<Rate> mRates) {
        // The picker callback stores the choice and shows it on the row exactly as given, without
        // the upper-casing that initData applies.
        PriceProxy.getInstance().showCurrencySelect(this, mRates, new PriceProxy.CurrencyCallback() {
            @Override
            public void onCurrencySelect(String currency) {
                CurrentUser.setCurrency(currency);
                currencyLayout.setmRightText(currency);
            }
        });
    }

    @OnClick(R.id.currency_layout)
    protected void selectCurrencyLayout() {
        // The dialog stays up until onProxyResult handles the "getRates" reply, which hides it on
        // success and on failure alike.
        showNoCancelDialog();
        ApiRequests.getRates(mApiProxy, 0, 20);
    }

    @OnClick(R.id.modify_pwd_layout)
    protected void modifyPwd() {
        ScreenTracker.trackScreen("/user/change_password");
        // Sends hasPasswd under HAS_PASSWORD so the next screen knows whether the user already has
        // a password.
        startActivity(new Intent(this, ModifyPasswdActivity.class).putExtra(HAS_PASSWORD,hasPasswd));
    }

    @OnClick(R.id.about_layout)
    protected void about() {
        ScreenTracker.trackScreen("/settings/about");
        startActivity(new Intent(this, AboutActivity.class));
    }


    @OnClick(R.id.suggest_layout)
    protected void suggest() {
        ScreenTracker.trackScreen("/settings/feedback");
        startActivity(new Intent(this, SuggestActivity.class));
    }

    @OnClick(R.id.vote_layout)
    protected void vote(){
        String url = MARKET_URL + getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        Intent chooser = Intent.createChooser(intent, getString(R.string.RATE_CONTENT));
        ActivityJumper.startActivity(this, chooser);
    }

    /**
     * Kept so that a second tap while the dialog is still showing does not open another one.
     */
    private ShareDialogFragment shareDialogFragment;
    @OnClick(R.id.invite_layout)
    public void share() {
        if(shareDialogFragment == null || !shareDialogFragment.isShowing()){
            // Each time no dialog is showing, a new one is built with a fresh share image made
            // from this activity.
            shareDialogFragment = ShareDialogFragment.newInstance(2, ShareImageBuilder.build(this));
            showDialogFragment(shareDialogFragment);
        }
    }

    @OnClick(R.id.help_layout)
    protected void help() {
        ScreenTracker.trackScreen("/settings/help");
        WebViewProxy.getInstance().browseWeb(this, H5UrlMaker.getHelpUrl());
    }

    @OnClick(R.id.contact_layout)
    protected void contact() {
        ScreenTracker.trackScreen("/settings/contact");
        startActivity(new Intent(this, RelationActivity.class));
    }


    @OnClick(R.id.logout)
    protected void logout() {
        // The dialog is hidden when the "logout" reply reaches onProxyResult.
        showNoCancelDialog();
        UserApi.logout(mApiProxy);
    }


    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        // Both requests go through mApiProxy, so each reply is routed by its API name; replies
        // with any other name are ignored.
        CtApiResponse cr = (CtApiResponse)result.getData();
        if ("logout".equals(cr.getApiName())) {
            hideNoCancelDialog();
            // The app is marked logged out without checking the response status.
            MainApplication.getInstance().setLoggedIn(false);
        } else if ("getRates".equals(cr.getApiName())) {
            hideNoCancelDialog();
            if (cr.isResponseNormal() && cr.result instanceof List) {
                List<Rate> mRates = (List<Rate>)cr.result;
                // Makes sure USD is offered. If no rate's currency matches "USD" ignoring case, a
                // Rate with empty first two fields and "USD" is put first. For example, [EUR, JPY]
                // becomes [USD, EUR, JPY], while [usd, EUR] is left unchanged.
                boolean hasUSD = false;
                for (int i = 0; i < mRates.size(); i++) {
                    if ("USD".equalsIgnoreCase(mRates.get(i).currency)) {
                        hasUSD = true;
                    }
                }
                if (!hasUSD) {
                    final Rate rate = new Rate("","","USD");
                    mRates.add(0,rate);
                }
                showCurrencySelect(mRates);
            } else if (!TextUtils.isEmpty(cr.msg)) {
                ToastUtils.showToast(cr.msg);
            }
        }
        // Returns false for every reply.
        return false;
    }
}
