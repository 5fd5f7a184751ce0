/*
 * Fetches strings and colours through the context held by AppContextHolder. The theme helpers pick
 * one set of resources when the current user is a traveller and another set otherwise.
 */
package com.tordetia.util;

import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.tordetia.business.user.proxy.UserInfoProxy;
import com.tordetia.service.R;
import com.lab.app.AppContextHolder;

public class ResHelper {
    @NonNull
    public static final String getString(@StringRes int stringResId) {
        // Ids of zero or below return an empty string without a lookup, so 0 can stand for no
        // text.
        return stringResId <= 0 ? "" : AppContextHolder.context.getString(stringResId);
    }

    public static final String getString(@StringRes int stringResId, Object... objects) {
        return stringResId <= 0 ? "" : AppContextHolder.context.getString(stringResId, objects);
    }

    public static final int getColor2(@ColorRes int colorResId) {
        // Ids of zero or below return 0, which is the fully transparent ARGB value.
        return colorResId <= 0 ? 0 : AppContextHolder.context.getResources().getColor(colorResId);
    }

    public static final int getColor(@ColorRes int colorResId) {
        return getColor2(colorResId);
    }

    public static final int getPrimaryColor() {
        return getThemeColor();
    }

    public static final int getThemeColor(){
        // The user role is read on every call, so the colour follows role changes.
        // getThemeColorRes returns the matching resource ids instead of resolved colour values.
        return UserInfoProxy.getInstance().isTraveller() ? AppContextHolder.context.getResources().getColor(R.color.orange_ff6855) : AppContextHolder.context.getResources().getColor(R.color.sky_blue_00d4ff);
    }

    public static final int getThemeBackgroundRes(){
        return UserInfoProxy.getInstance().isTraveller() ? R.drawable.selector_orange_rec_corner : R.drawable.selector_blue_rec_corner;
    }

    public static final int getThemeCornerRes(){
        return UserInfoProxy.getInstance().isTraveller() ? R.drawable.selector_white_corner_orange_line : R.drawable.selector_white_corner_blue_line;
    }

    public static final int getThemeColorRes(){
        return UserInfoProxy.getInstance().isTraveller() ? R.color.orange_ff6855 : R.color.sky_blue_00d4ff;
    }
}
