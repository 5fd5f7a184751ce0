/*
 * Maps the system language to a default currency code read from CurrentUser.currencies.
 */
package com.tordetia.app.base;

import com.tordetia.util.LocaleUtil;

public class CurrencyHelper {

    /**
     * 按系统语言的默认币种: 简体中文 CNY, 繁体中文 TWD, 其他 USD
     */
    public static String getDefaultCurrency() {
        // Simplified Chinese is tested first, so it wins if both checks hold; any other language
        // falls through to index 2.
        if (LocaleUtil.isSimplifiedChinese()) {
            return CurrentUser.currencies[0];
        } else if (LocaleUtil.isTraditionalChinese()) {
            return CurrentUser.currencies[1];
        }
        return CurrentUser.currencies[2];
    }
}
