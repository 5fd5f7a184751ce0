/*
 * Builds a localized help-document URL by appending a language-specific ".html" suffix and a
 * "time" query parameter holding the current epoch milliseconds. For example, "help" under a tag
 * equal to "zh_CN" becomes "help.zh-cn.html?time=<ms>", and other Chinese tags get ".zh-tw.html".
 */
package com.tordetia.business.webview.proxy;

import com.tordetia.util.LocaleUtil;

import java.util.Date;
import java.util.Locale;

/**
 * 钱包帮助文档代理类
 */
public class WalletHelpDocProxy {

    public static String formatUrl(String tempUrl) {

        StringBuilder sb = new StringBuilder(tempUrl);

        String language = LocaleUtil.getLanguageTag();
        long time = new Date().getTime();
        String url = "";
        // 中文区分简体与繁体文档，其他语言使用默认文档
        if (language.contains(Locale.CHINESE.toString())) {

            if (language.equalsIgnoreCase(Locale.SIMPLIFIED_CHINESE.toString())) {
                url = sb.append(".zh-cn.html").append("?time=").append(time).toString();
            } else {
                url = sb.append(".zh-tw.html").append("?time=").append(time).toString();
            }
        } else { // 其他语言
            url = sb.append(".html").append("?time=").append(time).toString();
        }

        return url;
    }
}
