/*
 * Contract for uploading a bitmap and reporting the outcome through ImageUploadCallback.
 */
package com.lab.utils.imageupload;

import android.graphics.Bitmap;

public interface IImageUploader {
    void upload(Bitmap bitmap, ImageUploadCallback callback);
}
