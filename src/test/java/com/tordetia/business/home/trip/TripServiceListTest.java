/*
 * Robolectric tests of the trip list on the insider's home screen, checking each row's state text
 * and where a tap leads. Trips are published through AppDriver or the service API, and some server
 * records are edited directly before the home launches. The row and state helpers find a trip by
 * its name by asking the list's adapter for each row view, so they work even for rows that are not
 * laid out on screen. In most tests insider() and the publishes run before launch. In the reload
 * test the trip is added after launch and shows only after the status-changed broadcast.
 */
package com.tordetia.business.home.trip;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lab.network.proxy.ApiProxy;
import com.tordetia.apiservice.ServiceApi;
import com.tordetia.app.AppDriver;
import com.tordetia.business.home.IndexActivity;
import com.tordetia.business.setting.SubmitSuccessActivity;
import com.tordetia.business.setting.model.SubmitSuccessModel;
import com.tordetia.business.tripservice.ServiceDetailActivity;
import com.tordetia.business.tripservice.TripEditActivity;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.tordetia.app.AppDriver.click;
import static com.tordetia.app.AppDriver.find;
import static com.tordetia.app.AppDriver.next;
import static com.tordetia.app.AppDriver.publish;
import static com.tordetia.business.tripservice.TripEditTest.insider;
import static com.tordetia.business.tripservice.TripEditTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The insider's own trip list: each trip with its state, the profile banner, Create, and reloading. */
@RunWith(RobolectricTestRunner.class)
public class TripServiceListTest {

    /** The list's row of the trip with this name, as the list's adapter makes it. */
    static View row(Activity home, String name) {
        ListView list = (ListView) home.findViewById(R.id.ct_list);
        // Each row is built fresh with getView(i, null, list) instead of reading the ListView's
        // children, so rows beyond the visible area are found as well.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, name) != null) {
                return row;
            }
        }
        // A name with no row fails the test and reports the missing name.
        throw new AssertionError("no row " + name);
    }

    /** The state text shown in that row. */
    static String state(Activity home, String name) {
        // The state text is read from trip_status_text in the row that row() returns for that
        // name.
        return ((TextView) row(home, name).findViewById(R.id.trip_status_text)).getText().toString();
    }

    @Test
    public void listShowsEachTripWithItsStateAndOpensIt() throws Exception {
        // The create test passes true and expects the profile hint to be gone; here false is
        // passed, and the "Complete your profile" entry is tapped later.
        insider(false);
        // The last publish argument is 1 for the trip expected as published and 2 for those
        // expected as drafts.
        publish(null, "Published walk", "40", 1, 3, 1);
        publish(null, "Draft walk", "40", 1, 3, 2);
        publish(null, "Waiting walk", "40", 1, 3, 2);
        // A ServiceInfo holding only a name and online state 1 is committed through the API. Its
        // record therefore lacks fields such as address and backPic, which the incomplete-trip
        // text lists.
        ServiceInfo unfinished = new ServiceInfo();
        unfinished.setName("Half done");
        unfinished.setOnlineState(1);
        ServiceApi.commitServiceInfo(new ApiProxy(), unfinished);
        AppDriver.settle();
        // The waiting trip is published like a draft. Its stored checkStatus is then set on the
        // server before the home loads, and the list shows it as waiting for review.
        for (com.alibaba.fastjson.JSONObject trip : AppDriver.server.store().services.values()) {
            if ("Waiting walk".equals(trip.getString("name"))) {
                trip.put("checkStatus", 0); // the review has not answered yet
            }
        }

        Activity home = AppDriver.launch();
        // As asserted, the published trip's state text is the count "0", not a status word.
        assertEquals("0", state(home, "Published walk"));
        assertEquals("Draft", state(home, "Draft walk"));
        assertEquals("Waiting for review", state(home, "Waiting walk"));
        assertTrue(state(home, "Half done").startsWith("Incomplete trip: address, backPic"));

        // Tapping a published trip opens the detail screen with CHECK_STATUS 1. The default of 0
        // makes a missing extra fail the check.
        click(row(home, "Published walk"));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra(ServiceDetailActivity.CHECK_STATUS, 0));
        // Tapping a draft opens the editor with the trip as service_info and edit mode false. The
        // default of true makes a missing extra fail the check.
        click(row(home, "Draft walk"));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals("Draft walk", ((ServiceInfo) editor.getSerializableExtra("service_info")).getName());
        assertFalse(editor.getBooleanExtra(TripEditActivity.SERVICE_EDIT_MODE_KEY, true));

        // The profile entry is found by its text and starts SubmitSuccessActivity.
        click(home, "Complete your profile");
        assertEquals(SubmitSuccessActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void verifiedInsiderWithoutTripsIsOfferedCreate() throws Exception {
        insider(true);
        Activity home = AppDriver.launch();
        // For this insider the profile hint is gone, and with no trips the empty image and action
        // show instead of rows.
        assertEquals(View.GONE, home.findViewById(R.id.check_hint).getVisibility());
        assertNotNull(((ImageView) home.findViewById(R.id.empty_image)).getDrawable());
        click(home, R.id.empty_action);
        Intent create = shadowOf(home).getNextStartedActivity();
        assertEquals(TripEditActivity.class.getName(), create.getComponent().getClassName());
        // Create opens the editor with edit mode true, the opposite of tapping a draft. The
        // default of false makes a missing extra fail.
        assertTrue(create.getBooleanExtra(TripEditActivity.SERVICE_EDIT_MODE_KEY, false));
    }

    @Test
    public void listReloadsWhenATripChanges() throws Exception {
        insider(false);
        Activity home = AppDriver.launch();
        // Because the home has already loaded, the new trip is not on screen yet, as the
        // assertNull checks.
        publish(null, "New walk", "40", 1, 3, 2);
        assertNull(find(root(home), "New walk"));
        // TRIP_SERVICE_STATUS_CHANGED is sent through LocalBroadcastManager, and after settling
        // the list holds the new trip as a draft.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent(TripServiceListFragment.TRIP_SERVICE_STATUS_CHANGED));
        AppDriver.settle();
        assertEquals("Draft", state(home, "New walk"));
    }

    /** An insider's cancelled order goes to the order tab: on a home not yet open, the first tab shows. */
    @Test
    public void orderTabOnAHomeNotYetOpenShowsTheFirstTab() throws Exception {
        insider(false);
        publish(null, "Draft walk", "40", 1, 3, 2);
        // The success screen is built with a CANCEL_ORDER model, and its return action leads to
        // IndexActivity.
        Activity done = Robolectric.buildActivity(SubmitSuccessActivity.class, new Intent().putExtra(SubmitSuccessActivity.KEY_MODEL,
                new SubmitSuccessModel(SubmitSuccessModel.ContentType.CANCEL_ORDER, "Cancelled", null, "Back"))).setup().get();
        click(done, R.id.return_action);
        Activity home = next(done, IndexActivity.class);
        // The home is asked for the order tab through its "tab" extra, with -1 as the default so a
        // missing extra fails. The trip list still renders there.
        assertEquals(IndexActivity.ORDER_TAB_INDEX, home.getIntent().getIntExtra("tab", -1));
        assertEquals("Draft", state(home, "Draft walk"));
    }
}
