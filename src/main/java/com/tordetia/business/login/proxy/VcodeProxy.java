/*
 * Finds the phone area code for the device's country, for SMS verification, using SMSSDK's country
 * table.
 */
package com.tordetia.business.login.proxy;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.smssdk.SMSSDK;

/**
 * 短信验证码相关: 当前所在国家的电话区号
 */
public class VcodeProxy {
    /** SMSSDK 中中国的国家id, 取不到运营商时使用 */
    private static final String DEFAULT_COUNTRY_ID = "42";

    private static VcodeProxy sInstance;

    public static VcodeProxy getInstance() {
        if (sInstance == null) {
            sInstance = new VcodeProxy();
        }
        return sInstance;
    }

    /**
     * 按运营商的MCC取国家区号(不带+)
     */
    public String getCurrentCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getNetworkOperator gives the registered network's MCC and MNC; when it is empty, for
        // example with no network, the SIM operator is tried next.
        String mcc = tm.getNetworkOperator();
        if (TextUtils.isEmpty(mcc)) {
            mcc = tm.getSimOperator();
        }
        String[] country = TextUtils.isEmpty(mcc) ? null : SMSSDK.getCountryByMCC(mcc);
        if (country == null) {
            // If neither source yields a country, the default id is looked up instead.
            country = SMSSDK.getCountry(DEFAULT_COUNTRY_ID);
        }
        // Returns the second entry of the SMSSDK country array, or an empty string when even the
        // default lookup fails.
        return country == null ? "" : country[1];
    }
}
