/*
 * Rejects any edit to an amount field whose resulting text would break the decimal rules.
 */
package com.tordetia.business.bill;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入: 不以小数点开头, 只有一个小数点, 最多两位小数
 */
public class CashInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        // Example: "12.3" plus typed "45" gives "12.345"; dot is 2 and 6 - 2 - 1 = 3 digits
        // follow, which is more than two, so the replaced span is returned and the old text stays;
        // null accepts the edit.
        if (dot == 0 || (dot > 0 && (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > DECIMAL_DIGITS))) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
