/*
 * Reports whether the caller is on the main thread and whether the current process is the one
 * named exactly after the app's package, and holds a main-looper Handler that other code uses to
 * move work onto the UI thread. The process name is looked up once through ActivityManager and
 * then reused.
 */
package com.lab.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * 线程工具类
 */
public class ThreadUtils {
    /**
     * UI线程的handler，用于post将task抛到UI线程执行
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 是否是主线程
     *
     * @return true，是主线程，反之不是
     */
    public static boolean isMainThread() {
        Looper mLooper = Looper.myLooper();
        // myLooper() is null on a thread that never prepared a looper, so such a thread counts as
        // not main.
        return mLooper != null && mLooper == Looper.getMainLooper();
    }

    /**
     * Empty means not yet resolved; it is filled the first time isMainProcess finds this pid.
     */
    private static String cachedProcessName = "";

    public static boolean isMainProcess(Context context) {
        if (TextUtils.isEmpty(cachedProcessName)) {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // If no running process matches this pid, the name stays empty and the lookup repeats
            // on the next call.
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    cachedProcessName =  appProcess.processName;
                    // The default process carries the bare package name, so "com.x" matches while
                    // "com.x:push" does not.
                    return cachedProcessName.equals(context.getApplicationContext().getPackageName());
                }
            }

            return false;
        } else {
            return cachedProcessName.equals(context.getApplicationContext().getPackageName());
        }
    }
}
