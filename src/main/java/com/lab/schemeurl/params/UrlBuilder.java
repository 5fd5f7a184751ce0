/*
 * Builds a URL string from a parsed base URL plus extra query parameters. addParam records values
 * in insertion order, hasParam checks both those values and the base query, and build appends the
 * extra pairs after the base string, percent-encoding only the values.
 */
package com.lab.schemeurl.params;

import android.net.Uri;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 链接建造者
 * UrlBuilder
 */
public class UrlBuilder {

    private LinkedHashMap<String, Object> params;

    private Uri uri;

    public UrlBuilder() {
        params = new LinkedHashMap();
    }

    public UrlBuilder(String url) {
        this();
        uri = Uri.parse(url);
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    /**
     * 参数已添加，或原链接中带有非空值时返回true
     */
    public boolean hasParam(String key) {
        boolean result = false;
        // An added key counts even with a null value. Otherwise the base URL must carry a
        // non-empty value, so for ?a= the result is false.
        if (!params.containsKey(key)) {
            java.lang.String param = uri.getQueryParameter(key);
            if (!TextUtils.isEmpty(param)) {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    public String build() {
        StringBuilder builder = new StringBuilder();
        // Without a base URL (the no-arg constructor) build returns an empty string, even if
        // parameters were added.
        if (uri != null) {
            // 追加host、path等
            builder.append(uri.toString());

            if (params.size() == 0) {
                return builder.toString();
            }

            Set<String> queryParameterNames = uri.getQueryParameterNames();
            if (queryParameterNames.size() == 0) {
                builder.append("?");
            } else {
                builder.append("&");
            }

            Set<String> keys = params.keySet();
            boolean isAppend = false;
            for (String key : keys) {
                if (isAppend) {
                    builder.append("&");
                }

                // Keys are appended unencoded, and String.valueOf turns a null value into the text
                // null.
                builder.append(key).append("=").append(Uri.encode(String.valueOf(params.get(key))));
                isAppend = true;
            }
        }

        return builder.toString();
    }
}
