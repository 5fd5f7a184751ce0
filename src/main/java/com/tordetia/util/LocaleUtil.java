/*
 * Answers locale questions from the app context's current resource configuration, which getLocale
 * reads again on every call; the other methods turn that locale into flags or string codes.
 */
package com.tordetia.util;

import com.lab.app.AppContextHolder;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class LocaleUtil {

    public static boolean isSimplifiedChinese() {
        return getLocale().equals(Locale.SIMPLIFIED_CHINESE);
    }

    public static boolean isTraditionalChinese() {
        // This is true for any Chinese locale other than exactly zh_CN, such as zh_TW, zh_HK or
        // plain zh.
        return getLocale().getLanguage().equals(Locale.CHINESE.getLanguage()) && !getLocale().equals(Locale.SIMPLIFIED_CHINESE);
    }

    public static String getLocaleString() {
        Locale locale = getLocale();
        // English returns just the language, so en_US becomes en; other locales swap underscores
        // for hyphens, so zh_TW becomes zh-TW.
        if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            return locale.getLanguage();
        }
        String localeString = locale.toString();
        return localeString.replaceAll("_", "-");
    }

    public static String getLanguageTag() {
        Locale locale = getLocale();
        String languageTag;
        if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage()))
            languageTag = locale.getLanguage();
        else {
            languageTag = locale.toString();
            // zh_HK is replaced by the Taiwan locale string zh_TW, and other non-English locales
            // keep their underscore form.
            if (languageTag.equalsIgnoreCase("zh_HK"))
                languageTag = Locale.TAIWAN.toString();
        }
        return languageTag;
    }

    public static String getLanguage2() {
        Locale locale = getLocale();
        String lan;
        // Only Chinese locales keep their full code; any other language reduces to en, so fr_FR
        // gives en.
        if (locale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
            lan = locale.toString();

            if (lan.equalsIgnoreCase("zh_HK")) {
                lan = Locale.TAIWAN.toString();
            }
        } else {
            lan = Locale.ENGLISH.getLanguage();
        }
        return lan;
    }

    public static Locale getLocale() {
        return AppContextHolder.context.getResources().getConfiguration().locale;
    }

    public static CtLocale getCtLocale() {
        return CtLocale.valueOf(getLocale());
    }


    /**
     * This is the time zone of a new Calendar, which is the device default.
     */
    public static TimeZone getTimeZone2() {
        return Calendar.getInstance().getTimeZone();
    }

}
