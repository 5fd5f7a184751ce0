/*
 * Static holder for the application Context, filled once by init at startup.
 */
package com.lab.app;

import android.content.Context;

/**
 * 持有Application的Context, 由Application启动时初始化
 */
public class AppContextHolder {

    public static Context context;

    public static void init(Context appContext) {
        // The application context is kept so the static field does not hold an Activity.
        context = appContext.getApplicationContext();
    }
}
