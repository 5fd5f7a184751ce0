/*
 * Holds one picture URL and its caption for a service, readable from JSON and passable as a
 * Parcelable or Serializable. The JSON key "descript" is mapped onto description, and the parcel
 * format is the URL followed by the caption.
 */
package com.tordetia.business.tripservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 服务的一张图片及其说明
 */
public class PictureDescription implements Parcelable, Serializable {

    private String url;
    @JSONField(name = "descript")
    private String description;

    public PictureDescription() {
    }

    /**
     * Must read url and then description, the same order writeToParcel uses, or the two strings
     * swap.
     */
    protected PictureDescription(Parcel in) {
        url = in.readString();
        description = in.readString();
    }

    public static final Creator<PictureDescription> CREATOR = new Creator<PictureDescription>() {
        @Override
        public PictureDescription createFromParcel(Parcel in) {
            return new PictureDescription(in);
        }

        @Override
        public PictureDescription[] newArray(int size) {
            return new PictureDescription[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(description);
    }
}
