/*
 * Stores the PayPal account used for withdrawals and its type as strings in a private preferences
 * file named "paypal", reached through the shared application context. Each save writes with
 * apply, so the value is visible at once and written to disk in the background; loadType returns
 * an empty string when no type has been saved.
 */
package com.tordetia.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.lab.app.AppContextHolder;

/**
 * 本地保存提现用的PayPal账号和账户类型
 */
public class PayPalAccountSaver {
    private static final String PREFERENCES_NAME = "paypal";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_TYPE = "type";

    public static void save(String account) {
        getPreferences().edit().putString(KEY_ACCOUNT, account).apply();
    }

    public static void saveType(String type) {
        getPreferences().edit().putString(KEY_TYPE, type).apply();
    }

    public static String loadType() {
        return getPreferences().getString(KEY_TYPE, "");
    }

    private static SharedPreferences getPreferences() {
        return AppContextHolder.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
