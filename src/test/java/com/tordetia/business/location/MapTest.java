/*
 * Robolectric tests of how the app picks a map provider and of how a trip's meeting place is
 * picked, returned to the editor and sent to the server. start resets MapProvider's static
 * controller and overseas fields through reflection. It then sets Play services availability and
 * the location fix and reruns initMaps, so each test and tearDown begin from the same static
 * state. otherInfo publishes one trip, sets its stored place fields and opens the editor at the
 * other-info page. reply passes a child activity's result code and intent back to the editor, as
 * the system would.
 */
package com.tordetia.business.location;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.tordetia.app.AppDriver;
import com.tordetia.business.location.map.GaoDeMapActivity;
import com.tordetia.business.tripservice.SearchGoogleMapActivity;
import com.tordetia.business.tripservice.TripEditActivity;
import com.tordetia.business.tripservice.TripEditTest;
import com.tordetia.component.page.SimpleEmptyFragmentActivity;
import com.tordetia.service.R;
import com.tordetia.util.AmapController;
import com.tordetia.util.GoogleMapController;
import com.tordetia.util.MapController;
import com.tordetia.util.MapProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import static com.tordetia.app.AppDriver.click;
import static com.tordetia.app.AppDriver.find;
import static com.tordetia.app.AppDriver.next;
import static com.tordetia.business.tripservice.TripEditTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Maps and location: the map provider, picking a trip's meeting place and showing it. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    static AMapLocation fix(String country, String province, double lat, double lng) {
        // Only country, province and coordinates are set on a location with provider "lbs", and
        // the provider test shows these decide the controller.
        AMapLocation location = new AMapLocation("lbs");
        location.setCountry(country);
        location.setProvince(province);
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    /** The app's map start-up (MainApplication's initMaps, on a fresh MapProvider) with or without Play services, at a fix. */
    static void start(boolean play, AMapLocation location) throws Exception {
        // The previous location manager is destroyed before the static fields are reset.
        LocationManagerProxy.getInstance(RuntimeEnvironment.getApplication()).destroy();
        // controller goes back to null so that getMapController chooses again, and overseas goes
        // back to false.
        for (String name : new String[]{"controller", "overseas"}) {
            Field field = MapProvider.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("overseas") ? (Object) false : null);
        }
        // Play services availability is a static value, SUCCESS or SERVICE_MISSING, read during
        // the map start-up.
        GooglePlayServicesUtil.availability = play ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
        // A null location is allowed: the last provider case passes null and still expects
        // AmapController.
        LocationManagerProxy.setLocation(location);
        MapProvider.initMaps(RuntimeEnvironment.getApplication());
        AppDriver.settle();
    }

    @After
    public void tearDown() throws Exception {
        // Resets to no Play services and no fix, and clears the picked place, so static state from
        // one test does not carry into the next.
        start(false, null);
        PlacePicker.picked = null;
    }

    /** The insider's saved trip (its meeting place and coordinates as given) opened from the list, on its other-info page. */
    static Activity otherInfo(String place, String lat, String lng) throws Exception {
        TripEditTest.insider(true);
        AppDriver.publish(null, "Old walk", "40", 1, 3, 2);
        // The stored record is edited before launch, so the editor opens with exactly this place
        // and these coordinates; nulls give a trip with none.
        JSONObject trip = trip();
        trip.put("meetingPlace", place);
        trip.put("lat", lat);
        trip.put("lng", lng);
        Activity home = AppDriver.launch();
        click(home, "Old walk");
        Activity edit = next(home, TripEditActivity.class);
        click(edit, R.id.il_trip_other);
        return edit;
    }

    static JSONObject trip() {
        // Takes the first value of the services map. Each test here publishes one trip, so that
        // value is the trip.
        return AppDriver.server.store().services.values().iterator().next();
    }

    static void reply(Activity to, ShadowActivity.IntentForResult request, Activity from) throws Exception {
        // receiveResult matches the pending request by its intent, and settle runs before the
        // caller checks the editor.
        shadowOf(to).receiveResult(request.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppDriver.settle();
    }

    /** Back to the editor's hub and submit: the trip goes out with "commitServiceInfo". */
    static void submit(Activity edit) throws Exception {
        // The left bar item returns to the editor's hub, and commit sends the trip to the server.
        click(edit, R.id.bar_left_item);
        click(edit, R.id.commit);
    }

    @Test
    public void placePickedOnAmapInChinaComesBackAndGoesOutWithTheTrip() throws Exception {
        start(true, fix("中国", "北京市", 39.9087, 116.3975));
        Activity edit = otherInfo("Shibuya Station", null, null);
        // With this fix, tapping the location starts GaoDeMapActivity for a result.
        click(edit, R.id.order_location);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(GaoDeMapActivity.class.getName(), pick.intent.getComponent().getClassName());
        Activity map = Robolectric.buildActivity(GaoDeMapActivity.class, pick.intent).setup().get();
        AppDriver.settle();
        // Below Done, the list shows two candidate places, each as a name followed by its address.
        assertEquals(Arrays.asList("Done", "Tian'anmen Square", "East Chang'an Avenue, Dongcheng, Beijing",
                "The Palace Museum", "4 Jingshan Front Street, Dongcheng, Beijing"), AppDriver.texts(map));
        ListView list = (ListView) map.findViewById(R.id.listview);
        // Position 1 picks the second place, and its coordinates are the ones later stored with
        // the trip.
        list.performItemClick(list.getChildAt(1), 1, 1);
        AppDriver.settle();
        click(map, R.id.map_confirm);
        reply(edit, pick, map);
        assertNotNull(find(root(edit), "The Palace Museum"));
        submit(edit);
        // The server stores the place name and the coordinates as strings with six decimals.
        assertEquals(Arrays.asList("The Palace Museum", "39.916345", "116.397155"),
                Arrays.asList(trip().getString("meetingPlace"), trip().getString("lat"), trip().getString("lng")));
    }

    @Test
    public void placePickedWithGooglePickerElsewhereComesBackAndGoesOutWithTheTrip() throws Exception {
        start(true, fix("日本", "東京都", 35.6581, 139.7017));
        // Unlike the search-screen test, this trip already has a place and coordinates, and the
        // tap starts the place picker for a result.
        Activity edit = otherInfo("Shibuya Station", "35.658", "139.701");
        click(edit, R.id.order_location);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        // Only the low 16 bits are compared, so a request code started from a support fragment,
        // which carries the fragment's index in the upper bits, still matches
        // PLACE_PICKER_REQUEST.
        assertEquals(MapController.PLACE_PICKER_REQUEST, pick.requestCode & 0xffff);
        // The picked place is set on PlacePicker before the result arrives, because the result
        // intent itself is empty.
        PlacePicker.picked = new Place("Hachiko Square", new LatLng(35.6591, 139.7006));
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        AppDriver.settle();
        assertNotNull(find(root(edit), "Hachiko Square"));
        submit(edit);
        assertEquals(Arrays.asList("Hachiko Square", "35.6591", "139.7006"),
                Arrays.asList(trip().getString("meetingPlace"), trip().getString("lat"), trip().getString("lng")));
    }

    @Test
    public void firstGooglePlaceGoesThroughSearchScreenAndWithoutPlayServicesTheUserIsTold() throws Exception {
        start(true, fix("中国", "香港特别行政区", 22.2799, 114.1588));
        // With no place stored, the tap goes through SearchGoogleMapActivity, which starts the
        // place picker itself as soon as it is built.
        Activity edit = otherInfo(null, null, null);
        click(edit, R.id.order_location);
        ShadowActivity.IntentForResult search = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(SearchGoogleMapActivity.class.getName(), search.intent.getComponent().getClassName());
        Activity searchPage = Robolectric.buildActivity(SearchGoogleMapActivity.class, search.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(searchPage).getNextStartedActivityForResult();
        PlacePicker.picked = new Place("Star Ferry Pier", new LatLng(22.2935, 114.1686));
        shadowOf(searchPage).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        // The search page's result, not the picker's, is what reaches the editor.
        reply(edit, search, searchPage);
        assertNotNull(find(root(edit), "Star Ferry Pier"));

        // Play services are switched off without rerunning start. The next tap starts nothing and
        // only shows a toast.
        GooglePlayServicesUtil.availability = ConnectionResult.SERVICE_MISSING;
        shadowOf(edit).clearNextStartedActivities();
        click(edit, R.id.order_location);
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertEquals("Google Play services are not available", ShadowToast.getTextOfLatestToast());
        // The earlier toast is cleared, so the last check is about the toast from the rebuilt
        // search page, which finishes at once.
        ShadowToast.reset();
        searchPage = Robolectric.buildActivity(SearchGoogleMapActivity.class, search.intent).setup().get();
        assertTrue(searchPage.isFinishing());
        assertEquals("Google Play services are not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amapInMainlandChinaOrWithoutPlayServicesElseGoogleFixedAtFirstUse() throws Exception {
        // Each case is {Play services available, fix, expected controller}. The third case, with
        // Play available, gives Google. The fourth case has the same fix without Play and gives
        // Amap. The fifth has no fix and gives Amap even with Play. The first two share a country
        // but differ in province and get different controllers.
        Object[][] cases = {{true, fix("中国", "北京市", 39.9, 116.4), AmapController.class},
                {true, fix("中国", "台湾省", 25.03, 121.56), GoogleMapController.class},
                {true, fix("日本", "東京都", 35.68, 139.76), GoogleMapController.class},
                {false, fix("日本", "東京都", 35.68, 139.76), AmapController.class},
                {true, null, AmapController.class}};
        for (Object[] c : cases) {
            start((Boolean) c[0], (AMapLocation) c[1]);
            assertEquals(c[2], MapProvider.getMapController().getClass());
        }
        // A new fix arrives after the loop without a restart, and the controller chosen at first
        // use stays the same object.
        MapController chosen = MapProvider.getMapController();
        LocationManagerProxy.setLocation(fix("日本", "東京都", 35.68, 139.76));
        AppDriver.settle();
        assertSame(chosen, MapProvider.getMapController());
    }

    @Test
    public void savedPlaceOpensOnTheShowScreenWithItsMarker() throws Exception {
        AppDriver.startBackend();
        Activity home = AppDriver.launch();
        start(true, fix("中国", "北京市", 39.9087, 116.3975));
        // showPlace on the Amap controller opens GaoDeMapActivity titled "Meeting point", with one
        // marker named after the place and the camera on it at zoom 15.
        MapProvider.getMapController().showPlace(home, 39.916345, 116.397155, "The Palace Museum");
        Activity amap = next(home, GaoDeMapActivity.class);
        assertEquals(Arrays.asList("<", "Meeting point"), AppDriver.texts(amap));
        AMap map = ((MapView) amap.findViewById(R.id.map)).getMap();
        assertEquals("The Palace Museum", map.markers.get(0).getTitle());
        assertEquals(Arrays.asList(39.916345, 116.397155, 15.0), Arrays.asList(map.getCameraPosition().target.latitude,
                map.getCameraPosition().target.longitude, (double) map.getCameraPosition().zoom));

        // Restarting with the other fix switches to Google, whose screen is a
        // SimpleEmptyFragmentActivity holding a SupportMapFragment under R.id.map.
        start(true, fix("日本", "東京都", 35.6581, 139.7017));
        MapProvider.getMapController().showPlace(home, 35.658, 139.701, "Shibuya Station");
        SimpleEmptyFragmentActivity page = next(home, SimpleEmptyFragmentActivity.class);
        // A one-element array lets the anonymous callback hand out the map, which is read only
        // after settling. Google shows the place at zoom 18.
        final GoogleMap[] google = new GoogleMap[1];
        ((SupportMapFragment) page.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        google[0] = googleMap;
                    }
                });
        AppDriver.settle();
        assertEquals("Shibuya Station", google[0].markers.get(0).getTitle());
        assertEquals(Arrays.asList(35.658, 139.701, 18.0), Arrays.asList(google[0].getCameraPosition().target.latitude,
                google[0].getCameraPosition().target.longitude, (double) google[0].getCameraPosition().zoom));
    }
}
