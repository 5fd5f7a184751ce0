/*
 * Holds one fee note, a title and its content, and passes it between components as a Parcelable.
 */
package com.tordetia.business.notice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 费用说明的一条: 标题和内容
 */
public class FeeDescription implements Parcelable {

    private String title;
    private String content;

    public FeeDescription() {
    }

    /**
     * Reads fields in the order writeToParcel writes them; changing one order without the other
     * would swap title and content.
     */
    protected FeeDescription(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    /**
     * Lets the platform rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<FeeDescription> CREATOR = new Creator<FeeDescription>() {
        @Override
        public FeeDescription createFromParcel(Parcel in) {
            return new FeeDescription(in);
        }

        @Override
        public FeeDescription[] newArray(int size) {
            return new FeeDescription[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }
}
