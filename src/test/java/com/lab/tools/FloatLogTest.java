/*
 * Drives the hidden HTTP call log end to end. A logged-in user taps the About logo five times and
 * then long-presses it, which must start FloatWindowService. The test then makes the app's About
 * screen the top task and runs that service. It finds the FloatIconView among the views added to
 * the window manager and taps it. The activity that tap starts is built as LogMainActivity, and
 * its rows are read in screen order. The service is destroyed in a finally block.
 */
package com.lab.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tordetia.app.AppDriver;
import com.tordetia.business.setting.AboutActivity;
import com.tordetia.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hidden HTTP log window: About's logo taps + long press start the float icon, which opens the call log. */
@RunWith(RobolectricTestRunner.class)
public class FloatLogTest {

    @Test
    public void floatIconOpensLogOfTheCalls() throws Exception {
        AppDriver.startBackend();
        AppDriver.launch();
        // The later checks look for user/register and user/login rows, and the register row's
        // request body must carry this email.
        AppDriver.login("log@example.com", "secret1");
        Application app = RuntimeEnvironment.getApplication();

        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View logo = about.findViewById(R.id.logo);
        // Five single clicks come first, then the long press; the test expects only that sequence
        // to start the service.
        for (int i = 0; i < 5; i++) {
            logo.performClick();
        }
        logo.performLongClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(FloatWindowService.class.getName(), start.getComponent().getClassName());

        // our app is the top task, so the service keeps the icon shown
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, AboutActivity.class);
        // The task list holds just one task, whose top activity is About, so the service sees this
        // app in front.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        // The intent the About screen started is passed in, with flags 0 and start id 1.
        ServiceController<FloatWindowService> service = Robolectric.buildService(FloatWindowService.class, start).create().startCommand(0, 1);
        try {
            // Moves the main looper clock forward one second so that delayed work posted there
            // runs before the window views are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            FloatIconView icon = null;
            // If several FloatIconViews were added, the last one wins; if none was added, icon
            // stays null and the touch below throws.
            for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
                if (v instanceof FloatIconView) {
                    icon = (FloatIconView) v;
                }
            }
            long now = SystemClock.uptimeMillis();
            // The down and up events use the same time and point, so they form a plain tap with no
            // drag.
            icon.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            icon.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));

            Intent open = shadowOf(app).getNextStartedActivity();
            Activity log = Robolectric.buildActivity(LogMainActivity.class, open).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            List<String> rows = AppDriver.texts(log);
            // newest first: the login row above the register row, each with what was sent
            int login = indexOfEnding(rows, "  user/login");
            int register = indexOfEnding(rows, "  user/register");
            // Rows are newest first and the login came after the register call, so the login index
            // must be the smaller one. If register is missing it is -1 and the check fails. The
            // whole row list is the failure message.
            assertTrue(rows.toString(), login >= 0 && login < register);
            // The row just under the register row holds what was sent; if register is the last
            // row, get throws.
            assertTrue(rows.get(register + 1).contains("\"email\":\"log@example.com\""));
            log.onBackPressed();
            assertTrue(log.isFinishing());
        } finally {
            // The service is destroyed even when an assertion above fails.
            service.destroy();
        }
    }

    /**
     * Returns the first row whose text ends with the given suffix, or -1 when none does. The two
     * spaces are part of the suffix, so they must stand right before the path at the row's end.
     */
    private static int indexOfEnding(List<String> rows, String end) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).endsWith(end)) {
                return i;
            }
        }
        return -1;
    }
}
