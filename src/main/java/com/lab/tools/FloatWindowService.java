/*
 * Service that keeps the floating icon visible only while this app owns the top task. onCreate
 * shows the icon after a 500 ms delay. It also removes the main window on any non-idle call state
 * or when the screen turns off. onStartCommand starts a one-second Timer whose task checks the top
 * task on the timer thread and posts show or hide to the handler. onDestroy removes both windows
 * and undoes the listener, the receiver and the timer.
 */
package com.lab.tools;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lab.logtrack.LogTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FloatWindowService extends Service {
    private Timer timer;
    /**
     * Starts true and is checked before each show, both the delayed one and those from the timer.
     */
    private boolean floatEnabled = true;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Created along with the service instance, so it posts to the thread that built the service;
     * window changes queued from the timer thread run there.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        LogTrack.logDebug("FloatWindowService onCreate");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (floatEnabled) {
                    FloatViewManager.show(FloatWindowService.this.getApplication());
                }
            }
        }, 500);
        TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver,filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand can be called many times; the null check keeps a single timer, running
        // with no initial delay and every 1000 ms.
        if (timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new ForegroundCheckTask(), 0, 1000);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors onCreate and onStartCommand: windows first, then the call listener
        // (LISTEN_NONE), the screen-off receiver and the timer.
        FloatViewManager.hide(getApplicationContext());
        FloatViewManager.removeMainWindow(getApplicationContext());
        TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        unregisterReceiver(screenOffReceiver);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * 判断当前最top的app是否是桌面launcher
     */
    private boolean isLauncherForeground() {
        // Looks only at the topmost running task; any exception, such as an empty list or a null
        // top activity, is logged and the default true is returned.
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
        boolean isLaunchForeground = true;
        try {
            isLaunchForeground = getHomePackageNames().contains(rti.get(0).topActivity.getPackageName());
        } catch (Exception e) {
            LogTrack.logWarning(e.getMessage());
        }
        return isLaunchForeground;
    }

    /**
     * 判断自身app是否在最顶部
     */
    private boolean isOurAppForeground() {
        // Returns false when the task list is null or empty, when there is no application context,
        // or when the top task has no top activity; otherwise it compares package names.
        boolean isOutAppForeground;
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = mActivityManager.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() != 0 && getApplicationContext() != null) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            if (topActivity == null) {
                isOutAppForeground = false;
            } else {
                isOutAppForeground = topActivity.getPackageName().equals(getApplicationContext().getPackageName());
            }
        } else {
            isOutAppForeground = false;
        }
        return isOutAppForeground;
    }

    private List<String> getHomePackageNames() {
        List<String> names = new ArrayList<>();
        // Asks the PackageManager for every activity that handles MAIN with the HOME category; on
        // failure it logs and returns the names gathered so far, possibly none.
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        try {
            List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo ri : resolveInfo) {
                names.add(ri.activityInfo.packageName);
            }
        } catch (Exception e) {
            LogTrack.logWarning(e.getMessage());
        }
        return names;
    }

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing and off-hook both remove the main window; returning to idle does not restore
            // it.
            if (state != TelephonyManager.CALL_STATE_IDLE) {
                FloatViewManager.removeMainWindow(getApplicationContext());
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * Registered in code during onCreate and unregistered in onDestroy; only screen-off actions
     * are acted on.
     */
    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)){
                FloatViewManager.removeMainWindow(getApplicationContext());
            }
        }
    };

    /**
     * Runs on the Timer thread and acts only on a change: show when the app is on top but the icon
     * is not, hide in the reverse case.
     */
    class ForegroundCheckTask extends TimerTask {

        @Override
        public void run() {
            isLauncherForeground();
            boolean isOurApp = isOurAppForeground();
            if (isOurApp && !FloatViewManager.isShowing()) {
                // If two checks both post a show before the first one runs, the second returns
                // early in FloatViewManager.show because floatView is already set.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (floatEnabled) {
                            FloatViewManager.show(getApplicationContext());
                        }
                    }
                });
            }
            if (!isOurApp && FloatViewManager.isShowing()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FloatViewManager.hide(getApplicationContext());
                    }
                });
            }
        }
    }
}
