/*
 * Reports whether this app's package owns the top activity of the most recent task returned by
 * ActivityManager.getRunningTasks(1).
 */
package com.tordetia.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class AppForeground {

    public static boolean isAppOnTop(Context context) {

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = activityManager
                .getRunningTasks(1);

        // The result stays false when the task list is null or empty or the top activity is null,
        // so each of those cases reads as not on top.
        boolean isActivityFound = false;

        if (rti != null && rti.size() != 0) {
            ComponentName topActivity = rti.get(0).topActivity;
            isActivityFound = topActivity == null ? false : topActivity
                    .getPackageName().equals(context.getPackageName());
        }

        return isActivityFound;
    }
}
