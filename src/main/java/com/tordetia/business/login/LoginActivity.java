/*
 * Email-and-password sign-in screen with views bound by ButterKnife. A tap on sign-in clears the
 * last refusal text and checks the fields in order. Otherwise it shows the loading indicator and
 * hands both strings to LoginProxy. On success it triggers a relogin that restarts activities,
 * returns RESULT_OK and closes. On failure the server message is shown under the form.
 */
package com.tordetia.business.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.business.login.proxy.LoginProxy;
import com.tordetia.service.R;
import com.lab.app.BaseActivity;
import com.lab.utils.DimenUtils;

/**
 * 邮箱 + 密码登录
 */
public class LoginActivity extends BaseActivity {

    @Bind(R.id.ct_email)
    EditText ctEmail;
    @Bind(R.id.ct_passwd)
    EditText ctPasswd;
    @Bind(R.id.ct_refuse_reason)
    TextView ctRefuseReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_login);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ct_signin)
    void signIn() {
        // Clears the reason from any earlier failed attempt before validating again.
        ctRefuseReason.setText("");
        // Only the first empty field is marked, so the password is not checked until an email has
        // been entered.
        if (TextUtils.isEmpty(ctEmail.getText())) {
            DimenUtils.markInvalid(ctEmail);
        } else if (TextUtils.isEmpty(ctPasswd.getText())) {
            DimenUtils.markInvalid(ctPasswd);
        } else {
            showLoading();
            LoginProxy.getInstance().login(ctEmail.getText().toString(), ctPasswd.getText().toString(), new LoginProxy.CallBack() {
                @Override
                public void onLoginSuccess(Object data) {
                    hideLoading();
                    LoginProxy.getInstance().reloginWithRestartActivity(LoginActivity.this);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onLoginFail(int code, String message) {
                    hideLoading();
                    // The reply can arrive after onDestroy has unbound the views, when this field
                    // may be null.
                    if (ctRefuseReason != null) {
                        ctRefuseReason.setText(message);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before the superclass tears down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
