/*
 * Shows a draggable floating icon in its own window through the WindowManager. A drag moves that
 * window with the finger. A release snaps it to the left or right edge of the screen. A release
 * that barely moved from the touch-down point also opens LogMainActivity in a new task. The layout
 * params must be given through setParams before any touch arrives, because updatePosition and
 * snapToEdge write into them and push them to the window. Every y coordinate is stored with the
 * status bar height subtracted.
 */
package com.lab.tools;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.app.AppContextHolder;
import com.lab.logtrack.LogTrack;
import com.lab.utils.ScreenUtils;

public class FloatIconView extends IconTextView {

    private Context context;

    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;

    /**
     * Latest finger position in screen coordinates, with the status bar height taken off y.
     */
    private float rawX;
    private float rawY;
    /**
     * Where inside the view the finger went down; subtracting it keeps the icon from jumping so
     * its corner sits under the finger.
     */
    private float offsetX;
    private float offsetY;
    // 记录点击时手指所在位置，
    // 以便判断是移动还是点击
    private float downRawX;
    private float downRawY;
    /**
     * Read once at construction and used only as the divider for edge snapping.
     */
    private int screenWidth;

    public FloatIconView(Context context) {
        super(context);
        this.context = context; // application
        setupIconStyle();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setupIconStyle();
                // Example: the finger goes down at raw (300, 900) with offset (20, 15) and a 60 px
                // status bar, so rawY is 840; a move to that spot places the window at x 280, y
                // 825.
                offsetX = event.getX();
                offsetY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY() - getStatusBarHeight();
                // The current position is also set here, so a tap with no MOVE events gives a
                // distance of zero and counts as a click.
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                // Squared distance is compared with the square of half the window touch slop,
                // using integer division; with slop 16 the limit is 64, so a 6 by 5 px drift (36 +
                // 25 = 61) still opens the activity.
                int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
                double dis = Math.pow(downRawX - rawX, 2) + Math.pow(downRawY - rawY, 2);
                if (dis < Math.pow(slop / 2, 2)) {
                    if (context != null) {
                        Intent intent = new Intent();
                        Intent activityIntent = new Intent(AppContextHolder.context, LogMainActivity.class);
                        // The activity is started from a non-activity context held by
                        // AppContextHolder, which Android only allows with FLAG_ACTIVITY_NEW_TASK.
                        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppContextHolder.context.startActivity(activityIntent);
                    }
                }
                // Runs after a tap as well, so the icon always settles on an edge.
                snapToEdge();
                setupIconStyle();
                break;
        }
        // Consuming every event keeps MOVE and UP events coming to this view.
        return true;
    }

    /**
     * Sets the icon glyph from a string resource at size 30 (scaled units) in the theme colour; it
     * is reapplied on touch down and touch up.
     */
    private void setupIconStyle() {
        this.setText(R.string.message_pao_icon);
        this.setTextSize(30);
        this.setTextColor(ResHelper.getThemeColor());
    }

    /**
     * Keeps the caller's object itself; later moves change it in place.
     */
    public void setParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    private void updatePosition() {
        layoutParams.x = (int) (rawX - offsetX);
        layoutParams.y = (int) (rawY - offsetY);
        try {
            windowManager.updateViewLayout(this, layoutParams);
        } catch (IllegalArgumentException e) {
            LogTrack.logWarning("float view not attached");
        }
    }

    private void snapToEdge() {
        // Example: with a width of 1080, x 600 is over 540 and becomes 1080; x 540 becomes 0.
        if (layoutParams.x > (screenWidth / 2)) {
            layoutParams.x = screenWidth;
        } else {
            layoutParams.x = 0;
        }
        try {
            windowManager.updateViewLayout(this, layoutParams);
        } catch (IllegalArgumentException e) {
            LogTrack.logWarning("float view not attached");
        }
    }

    private int getStatusBarHeight() {
        return ScreenUtils.getStatusBarHeight();
    }
}
