/*
 * Groups small UI helpers: a shake-and-focus cue for invalid input, email and account checks built
 * on Android's Patterns, a tablet test on the screen-size bits, date formatting through DateUtils,
 * text joining and default values, and intents for dialing and opening links. The methods share no
 * state. isValidAccount reuses isValidEmail, formatDate(long) goes through the String overload,
 * and openAppOrUrl falls back to openUrl.
 */
package com.lab.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.tordetia.component.item.ItemLayout;
import com.tordetia.util.time.DateUtils;
import com.lab.app.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面通用工具类: 输入校验与提示、文本拼接、打开外部页面
 */
public class DimenUtils {

    /**
     * 左右晃动并聚焦, 提示该项输入无效
     */
    public static void markInvalid(View view) {
        // Moves 8 dp sideways, and CycleInterpolator(3) makes the view swing back and forth three
        // times within the 400 ms.
        TranslateAnimation shake = new TranslateAnimation(0, ScreenUtils.dpToPx(8), 0, 0);
        shake.setDuration(400);
        shake.setInterpolator(new CycleInterpolator(3));
        view.startAnimation(shake);
        view.requestFocus();
    }

    public static boolean isValidEmail(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * 收款账号: 邮箱或手机号
     */
    public static boolean isValidAccount(String account) {
        return isValidEmail(account) || (!TextUtils.isEmpty(account) && Patterns.PHONE.matcher(account).matches());
    }

    public static boolean isTablet() {
        // Masks out the size bits of screenLayout; both large and xlarge pass, since their
        // constants are ordered at or above SCREENLAYOUT_SIZE_LARGE.
        return (AppContextHolder.context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 服务端时间(毫秒数或yyyy-MM-dd HH:mm:ss)转为日期yyyy-MM-dd
     */
    public static String formatDate(String gmtTime) {
        return DateUtils.formatTime(gmtTime, "yyyy-MM-dd");
    }

    public static String formatDate(long gmtTime) {
        return formatDate(String.valueOf(gmtTime));
    }

    /**
     * 用分隔符拼接非空的各项
     */
    public static String join(String[] items, String separator) {
        // Null and empty items are dropped so no doubled separators appear, e.g. {"a", "", "b"}
        // with ", " gives "a, b".
        List<String> notEmpty = new ArrayList<String>();
        for (String item : items) {
            if (!TextUtils.isEmpty(item)) {
                notEmpty.add(item);
            }
        }
        return TextUtils.join(separator, notEmpty);
    }

    public static String getValueOrDefault(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public static void setItemValueOrDefault(ItemLayout itemLayout, String value, String defaultValue) {
        itemLayout.setmRightText(getValueOrDefault(value, defaultValue));
    }

    public static void dialPhone(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 装有对应应用时用应用打开, 否则用浏览器打开网页
     */
    public static void openAppOrUrl(Context context, String appUri, String packageName, String url) {
        // setPackage limits the view intent to the given app, so resolveActivity returns null when
        // that app is not installed, and the web url is opened instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUri)).setPackage(packageName);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            openUrl(context, url);
        }
    }
}
