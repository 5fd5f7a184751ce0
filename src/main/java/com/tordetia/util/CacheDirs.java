/*
 * Finds the app's external cache directory and a fixed temp image file inside it. getTempImageFile
 * builds on getExternalCacheDir and adds an img subfolder. Both create missing folders with mkdirs
 * and return null when external storage is not mounted.
 */
package com.tordetia.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class CacheDirs {

    public static File getTempImageFile(Context context) {
        File temp = null;

        try {
            File cacheDir = getExternalCacheDir(context);
            if (cacheDir == null) {
                return null;
            }

            // For a cache dir of /x/cache the result is /x/cache/img/temp. Only the folder is
            // created, not the file, and any exception leaves temp null.
            File imgDir = new File(cacheDir.getAbsolutePath().concat("/img"));
            if (!imgDir.exists()) {
                imgDir.mkdirs();
            }
            temp = new File(imgDir, "temp");
        } catch (Exception e) {
        }

        return temp;
    }

    @SuppressLint("NewApi")
    public static File getExternalCacheDir(Context context) {
        if (context == null) {
            return null;
        }

        File cacheDir = null;
        int sdk = Build.VERSION.SDK_INT;

        String stage = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(stage)) {
            // Context.getExternalCacheDir does not exist below API 8, so the path is built by hand
            // as Android/data/<package>/cache/ under external storage.
            if (sdk < 8) {
                cacheDir = new File(
                        android.os.Environment.getExternalStorageDirectory().getAbsolutePath()
                                .concat("/Android/data/" + context.getPackageName() + "/" +
                                        "cache/"));
            } else {
                try {
                    cacheDir = context.getExternalCacheDir();
                } catch (SecurityException e) {
                    e.printStackTrace();
                    cacheDir = new File(
                            android.os.Environment.getExternalStorageDirectory().getAbsolutePath
                                    ()
                                    .concat("/Android/data/" + context.getPackageName() + "/" +
                                            "cache/"));
                }
            }
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(stage)) {
        }

        // Read-only or unmounted storage leaves cacheDir null, so null is returned. The result of
        // mkdirs is not checked, so a returned directory may still be missing.
        if (null != cacheDir && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

}
