/*
 * Receives an upload's result: the source bitmap with its URL, or an error text.
 */
package com.lab.utils.imageupload;

import android.graphics.Bitmap;

public interface ImageUploadCallback {
    void onSuccess(Bitmap image, String imageUrl);
    void onFailed(String error);
}
