/*
 * Lazily created singleton with two jobs. It answers whether the current session counts as a
 * traveller by reading the logged-in user from LoginInstance, and it builds colored icon strings
 * for a given user's verification states. Both builders funnel through appendIcon, which separates
 * icons with a space and colors each by its validated flag.
 */
package com.tordetia.business.user.proxy;

import android.text.SpannableStringBuilder;

import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.SpanUtils;

/**
 * 当前用户身份, 以及用户认证状态的图标文字
 */
public class UserInfoProxy {
    private static UserInfoProxy sInstance;

    /**
     * Creates the instance on first call and returns that same instance on every later call.
     */
    public static UserInfoProxy getInstance() {
        if (sInstance == null) {
            sInstance = new UserInfoProxy();
        }
        return sInstance;
    }

    /**
     * 未登录或以旅行者身份使用时为true
     */
    public boolean isTraveller() {
        CtUserInfo userInfo = LoginInstance.getInstance().getUserInfo();
        // A missing user, as when nobody is logged in, also yields true, so callers need no
        // separate null check.
        return userInfo == null || userInfo.isTravel();
    }

    /**
     * 社交账号绑定图标: 已绑定为主题色, 未绑定为灰色
     */
    public SpannableStringBuilder getSocialBindBuilder(CtUserInfo userInfo) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The call order fixes the display order: WeChat, Weibo, Facebook, then Google.
        appendIcon(builder, R.string.wechat_icon, userInfo.isWechatValidated());
        appendIcon(builder, R.string.weibo_icon, userInfo.isWeiboValidated());
        appendIcon(builder, R.string.facebook_icon, userInfo.isFacebookValidated());
        appendIcon(builder, R.string.google_plus_icon, userInfo.isGoogleValidated());
        return builder;
    }

    /**
     * 身份、手机、邮箱及社交账号的认证图标
     */
    public SpannableStringBuilder getFullBindBuilder(CtUserInfo userInfo) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendIcon(builder, R.string.identity_icon, userInfo.isIdentityValidated());
        appendIcon(builder, R.string.phone_icon, userInfo.isPhoneValidated());
        appendIcon(builder, R.string.email_icon, userInfo.isEmailValidated());
        // The social icons come from a fresh builder, where the first appendIcon adds no leading
        // space. The space appended here therefore separates the email icon from the WeChat icon,
        // giving identity, phone, email, then the four social icons.
        return builder.append(" ").append(getSocialBindBuilder(userInfo));
    }

    private void appendIcon(SpannableStringBuilder builder, int iconRes, boolean validated) {
        // A space goes before every icon except the first one in the builder.
        if (builder.length() > 0) {
            builder.append(" ");
        }
        // Validated icons use the theme color; the others use a fixed grey color resource.
        int color = validated ? ResHelper.getThemeColor() : ResHelper.getColor2(R.color.ganshi_ded8d7);
        builder.append(SpanUtils.colorSpan(color, ResHelper.getString(iconRes)));
    }
}
