/*
 * Entry screen offering email sign-in, sign-up and third-party login. Third-party buttons call
 * ThirdAccountProxy.authorizeThirdAccount with a provider code and onAuthListener. A completed
 * authorization goes to handleThirdAccount, which logs in through LoginProxy. On success it relogs
 * with an activity restart and closes; failure code 100 opens BindEmailActivity instead, and a
 * RESULT_OK from there closes this screen through onActivityResult. thirdAccountProxy is
 * initialised in onCreate and is told about onStop and onDestroy.
 */
package com.tordetia.business.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.app.MainApplication;
import com.tordetia.business.login.model.ThirdAccount;
import com.tordetia.business.login.proxy.LoginProxy;
import com.tordetia.business.login.proxy.ThirdAccountProxy;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.service.R;
import com.tordetia.util.LocaleUtil;
import com.lab.app.AppContextHolder;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.jumper.ActivityJumper;
import com.lab.utils.ToastUtils;

public class UserEnterActivity extends CustomUiFragmentActivity {
    /**
     * Request code for BindEmailActivity. onActivityResult never reads the request code, so any
     * child activity returning RESULT_OK closes this screen.
     */
    public static final int TAG_REQUEST_CODE = 1;

    @Bind(R.id.third_login_layout_1)
    LinearLayout third_login_layout_1;
    @Bind(R.id.third_login_layout_2)
    LinearLayout third_login_layout_2;
    @Bind(R.id.btnGoogleplus)
    ImageView btnGoogleplus;
    @Bind(R.id.space)
    Space mSpace;

    private ThirdAccountProxy thirdAccountProxy = new ThirdAccountProxy();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_enter);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        thirdAccountProxy.init(this);

        // Exactly one of the two third-party rows is shown: row 1 when LocaleUtil reports
        // Simplified Chinese, row 2 otherwise.
        third_login_layout_1.setVisibility(LocaleUtil.isSimplifiedChinese() ? View.VISIBLE : View.GONE);
        third_login_layout_2.setVisibility(LocaleUtil.isSimplifiedChinese() ? View.GONE: View.VISIBLE);
        // The Google button and its spacer use the same install check, so the gap disappears
        // together with the button.
        btnGoogleplus.setVisibility(ThirdAccountProxy.isGoogleInstall(AppContextHolder.context) ? View.VISIBLE : View.GONE);
        mSpace.setVisibility(ThirdAccountProxy.isGoogleInstall(AppContextHolder.context) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btnSignIn)
    public void signIn(){
        LoginProxy.getInstance().gotoLogin(this);
    }
    @OnClick(R.id.btnSignUp)
    public void signUp(){
        LoginProxy.getInstance().gotoRegister(this);
    }

    @OnClick(R.id.btnLoginWeibo)
    public void weiboLogin(){
        thirdAccountProxy.authorizeThirdAccount(4, onAuthListener);
    }

    @OnClick(R.id.btnLoginWechat)
    public void wechatLogin(){
        // WeChat is checked for installation before authorizing, and a toast is shown if it is
        // missing. The other providers are passed straight to the proxy.
        if(ThirdAccountProxy.isWechatInstall(AppContextHolder.context))
            thirdAccountProxy.authorizeThirdAccount(1, onAuthListener);
        else
            ToastUtils.showToast(R.string.social_wechat_not_installed);
    }

    @OnClick(R.id.btnFacebook)
    public void facebookLogin(){
        thirdAccountProxy.authorizeThirdAccount(2, onAuthListener);
    }

    @OnClick(R.id.btnGoogleplus)
    public void googleLogin(){
        thirdAccountProxy.authorizeThirdAccount(3, onAuthListener);
    }

    @Override
    @OnClick(R.id.icon_clear)
    public void finish(){
        super.finish();
    }

    @Override
    public boolean initCloseTopBar() {
        return true;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        return new CustomUiConfig();
    }

    @Override
    protected void onDestroy() {
        // Fields are released before super.onDestroy, and the proxy is torn down last.
        ButterKnife.unbind(this);
        super.onDestroy();
        thirdAccountProxy.destroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        thirdAccountProxy.onActivityStop();
    }

    private void handleThirdAccount(final com.tordetia.business.login.model.ThirdAccount thirdAccount) {
        showLoading(false);
        LoginProxy.getInstance().thirdLogin(thirdAccount, new LoginProxy.CallBack() {
            @Override
            public void onLoginSuccess(Object data) {
                hideLoading();
                // A success with null data only hides loading: no relogin happens and the screen
                // stays open.
                if(data != null){
                    if (data instanceof CtUserInfo) {
                        CtUserInfo userInfo = (CtUserInfo)data;
                        // The registration event fires only for a CtUserInfo flagged as a new
                        // user. Other data types still go on to relogin and finish.
                        if(userInfo.isNewUser()){
                            MainApplication.getInstance().eventLogger.logEvent("fb_mobile_complete_registration");
                        }
                    }
                    LoginProxy.getInstance().reloginWithRestartActivity(UserEnterActivity.this);
                    UserEnterActivity.this.finish();
                }
            }

            @Override
            public void onLoginFail(int code, String msg) {
                hideLoading();
                // Code 100 passes the ThirdAccount under "object_key" to BindEmailActivity. Any
                // other code shows the server message as a short toast.
                if(code == 100){
                    Intent intent = new Intent(UserEnterActivity.this, BindEmailActivity.class).putExtra("object_key", thirdAccount);
                    ActivityJumper.startActivityForResult(UserEnterActivity.this, intent, TAG_REQUEST_CODE);
                }else{
                    ToastUtils.showToast(UserEnterActivity.this.getApplicationContext(), msg, Toast.LENGTH_SHORT);
                }
            }
        },"");
    }
    private ThirdAccountProxy.OnAuthListener onAuthListener = new ThirdAccountProxy.OnAuthListener() {
        @Override
        public void onComplete(ThirdAccount thirdAccount) {
            handleThirdAccount(thirdAccount);
        }

        @Override
        public void onCancel() {
            // Cancelling authorization only hides loading; no login is attempted.
            hideLoading();
        }
    };
}
