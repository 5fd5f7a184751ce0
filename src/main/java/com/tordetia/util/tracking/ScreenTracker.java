/*
 * Reports screen views to Google Analytics through the application's default Tracker. Each name is
 * logged, and when debugEnabled is set it is also shown in a toast.
 */
package com.tordetia.util.tracking;

import com.tordetia.app.MainApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lab.logtrack.LogTrack;
import com.lab.utils.ToastUtils;

/**
 * 页面统计
 */
public class ScreenTracker {

    public static boolean debugEnabled = false;

    /**
     * 跟踪Screen
     */
    public static void trackScreen(String name) {
        LogTrack.logDebugWithTag("track:", "Setting screen name: " + name);
        if (debugEnabled) {

            ToastUtils.showToast("track:" + name);
        }

        Tracker mTracker = MainApplication.getInstance().getDefaultTracker();
        // The name is set on the tracker before the hit is sent, so the screen view carries it.
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * 跟踪Screen
     */
    public static void trackScreen(String name, Object... parameters) {
        // The log shows the raw pattern, while the toast and the hit use the String.format result.
        // A pattern whose specifiers lack matching arguments throws before anything is sent.
        LogTrack.logDebugWithTag("track:", "Setting screen name: " + name);
        String screen = String.format(name, parameters);
        if (debugEnabled) {
            ToastUtils.showToast("track:" + screen);
        }
        Tracker mTracker = MainApplication.getInstance().getDefaultTracker();
        mTracker.setScreenName(screen);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
