/*
 * Shows a Toast only when called on the main thread with a non-null context and, for text, a
 * non-null message; calls from other threads are dropped without a message. The short overloads
 * fill in the shared app context, LENGTH_SHORT and centred placement with zero offsets, then reach
 * one of the two full versions, which differ only in taking a string resource id or a literal
 * string.
 */
package com.lab.utils;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.lab.app.AppContextHolder;

/**
 * TOAST 工具类
 */
public class ToastUtils {

    /**
     * msg is a string resource id, which Toast.makeText resolves.
     */
    public static void showToast(int msg) {
        showToast(AppContextHolder.context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg) {
        showToast(AppContextHolder.context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int msg, int duration) {
        // CENTER combined with itself is just CENTER.
        showToast(context, msg, duration, Gravity.CENTER | Gravity.CENTER, 0, 0);
    }

    public static void showToast(Context context, String msg, int duration) {
        showToast(context, msg, duration, Gravity.CENTER | Gravity.CENTER, 0, 0);
    }

    public static void showToast(Context context, int msg, int duration, int gravity, int xOffset, int yOffset) {
        // Off the main thread nothing is shown and nothing is posted for later.
        if (null != context && isMainThread()) {
            Toast toast = Toast.makeText(context, msg, duration);
            toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
        }
    }

    public static void showToast(Context context, String msg, int duration, int gravity, int xOffset, int yOffset) {
        if (null != context && null != msg && isMainThread()) {
            Toast toast = Toast.makeText(context, msg, duration);
            toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
        }
    }


    private static boolean isMainThread() {
        // No null check is needed here because a null looper never equals the main looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
