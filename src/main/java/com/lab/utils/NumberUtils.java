/*
 * Parses and formats numbers leniently: null, blank or malformed text becomes 0 or "0.00" instead
 * of throwing.
 */
package com.lab.utils;

import java.math.BigDecimal;

/**
 * 数字与金额工具类
 */
public class NumberUtils {

    /**
     * @return 文本表示的数, 不是数时为0
     */
    public static float parseFloat(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 金额保留两位小数, 不是数时为0.00
     */
    public static String formatPrice(String price) {
        try {
            // Rounds half up to two places, so "1.005" becomes "1.01" and "3" becomes "3.00".
            return new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }
}
