/*
 * Logger that writes every level under one system log tag.
 */
package com.lab.logtrack;

import android.util.Log;

/**
 * LogTrack的输出端, 写入系统日志 (消息可能为null, 系统日志不接受null)
 */
public class Logger {

    private static final String TAG = "LogTrack";

    public void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public void e(String msg, Throwable throwable) {
        Log.e(TAG, String.valueOf(msg), throwable);
    }
}
