/*
 * Asks for an email address for a third-party account and validates it. It then sends the address
 * with the ThirdAccount through LoginProxy.thirdLogin. Callers start it through
 * lauchBindEmailActivity, which puts the account into the intent extra that onCreate reads. The
 * top bar's right area acts as the confirm button. A successful login sets RESULT_OK for the
 * caller and closes the screen; after a CtUserInfo payload it also runs a relogin restart.
 */
package com.tordetia.business.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.business.login.model.ThirdAccount;
import com.tordetia.business.login.proxy.LoginProxy;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.jumper.ActivityJumper;
import com.lab.utils.DimenUtils;
import com.lab.utils.ToastUtils;

/**
 * 绑定邮箱
 */
public class BindEmailActivity extends CustomUiFragmentActivity {

    /**
     * Intent extra key under which the serializable ThirdAccount travels from
     * lauchBindEmailActivity to onCreate.
     */
    public static final String OBJECT_KEY = "object_key";
    /**
     * Request code the caller receives back, with RESULT_OK, after a successful bind.
     */
    public static final int REQUESET_CODE_BINDEMAIL = 1;
    /**
     * Read from the intent in onCreate and passed unchanged to thirdLogin.
     */
    private ThirdAccount thirdAccount;

    @Bind(R.id.et_email)
    EditText emailAccout;

    /**
     * Started for a result so the caller can tell a successful bind from a plain back press.
     */
    public static void lauchBindEmailActivity(Activity activity, ThirdAccount thirdAccount) {
        Intent intent = new Intent(activity, BindEmailActivity.class);
        intent.putExtra(OBJECT_KEY, thirdAccount);
        ActivityJumper.startActivityForResult(activity, intent, REQUESET_CODE_BINDEMAIL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without the extra there is no account to bind, so the screen closes. finish() does not
        // return from this method, so super.onCreate still runs below.
        if (intent.hasExtra(OBJECT_KEY)) {
            thirdAccount = (ThirdAccount) intent.getSerializableExtra(OBJECT_KEY);
        } else {
            finish();
        }
        // The base class's two-argument onCreate takes the layout id for this screen.
        super.onCreate(savedInstanceState, R.layout.activity_bind_email);
    }

    @Override
    public void initView() {
        // Fills emailAccout through the generated ViewBinder, which requires et_email to exist in
        // the layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // This area is labelled with rightText from initCustomUiConfig and serves as the confirm
        // button.
        mTopbarRightArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invalid input returns before showLoading, so no loading indicator is left
                // showing.
                if (!isValid()) {
                    return;
                }
                showLoading();
                // The typed email is passed as the last argument, next to the third-party account.
                LoginProxy.getInstance().thirdLogin(thirdAccount, new LoginProxy.CallBack() {
                    @Override
                    public void onLoginSuccess(final Object data) {
                        // Only a CtUserInfo payload hides the loading and starts the relogin
                        // restart. Any other success still sets RESULT_OK and closes the screen.
                        if (data instanceof CtUserInfo) {
                            CtUserInfo ctUserInfo = (CtUserInfo) data;
                            hideLoading();
                            LoginProxy.getInstance().reloginWithRestartActivity(BindEmailActivity.this);
                        }
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onLoginFail(int errorCode, String errorMsg) {
                        hideLoading();
                        // A null or empty message shows no toast. The loading is hidden either
                        // way, and the screen stays open for another try.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showToast(errorMsg);
                        }
                    }
                }, emailAccout.getText().toString());

            }
        });
    }

    /**
     * Returns true only for non-empty text that passes isValidEmail. Empty input is marked on the
     * field; malformed input shows the mail_limit toast.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(emailAccout.getText())) {
            DimenUtils.markInvalid(emailAccout);
        } else if (!DimenUtils.isValidEmail(emailAccout.getText().toString())) {
            ToastUtils.showToast(this, getString(R.string.mail_limit), Toast.LENGTH_SHORT);
        } else {
            return true;
        }
        return false;

    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        // Left shows the back icon, the middle shows the mail title, and the right shows the
        // confirm text drawn in text style.
        final CustomUiConfig config = new CustomUiConfig();
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.mail);
        config.rightText = getString(R.string.operation_ok_1);
        config.rightAreaStyle = CustomUiConfig.AreaStyle.TEXT_STYLE;
        return config;
    }

    /**
     * Both back paths finish without setResult, so the caller receives the default cancelled
     * result.
     */
    @Override
    public void onTopbarLeftPress() {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
