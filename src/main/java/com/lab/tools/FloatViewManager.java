/*
 * Static holder for the single floating icon window and the main window view. show builds a
 * FloatIconView and, only once, a shared set of layout params, then adds the view to the
 * WindowManager. hide detaches the icon and drops the reference. removeMainWindow does the same
 * for the main window view. isShowing only reports whether the icon reference is set, not whether
 * the icon is attached. Every call goes through one WindowManager, cached from the first context
 * passed in.
 */
package com.lab.tools;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewParent;
import android.view.WindowManager;

import com.lab.logtrack.LogTrack;
import com.lab.network.proxy.ApiProxy;
import com.lab.tools.ui.HttpLog;

import java.util.concurrent.CopyOnWriteArrayList;

public class FloatViewManager {
    /**
     * Cached by getWindowManager on first use; contexts passed in later calls are not used to look
     * it up again.
     */
    private static WindowManager windowManager;
    private static FloatIconView floatView;
    private static FloatMainWindowView mainWindowView;
    /**
     * Built once and kept across hide and show; FloatIconView changes this same object, so the
     * last dragged position survives a hide and a later show.
     */
    private static WindowManager.LayoutParams layoutParams;

    private static CopyOnWriteArrayList<HttpLog> httpLogs = ApiProxy.httpLogs;

    public static void show(Context application) {
        if (application != null) {
            // The application context is used for both the window manager and the view, so neither
            // holds an activity.
            WindowManager windowManager = getWindowManager(application.getApplicationContext());
            if (floatView == null) {
                floatView = new FloatIconView(application.getApplicationContext());
                if (layoutParams == null) {
                    layoutParams = new WindowManager.LayoutParams();
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    // 设置图片格式，效果为背景透明
                    layoutParams.format = PixelFormat.RGBA_8888;
                    // 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
                    layoutParams.flags =
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    // 调整悬浮窗显示的停靠位置为左侧置顶
                    layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                    // 以屏幕左上角为原点，设置x、y初始值，相对于gravity
                    DisplayMetrics dm = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(dm);

                    // The icon starts at the left edge, halfway down; on a 1920 px tall display y
                    // is 960, measured from the top-left because of the gravity.
                    layoutParams.x = 0;
                    layoutParams.y = dm.heightPixels / 2;

                    // 设置悬浮窗口长宽数据
                    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
                try {
                    // Params are handed to the view before it is added, so its touch handling can
                    // move the window from the first event.
                    floatView.setParams(layoutParams);
                    windowManager.addView(floatView, layoutParams);

                } catch (IllegalStateException | WindowManager.BadTokenException e) {
                    LogTrack.logWarning("float view already exist");
                }
            }
        }
    }

    public static void hide(Context context) {
        if (floatView != null) {
            WindowManager windowManager = getWindowManager(context);
            // The view is removed only when it has a parent, meaning it was attached; the
            // reference is cleared either way.
            ViewParent view = floatView.getParent();
            if (view != null) {
                windowManager.removeView(floatView);
            }
            floatView = null;
        }
    }

    public static void removeMainWindow(Context context) {
        // Does nothing when no main window view is held; otherwise removes it and clears the
        // reference.
        if (mainWindowView != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(mainWindowView);
            mainWindowView = null;
        }
    }

    public static boolean isShowing() {
        return floatView != null;
    }

    private static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        }
        return windowManager;
    }
}
