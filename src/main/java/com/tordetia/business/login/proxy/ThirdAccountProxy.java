/*
 * Authorizes a third-party account through ShareSDK and reports the outcome on the main thread.
 * init must run before authorizeThirdAccount. The platform listener turns a completed
 * authorization into a ThirdAccount holding the type and the returned user data, while errors and
 * cancels both become onCancel. Results are posted to a main-looper handler and delivered to
 * whichever listener is current at that moment, so destroy silences late results by clearing the
 * listener and pending posts and stopping the SDK.
 */
package com.tordetia.business.login.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tordetia.business.login.model.ThirdAccount;

import java.util.HashMap;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 第三方账号授权(ShareSDK), 授权结果转成 ThirdAccount
 */
public class ThirdAccountProxy {

    public interface OnAuthListener {
        void onComplete(ThirdAccount thirdAccount);

        void onCancel();
    }

    /**
     * Bound to the main looper, so listener calls run on the UI thread whatever thread the SDK
     * calls back on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private OnAuthListener mListener;

    public void init(Activity activity) {
        ShareSDK.initSDK(activity);
    }

    /**
     * @param type ThirdAccount.WE_CHAT / FACEBOOK / GOOGLE / WEIBO
     */
    public void authorizeThirdAccount(final int type, OnAuthListener listener) {
        // Each call replaces the listener, so a result from an earlier authorization reaches the
        // newest listener.
        mListener = listener;
        Platform platform = ShareSDK.getPlatform(getPlatformName(type));
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> userData) {
                final ThirdAccount thirdAccount = new ThirdAccount();
                thirdAccount.setAccountType(type);
                thirdAccount.setDataParams(userData);
                // mListener is read when the post runs, not when it is queued, so a destroy in
                // between drops the result.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onComplete(thirdAccount);
                        }
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // Errors are not told apart from user cancels, and the throwable is dropped.
                postCancel();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                postCancel();
            }
        });
        // Starts the authorization; its outcome arrives through the listener set above.
        platform.showUser(null);
    }

    private void postCancel() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
    }

    private static String getPlatformName(int type) {
        switch (type) {
            case ThirdAccount.WE_CHAT:
                return Wechat.NAME;
            case ThirdAccount.FACEBOOK:
                return Facebook.NAME;
            case ThirdAccount.GOOGLE:
                return GooglePlus.NAME;
            // Any type not matched above, WEIBO included, maps to Weibo.
            default:
                return SinaWeibo.NAME;
        }
    }

    /**
     * 授权在第三方应用中进行, 页面停止时授权仍在继续, 结果回来后再回调
     */
    public void onActivityStop() {
    }

    public void destroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
        ShareSDK.stopSDK();
    }

    public static boolean isWechatInstall(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isFacebookInstall(Context context) {
        return isInstalled(context, "com.facebook.katana");
    }

    public static boolean isGoogleInstall(Context context) {
        return isInstalled(context, "com.google.android.gms");
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that is read as
     * not installed.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
