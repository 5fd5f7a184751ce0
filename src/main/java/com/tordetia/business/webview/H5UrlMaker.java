/*
 * Builds the addresses of server-hosted web pages by appending fixed paths to
 * ApiEndpoints.baseUrl, which is read on every call, so a changed base takes effect at once. The
 * help, agreement and example pages add the current locale as lang; the other pages add an id or
 * nothing.
 */
package com.tordetia.business.webview;

import com.tordetia.apiservice.ApiEndpoints;
import com.tordetia.util.LocaleUtil;

/**
 * H5页面地址, 由服务端地址(ApiEndpoints.baseUrl)提供
 */
public class H5UrlMaker {

    public static String getHelpUrl() {
        // With a base of X and a locale string of L, this yields X/h5/help.html?lang=L; the three
        // agreement pages below follow the same pattern.
        return ApiEndpoints.baseUrl + "/h5/help.html?lang=" + LocaleUtil.getLocaleString();
    }

    public static String getUserAggreement() {
        return ApiEndpoints.baseUrl + "/h5/agreement/user.html?lang=" + LocaleUtil.getLocaleString();
    }

    public static String getTravelAgreement() {
        return ApiEndpoints.baseUrl + "/h5/agreement/traveller.html?lang=" + LocaleUtil.getLocaleString();
    }

    public static String getInsiderAgreement() {
        return ApiEndpoints.baseUrl + "/h5/agreement/insider.html?lang=" + LocaleUtil.getLocaleString();
    }

    /**
     * 行程写作示例, 调用方追加 type 与 category 参数
     */
    public static String getEPUrl() {
        // The address already carries a query string, so any parameters the caller adds must start
        // with &.
        return ApiEndpoints.baseUrl + "/h5/example.html?lang=" + LocaleUtil.getLocaleString();
    }

    public static String getTripDesc(String sid) {
        // sid is appended as given, with no lang parameter.
        return ApiEndpoints.baseUrl + "/h5/trip/desc.html?sid=" + sid;
    }

    /**
     * 订单对应的服务快照描述, 订单号由页面参数传入
     */
    public static String getTripSnapShotDesc() {
        // Has no query string at all.
        return ApiEndpoints.baseUrl + "/h5/trip/snapshot.html";
    }

    /**
     * 城市大使介绍
     */
    public static String getAmbaURL(String uid) {
        return ApiEndpoints.baseUrl + "/h5/ambassador.html?uid=" + uid;
    }

    public static String getShareFriendUrl() {
        // Points at the site root with no lang parameter.
        return ApiEndpoints.baseUrl + "/download.html";
    }

    public static String getInsiderInviteShare(String affiliateId, String nick) {
        // Both values are inserted exactly as passed, affiliateId first and then nick.
        return ApiEndpoints.baseUrl + "/h5/invite.html?affiliateId=" + affiliateId + "&nick=" + nick;
    }

    /*
     * 钱包帮助文档: WalletHelpDocProxy.formatUrl 追加语言后缀与 .html
     */
    public static String getWalletBalanceHelpUrl() {
        // These three return a bare path without .html or lang, unlike the pages above.
        return ApiEndpoints.baseUrl + "/h5/wallet/balance";
    }

    public static String getWalletCreateAccount() {
        return ApiEndpoints.baseUrl + "/h5/wallet/account";
    }

    public static String getWalletSettingPriceUrl() {
        return ApiEndpoints.baseUrl + "/h5/wallet/price";
    }
}
