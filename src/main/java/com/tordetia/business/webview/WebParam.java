/*
 * Parcelable type with no fields. Writing it to a parcel stores nothing, and reading builds a
 * fresh empty instance without consuming any data from the parcel.
 */
package com.tordetia.business.webview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 随浏览器页面传入的参数
 */
public class WebParam implements Parcelable {

    public static final Creator<WebParam> CREATOR = new Creator<WebParam>() {
        @Override
        public WebParam createFromParcel(Parcel in) {
            return new WebParam();
        }

        @Override
        public WebParam[] newArray(int size) {
            return new WebParam[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
