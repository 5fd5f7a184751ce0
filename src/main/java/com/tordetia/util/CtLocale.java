/*
 * Maps a Locale to one of four app locales by exact equality, so en_US becomes DEFAULT rather than
 * ENGLISH, because Locale.ENGLISH has no country.
 */
package com.tordetia.util;

import java.util.Locale;

public enum CtLocale {
    DEFAULT,
    SIMPLIFIED_CHINESE,
    TRADITIONAL_CHINESE,
    ENGLISH;

    public static CtLocale valueOf(Locale locale) {
        return locale.equals(Locale.SIMPLIFIED_CHINESE) ? SIMPLIFIED_CHINESE :
                locale.equals(Locale.TRADITIONAL_CHINESE) ? TRADITIONAL_CHINESE :
                        locale.equals(Locale.ENGLISH) ? ENGLISH : DEFAULT;
    }
}
