/*
 * Pairs a locally held Bitmap with the address it gets after upload. Both start null and are set
 * independently, so a null url means no address has been stored yet.
 */
package com.tordetia.business.user.identity;

import android.graphics.Bitmap;

/**
 * 证件照: 本地图片及上传后的地址
 */
public class ImageBitmap {

    private Bitmap bitmap;
    private String url;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
