/*
 * Keeps the logged-in user in memory and mirrors it as JSON in the "login" shared preferences. The
 * singleton loads the saved user once, on first use. update, updateProfile and logout each change
 * the memory copy and the stored copy together, so the two stay in step.
 */
package com.tordetia.business.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tordetia.apiservice.UserApi;
import com.tordetia.business.user.model.CtUserInfo;
import com.lab.app.AppContextHolder;
import com.lab.network.proxy.ApiProxy;

/**
 * 当前登录用户, 保存在本地
 */
public class LoginInstance {
    private static final String PREFERENCES_NAME = "login";
    private static final String KEY_USER_INFO = "user_info";

    private static LoginInstance sInstance;
    /**
     * Null when no user is saved or after logout.
     */
    private CtUserInfo mUserInfo;

    private LoginInstance(Context context) {
        String json = getPreferences(context).getString(KEY_USER_INFO, null);
        // A missing or empty stored value leaves the user null, which reads as logged out.
        if (!TextUtils.isEmpty(json)) {
            mUserInfo = JSON.parseObject(json, CtUserInfo.class);
        }
    }

    public static synchronized LoginInstance getInstance() {
        if (sInstance == null) {
            sInstance = new LoginInstance(AppContextHolder.context);
        }
        return sInstance;
    }

    public boolean isLogin() {
        // A user object without a token counts as logged out.
        return mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getToken());
    }

    public CtUserInfo getUserInfo() {
        return mUserInfo;
    }

    /**
     * 保存登录用户
     * @param reportDevice 为true时(登录、切换身份)重新上报设备token
     */
    public static void update(Context context, CtUserInfo userInfo, boolean reportDevice) {
        getInstance().mUserInfo = userInfo;
        // apply writes in the background; the in-memory copy is set first, so reads made right
        // after the call see the new user.
        getPreferences(context).edit().putString(KEY_USER_INFO, JSON.toJSONString(userInfo)).apply();
        if (reportDevice) {
            UserApi.reportDeviceToken(new ApiProxy(), userInfo);
        }
    }

    /**
     * 更新当前用户的资料, 资料中没有token时保留登录的token
     * @return 保存后的用户, 未登录时为null
     */
    public static CtUserInfo updateProfile(Context context, CtUserInfo profile, boolean reportDevice) {
        CtUserInfo current = getInstance().mUserInfo;
        if (current == null) {
            return null;
        }
        // Copies the current token into the passed profile object itself; a profile that has its
        // own token keeps it.
        if (TextUtils.isEmpty(profile.getToken())) {
            profile.setToken(current.getToken());
        }
        update(context, profile, reportDevice);
        return profile;
    }

    /**
     * 清除本地登录信息
     */
    public static void logout(Context context) {
        getInstance().mUserInfo = null;
        getPreferences(context).edit().remove(KEY_USER_INFO).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        // Uses the application context, so the same preferences file is used whatever context is
        // passed in.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
