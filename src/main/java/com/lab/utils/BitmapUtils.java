/*
 * Decodes an image from a content Uri in two passes. The first pass reads only the bounds. A
 * power-of-two sample size is then chosen so both sides fit within MAX_SIZE, and the second pass
 * does the real decode. decode opens and closes a fresh stream for each pass, and an IOException
 * from either pass is logged and becomes a null result.
 */
package com.lab.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.lab.logtrack.LogTrack;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片解码工具类
 */
public class BitmapUtils {

    private static final int MAX_SIZE = 1024;

    /**
     * 解码图片, 按比例缩小到边长不超过MAX_SIZE; 失败时返回null
     */
    public static Bitmap decodeBitmap(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(context, uri, options);
            options.inSampleSize = 1;
            // Doubles the sample size until both sides fit: a 3000x2000 image tries 1, 2 and 4, so
            // it decodes at 750x500.
            while (options.outWidth / options.inSampleSize > MAX_SIZE || options.outHeight / options.inSampleSize > MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return decode(context, uri, options);
        } catch (IOException e) {
            LogTrack.logErrorWithThrowable("decodeBitmap " + uri, e);
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
