/*
 * Builds styled text. colorSpan and sizeSpan apply one span across a whole string, and
 * clickableColorText appends a plain prefix and a themed, clickable suffix that opens a web page
 * when tapped.
 */
package com.tordetia.util;

import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.tordetia.business.webview.H5UrlMaker;
import com.tordetia.business.webview.proxy.WebViewProxy;
import com.tordetia.util.span.ClickSpan;

public class SpanUtils {
    public static SpannableString colorSpan(int color, CharSequence charSequence) {
        SpannableString spannableString = new SpannableString(charSequence);
        // An empty sequence gets no span and comes back as an empty SpannableString.
        if (charSequence.length() != 0) {
            spannableString.setSpan(new ForegroundColorSpan(color), 0, charSequence.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString sizeSpan(SpannableString spannableString, float size) {
        // The size is relative to the view's text size, so 1.5f draws text 50% larger; the same
        // object is changed and returned.
        spannableString.setSpan(new RelativeSizeSpan(size), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableStringBuilder clickableColorText(String _startStr, String _clickStr, final Activity activity, final String type, final String category) {
        int startLastIndex = _startStr.length();
        int clickLastIndex = _clickStr.length();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        SpannableString clickSpStr = new SpannableString(_clickStr);
        ClickSpan clickSpan = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                // The URL is the base from H5UrlMaker.getEPUrl() with the type and category
                // appended, so type "a" and category "b" add "&type=a&category=b".
                StringBuilder epUrl = new StringBuilder(H5UrlMaker.getEPUrl());
                epUrl.append("&type=").append(type).append("&category=").append(category);
                WebViewProxy.getInstance().browseWeb(activity, epUrl.toString(), false);
            }
        };
        // Both spans cover only the click string, from 0 to its length, so after appending, the
        // prefix stays plain and cannot be tapped.
        clickSpStr.setSpan(clickSpan, 0, clickLastIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The colour is read from ResHelper when the text is built, so a later role change does
        // not recolour text that already exists.
        clickSpStr.setSpan(new ForegroundColorSpan(ResHelper.getThemeColor()), 0, clickLastIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanBuilder.append(_startStr);
        spanBuilder.append(clickSpStr);
        return spanBuilder;
    }
}
