/*
 * A floating panel that binds a log list, a close button and a main panel, and removes itself
 * through FloatViewManager when the user touches outside the panel or presses back. The context
 * captured on attach must be set before either of those removals, or a wake lock, can happen.
 * Detaching releases any held wake lock.
 */
package com.lab.tools;

import android.content.Context;
import android.os.PowerManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tordetia.service.R;
import com.lab.network.proxy.ApiProxy;
import com.lab.tools.ui.HttpLog;

import java.util.concurrent.CopyOnWriteArrayList;

public class FloatMainWindowView extends FrameLayout {

    /**
     * Static, so every instance shares one list: it starts as ApiProxy's list, and setHttpLogs
     * replaces it for all instances at once.
     */
    private static CopyOnWriteArrayList<HttpLog> httpLogs = ApiProxy.httpLogs;

    @Bind(R.id.main_window)
    View mainWindow;

    @Bind(R.id.close_button)
    TextView closeButton;

    @Bind(R.id.log_list)
    RecyclerView logRecyclerView;

    public void setHttpLogs(CopyOnWriteArrayList<HttpLog> httpLogs) {
        FloatMainWindowView.httpLogs = httpLogs;
    }

    private Context context;

    private PowerManager.WakeLock wakeLock;

    protected FloatMainWindowView() {
        super(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The context stays null until attach, so touches and back presses before then do not
        // remove the window.
        context = getContext();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setIsScreenAwake(false);
    }
    @OnClick(R.id.close_button)
    void toggleDetailWindow() {
        // This only hides the inner panel; the floating window itself stays attached.
        mainWindow.setVisibility(GONE);
    }

    @Override
    public String getTag() {
        return "FloatMainWindowView";
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is checked, so moves and ups are never handled here.
            if (context != null && isTouchOutside(context, event)) {
                FloatViewManager.removeMainWindow(context.getApplicationContext());
                handled = true;
            }
        }
        return handled;
    }

    private boolean isTouchOutside(Context context, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // With a slop of 8 and a panel whose left edge is 40, a touch at x=30 counts as outside,
        // but one at x=35 does not.
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View curView = findViewById(R.id.main_window);
            return (x < -slop) || (y < -slop)
                    || (x < curView.getLeft() - slop) || (x > curView.getRight() + slop)
                    || (y < curView.getTop() - slop) || (y > curView.getBottom() + slop);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (context != null) {
                FloatViewManager.removeMainWindow(context.getApplicationContext());
            }
            // The back press is consumed even when the context is null, so it never reaches super.
            handled = true;
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    protected void setIsScreenAwake(Boolean isScreenAwake) {
        if(isScreenAwake && this.context != null) {
            PowerManager powerManager = (PowerManager)this.getContext().getSystemService(Context.POWER_SERVICE);
            this.wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, this.context.getPackageName());
            this.wakeLock.acquire();
        } else if(this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }

    }

}
