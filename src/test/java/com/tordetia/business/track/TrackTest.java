/*
 * Checks two kinds of tracking: behaviour events that the server records in its events list, and
 * hits kept by the application's default tracker. lastEvent reads the newest recorded event, so
 * each check comes right after the action that should send one. The first test also shows that
 * location joins an event only after the coarse location permission is granted and a last known
 * location is set.
 */
package com.tordetia.business.track;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tordetia.app.AppDriver;
import com.tordetia.app.MainApplication;
import com.tordetia.business.home.travel.TravelTripListActivity;
import com.tordetia.business.search.SearchActivity;
import com.tordetia.business.tripservice.ServiceDetailActivity;
import com.tordetia.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tracking: behaviour events reach the backend stand-in, screen views reach the analytics tracker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class TrackTest {

    /**
     * Throws IndexOutOfBoundsException when nothing has been recorded, which fails the test
     * instead of returning null.
     */
    static JSONObject lastEvent() {
        List<JSONObject> events = AppDriver.server.store().events;
        return events.get(events.size() - 1);
    }

    @Test
    public void searchAndDetailSendTheirEventsWithLocationOnlyWhenGranted() throws Exception {
        AppDriver.startBackend();
        String sid = AppDriver.publish("kyo@example.com", "Tea in Gion", "40", 1, 2, 1);
        Activity home = AppDriver.launch();
        home.findViewById(R.id.search_icon).performClick();
        SearchActivity search = AppDriver.next(home, SearchActivity.class);
        EditText box = (EditText) search.findViewById(R.id.search_box);
        box.setText("Tea");
        // The search is triggered through the IME search action, and settle runs before the event
        // is read.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle();
        JSONObject searched = lastEvent();
        assertEquals("SEARCH", searched.getString("op"));
        assertEquals("Tea", searched.getString("keyWord"));
        // No permission has been granted yet, so the search event has no lat key.
        assertFalse(searched.containsKey("lat"));

        Application app = RuntimeEnvironment.getApplication();
        // The permission and the last known GPS location are set before the result list and detail
        // page open, so the view event below carries them; latitude and longitude come back as the
        // strings 35.0 and 135.75.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.0);
        here.setLongitude(135.75);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Activity list = AppDriver.next(search, TravelTripListActivity.class);
        assertTrue(AppDriver.click(list, "Tea in Gion"));
        AppDriver.next(list, ServiceDetailActivity.class);
        JSONObject viewed = lastEvent();
        assertEquals("REVIEW", viewed.getString("op"));
        assertEquals(sid, viewed.getString("itemIds"));
        assertEquals("35.0", viewed.getString("lat"));
        assertEquals("135.75", viewed.getString("lng"));
    }

    @Test
    public void openingATripRecordsItsScreenView() throws Exception {
        AppDriver.startBackend();
        String sid = AppDriver.publish("kyo@example.com", "Tea in Gion", "40", 1, 2, 1);
        Activity home = AppDriver.launch();
        assertTrue(AppDriver.click(home, "Tea in Gion"));
        AppDriver.next(home, ServiceDetailActivity.class);
        // the page view, then the product view once the trip has loaded, on the one tracker
        List<Map<String, String>> hits = MainApplication.getInstance().getDefaultTracker().hits;
        // The page view is the second-last hit and the product view the last; any hit recorded
        // after them would shift these positions.
        Map<String, String> page = hits.get(hits.size() - 2);
        Map<String, String> product = hits.get(hits.size() - 1);
        assertEquals("/service/detail", page.get("&cd"));
        assertEquals("screenview", page.get("&t"));
        assertEquals("product", product.get("&cd"));
        assertEquals(sid, product.get("&pr1id"));
    }
}
