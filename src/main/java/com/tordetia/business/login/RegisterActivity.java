/*
 * Registration screen that collects a user name, an email and a password, checks them locally and
 * sends them through an ApiProxy registered for "user/register". The response arrives in
 * registerCallBack. A CtUserInfo result is stored straight into LoginInstance. Any other
 * successful result starts a new login with the same email and password, then opens
 * CompleteUserInfoActivity. A failure shows the server message in ctRefuseReason. ButterKnife
 * fills the view fields during onCreate, and a touch outside the focused text field closes the
 * soft keyboard.
 */
package com.tordetia.business.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.UserApi;
import com.tordetia.app.MainApplication;
import com.tordetia.business.login.proxy.LoginProxy;
import com.tordetia.business.login.ui.agreement.AgreementLayout;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.service.R;
import com.tordetia.storage.prefrence.PreferenceStore;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.jumper.ActivityJumper;
import com.lab.network.connectivity.NetworkType;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.proxy.ApiProxy;
import com.lab.network.proxy.ProxyBuilder;
import com.lab.network.proxy.TypedProxyCallback;
import com.lab.utils.DimenUtils;
import com.lab.utils.ToastUtils;

public class RegisterActivity extends CustomUiFragmentActivity implements View.OnClickListener {

    @Bind(R.id.ct_layout_account)
    LinearLayout ctLayoutAccount;
    @Bind(R.id.ct_account)
    EditText ctAccount;
    @Bind(R.id.ct_account_clear)
    IconTextView ct_account_clear;
    @Bind(R.id.ct_layout_email)
    LinearLayout ct_layout_email;
    @Bind(R.id.ct_email)
    EditText ctEmail;
    @Bind(R.id.ct_email_clear)
    IconTextView ct_email_clear;
    @Bind(R.id.ct_layout_passwd)
    LinearLayout ct_layout_passwd;
    @Bind(R.id.ct_passwd)
    EditText ctPasswd;
    @Bind(R.id.ct_refuse_reason)
    TextView ctRefuseReason;
    @Bind(R.id.ct_signup)
    TextView ctSignUp;
    @Bind(R.id.agreement_layout)
    AgreementLayout agreement_layout;
    @Bind(R.id.back_press)
    IconTextView back_press;
    /**
     * Built in onCreate with registerCallBack as its handler. That field initializer runs when the
     * instance is created, before onCreate, so the callback is non-null when the proxy is built.
     */
    ApiProxy apiProxy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.ct_activity_register);
        // Before this bind call every @Bind field is null, so all view access in this class comes
        // after it.
        ButterKnife.bind(this);
        ctPasswd.setTypeface(Typeface.DEFAULT);
        agreement_layout.changeMode(1);
        // The lookup is scoped to agreement_layout and hides only the toggle inside it.
        agreement_layout.findViewById(R.id.ct_agree_toggle).setVisibility(View.GONE);

        apiProxy = ProxyBuilder.create().register("user/register", registerCallBack).build();

        // Every editor action from the password field submits, whatever its actionId. Returning
        // true marks the action as handled.
        ctPasswd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                submit();
                return true;
            }
        });
    }

    @Override
    public boolean initCloseTopBar() {
        return true;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        return null;
    }

    @OnClick(R.id.ct_signup)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ct_signup:
                // The old refusal text is cleared before validating, so only a new email-format
                // message or server message is shown. Submitting from the keyboard skips this
                // clearing.
                ctRefuseReason.setText("");
                submit();
                break;
            default:break;
        }
    }

    /**
     * Checks the fields in screen order and stops at the first problem, marking only that field.
     * For example, an empty account together with a bad email marks just ctAccount. Only the
     * email-format failure writes a reason text; empty fields are flagged by markInvalid alone.
     * Returns true only when account, email and password are all non-empty and the email passes
     * isValidEmail.
     */
    private boolean valid(){
        String account = ctAccount.getText().toString();
        boolean valid = false;
        if(TextUtils.isEmpty(account)){
            DimenUtils.markInvalid(ctAccount);
        }else if(TextUtils.isEmpty(ctEmail.getText())){
            DimenUtils.markInvalid(ctEmail);
        }else if(!DimenUtils.isValidEmail(ctEmail.getText().toString())){
            DimenUtils.markInvalid(ctEmail);
            ctRefuseReason.setText(R.string.mail_limit);
        }else if(TextUtils.isEmpty(ctPasswd.getText())){
            DimenUtils.markInvalid(ctPasswd);
        }else {
            valid = true;
        }
        return valid;
    }

    /**
     * Nothing is sent when validation fails or when NetworkType reports 0, which is treated as no
     * connection and shown as a toast. Otherwise loading is shown, and doPreWork in
     * registerCallBack hides it again.
     */
    private void submit(){
        if (valid()) {
            if (NetworkType.getNetworkType(this) == 0) {
                ToastUtils.showToast(R.string.feedback_no_internet_1);
            } else {
                showLoading();
                // Argument order is email, password, then account name.
                UserApi.register(apiProxy, ctEmail.getText().toString(), ctPasswd.getText().toString(), ctAccount.getText().toString());
            }
        }
    }

    @OnClick(R.id.back_press)
    @Override
    public void finish(){
        super.finish();
    }

    private IProxyCallback registerCallBack = new TypedProxyCallback(){
        @Override
        public void doPreWork(CtApiResponse ctApiResponse) {
            RegisterActivity.this.hideLoading();
        }

        @Override
        public boolean onSuccess(Object from, CtApiResponse ctApiResponse) {
            // A CtUserInfo result is saved directly. Any other result logs out and signs in again
            // with the entered email and password, which are read from the fields when login
            // starts.
            if (ctApiResponse.result instanceof CtUserInfo) {
                CtUserInfo userInfo = (CtUserInfo) ctApiResponse.result;
                LoginInstance.update(RegisterActivity.this, userInfo, true);
            } else {
                LoginInstance.logout(RegisterActivity.this);
                RegisterActivity.this.showLoading();
                LoginProxy.getInstance().login(ctEmail.getText().toString(), ctPasswd.getText().toString(), new LoginProxy.CallBack() {
                    @Override
                    public void onLoginSuccess(Object data) {
                        RegisterActivity.this.hideLoading();
                        // Reads back what the login stored. Null here means success was reported
                        // without a saved user, so the user is asked to sign in again.
                        CtUserInfo ctUserInfo = LoginInstance.getInstance().getUserInfo();// 获取保存的用户信息
                        PreferenceStore.getInstance().putString2("phone_num", ctEmail.getText().toString());// 保存登录账号
                        // The register screen closes in this success path whether or not the
                        // profile screen is opened.
                        RegisterActivity.this.finish();
                        if (ctUserInfo == null) {
                            ToastUtils.showToast(R.string.feedback_sign_in_again);
                        } else {// 跳转到信息完善页面
                            ScreenTracker.trackScreen("/account/set_profile");
                            Intent intent = new Intent(RegisterActivity.this, CompleteUserInfoActivity.class);
                            ActivityJumper.startActivityForResult(RegisterActivity.this, intent, 1);
                        }
                    }

                    @Override
                    public void onLoginFail(int code, String message) {
                        RegisterActivity.this.hideLoading();
                        ToastUtils.showToast(R.string.feedback_sign_in_again);
                    }
                });
            }

            // The registration event is logged for every successful response, including the case
            // where the follow-up login later fails, because it runs before that login completes.
            MainApplication.getInstance().eventLogger.logEvent("fb_mobile_complete_registration");
            return super.onSuccess(from, ctApiResponse);
        }

        @Override
        public boolean onFaild(CtApiResponse ctApiResponse) {
            // Only a non-empty server message replaces the reason text; otherwise the current text
            // is left as it is.
            if(ctApiResponse!=null && !TextUtils.isEmpty(ctApiResponse.msg)){
                ctRefuseReason.setText(ctApiResponse.msg);
            }
            return super.onFaild(ctApiResponse);
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN, before the touch reaches any view. super is still called, so
        // the touch is delivered normally even when the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 触摸点位于当前输入框之外时返回 true
    private boolean isHideInput(View v, MotionEvent ev) {
        // Compares the event x and y with the field's window location using strict bounds. For
        // example, a field at (40,200) sized 300x60 covers 40<x<340 and 200<y<260, so a touch at
        // x=40 on its edge counts as outside. No focus, or focus on something that is not an
        // EditText, returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                    && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void HideSoftInput(IBinder token) {
        // A null token skips hiding. HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with
        // SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
