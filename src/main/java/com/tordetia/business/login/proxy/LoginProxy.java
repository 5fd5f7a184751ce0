/*
 * Runs account and third-party login and opens the login-related screens. Both login calls send
 * their request through an ApiProxy that wraps a LoginCallback. On a normal response carrying a
 * CtUserInfo, the callback saves the user through LoginInstance, reporting the device token, and
 * then tells the caller of success; any other response goes to onLoginFail.
 */
package com.tordetia.business.login.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tordetia.apiservice.UserApi;
import com.tordetia.business.home.IndexActivity;
import com.tordetia.business.login.LoginActivity;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.login.RegisterActivity;
import com.tordetia.business.login.UserEnterActivity;
import com.tordetia.business.login.model.ThirdAccount;
import com.tordetia.business.user.model.CtUserInfo;
import com.lab.app.AppContextHolder;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;

/**
 * 登录入口: 账号登录、第三方登录和登录相关页面跳转
 */
public class LoginProxy {

    public interface CallBack {
        void onLoginSuccess(Object data);

        void onLoginFail(int code, String msg);
    }

    private static LoginProxy sInstance;

    /**
     * Lazily creates one shared instance; the class holds no other state.
     */
    public static LoginProxy getInstance() {
        if (sInstance == null) {
            sInstance = new LoginProxy();
        }
        return sInstance;
    }

    /**
     * 账号密码登录, 成功后保存登录用户
     */
    public void login(String username, String passwd, CallBack callBack) {
        UserApi.login(new ApiProxy(new LoginCallback(callBack)), username, passwd);
    }

    /**
     * 第三方账号登录
     * @param email 绑定的邮箱, 没有时为空
     */
    public void thirdLogin(ThirdAccount account, CallBack callBack, String email) {
        UserApi.loginByThirdAccountEmail(new ApiProxy(new LoginCallback(callBack)), account, email);
    }

    /**
     * 登录后重新打开首页
     */
    public void reloginWithRestartActivity(Activity activity) {
        Intent intent = new Intent(activity, IndexActivity.class);
        // CLEAR_TASK together with NEW_TASK clears the existing back stack, so the home screen
        // becomes the task's only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public void gotoLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public void gotoRegister(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    public void gotoUserEnter(Context context) {
        context.startActivity(new Intent(context, UserEnterActivity.class));
    }

    private static class LoginCallback implements IProxyCallback {
        private CallBack mCallBack;

        LoginCallback(CallBack callBack) {
            mCallBack = callBack;
        }

        @Override
        public boolean onProxyResult(ProxyResult<?> result) {
            CtApiResponse response = (CtApiResponse) result.getData();
            // The user is saved before onLoginSuccess runs, so the caller already sees isLogin as
            // true whenever the token is non-empty.
            if (response.isResponseNormal() && response.result instanceof CtUserInfo) {
                LoginInstance.update(AppContextHolder.context, (CtUserInfo) response.result, true);
                mCallBack.onLoginSuccess(response.result);
            } else {
                // Covers both error responses and normal ones whose result is not a CtUserInfo;
                // the code and msg come straight from the response.
                mCallBack.onLoginFail(response.code, response.msg);
            }
            return false;
        }
    }
}
