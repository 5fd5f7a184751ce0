/*
 * Builds a sort key: chars in U+4E00 to U+9FA5 become a pinyin initial, and all other chars are
 * upper-cased. The initial is found by comparing the char under Chinese collation with boundary
 * chars that pair by position with LETTERS.
 */
package com.tordetia.util;

import android.icu.text.Collator;

import java.util.Locale;

/**
 * 拼音排序用: 汉字取拼音首字母, 其他字符转大写
 */
public class PinyinUtil {
    /** 按中文排序, 每个拼音首字母下的第一个汉字 */
    private static final String FIRST_CHARS = "阿八嚓哒妸发旮哈讥咔垃痳拏噢妑七呥扨它穵夕丫帀";
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    public static String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(c >= '\u4e00' && c <= '\u9fa5' ? firstLetter(c) : Character.toUpperCase(c));
        }
        return sb.toString();
    }

    private static char firstLetter(char c) {
        String s = String.valueOf(c);
        // Scanning from the end returns the last letter whose boundary collates at or before c. A
        // char ranked before every boundary comes back unchanged.
        for (int i = LETTERS.length() - 1; i >= 0; i--) {
            if (COLLATOR.compare(s, String.valueOf(FIRST_CHARS.charAt(i))) >= 0) {
                return LETTERS.charAt(i);
            }
        }
        return c;
    }
}
