/*
 * Exercises SettingActivity: the rows shown when logged in and logged out, the currency picker and
 * its effect on prices elsewhere, and the intents the other rows start. The currency test picks a
 * value on the wheel in SelectMenuFragment, confirms it, and opens a trip from a fresh home screen
 * to see the converted price. open clicks a row and takes the intent it started.
 */
package com.tordetia.business.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tordetia.app.AppDriver;
import com.tordetia.business.tripservice.ServiceDetailActivity;
import com.tordetia.business.tripservice.ui.SelectMenuFragment;
import com.tordetia.business.webview.WebBrowserActivity;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.wheel.WheelView;
import com.tordetia.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: its rows, the currency choice that later requests carry, and the screens the rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void chosenCurrencyShowsAndLaterPricesComeInIt() throws Exception {
        AppDriver.startBackend();
        AppDriver.publish("kyo@example.com", "Tea in Gion", "40", 1, 2, 1);
        AppDriver.launch();
        AppDriver.login("amy@example.com", "secret1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logged in, the list includes password change and log out, and the currency row shows USD
        // before any choice is made.
        assertEquals(Arrays.asList("<", "Settings", "Choose currency", "USD", "Change password", "About", "Feedback",
                "Share", "Rate the app", "Help", "Contact us", "Log out"), AppDriver.texts(settings));
        AppDriver.click(settings, R.id.currency_layout);
        SelectMenuFragment menu = (SelectMenuFragment) settings.getSupportFragmentManager()
                .findFragmentByTag(SelectMenuFragment.class.getName());
        View wheel = menu.getView().findViewById(R.id.wheel_view);
        assertEquals(Arrays.asList("USD", "CNY", "EUR"), AppDriver.texts(wheel));
        // drag the wheel up by one row: the next currency comes to the middle
        float row = Math.max(1, ((WheelView) wheel).getChildAt(0).getHeight());
        long now = SystemClock.uptimeMillis();
        // A down, move and up sequence, one row upward at a fixed x, moves the wheel from USD to
        // the next entry, CNY.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 100 - row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 100 - row, 0));
        menu.getView().findViewById(R.id.btnConfirm).performClick();
        assertEquals("CNY", ((ItemLayout) settings.findViewById(R.id.currency_layout)).getmRightText());
        Activity home = AppDriver.launch();
        AppDriver.click(home, "Tea in Gion");
        // The trip was published at 40, and the detail page shows CNY 275.20 per person, which is
        // 40 × 6.88; the chosen currency therefore applies to prices loaded later.
        assertTrue(AppDriver.texts(AppDriver.next(home, ServiceDetailActivity.class)).contains("CNY 275.20 / person"));
    }

    /** Clicks the row and answers the screen it asked the host to start. */
    static Intent open(Activity activity, int row) throws Exception {
        AppDriver.click(activity, row);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreensAndLoggedOutHidesAccountRows() throws Exception {
        AppDriver.startBackend();
        AppDriver.launch();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logged out, the password and log-out rows are hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.modify_pwd_layout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.logout).getVisibility());
        Intent help = open(settings, R.id.help_layout);
        assertEquals(WebBrowserActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(AppDriver.server.baseUrl() + "/h5/help.html?lang=en", help.getStringExtra(WebBrowserActivity.PARAM_URL));
        // The rate row starts an intent that wraps the store intent in EXTRA_INTENT, so the test
        // unwraps it; the market URI names the app's package.
        Intent rate = open(settings, R.id.vote_layout).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("market://details?id=com.tordetia.service", rate.getDataString());
        assertEquals(AboutActivity.class.getName(), open(settings, R.id.about_layout).getComponent().getClassName());
        assertEquals(SuggestActivity.class.getName(), open(settings, R.id.suggest_layout).getComponent().getClassName());
        assertEquals(RelationActivity.class.getName(), open(settings, R.id.contact_layout).getComponent().getClassName());
    }
}
