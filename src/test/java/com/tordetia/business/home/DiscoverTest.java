/*
 * Tests the discover flows against a backend started anew for each test. publish registers an
 * insider if needed and logs in over AppDriver.call. It then sets the profile, switches the user
 * type and commits a trip, returning its sid. startWithTrips resets the backend and publishes
 * three trips. Other helpers drive search, scheme links, the like heart and pull-to-refresh, and
 * read the trip names a screen shows or the likes the server stored. Each test runs on a 400dp by
 * 2000dp screen and asserts on screen texts, toasts and the server's store.
 */
package com.tordetia.business.home;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lab.schemeurl.SchemeUrlManager;
import com.tordetia.apiservice.ApiEndpoints;
import com.tordetia.app.AppDriver;
import com.tordetia.business.home.travel.ui.TravelTripHolderView;
import com.tordetia.business.login.UserEnterActivity;
import com.tordetia.business.tripservice.ServiceDetailActivity;
import com.tordetia.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.tordetia.app.AppDriver.click;
import static com.tordetia.app.AppDriver.find;
import static com.tordetia.app.AppDriver.next;
import static com.tordetia.app.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Discover: home recommendations, search, the trip list with sort and filters, liking a trip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class DiscoverTest {

    /**
     * The three names startWithTrips publishes; trips() keeps only these, so a trip published
     * later, like the one in the refresh test, is never counted by it.
     */
    private static final List<String> TRIPS = Arrays.asList("Ramen night", "Temple walk", "Wine bars");

    /** An insider (gender, language bits) signs in on the stand-in and publishes a trip; returns its sid. */
    static String publish(String email, String gender, int language, String name, String city, String cate, String price) throws Exception {
        // One object serves both register and login, so it holds both key pairs, email/pwd and
        // username/passwd, with the same values. The nick is the part of the email before '@'.
        JSONObject p = new JSONObject();
        p.put("email", email);
        p.put("pwd", "secret1");
        p.put("nick", email.substring(0, email.indexOf('@')));
        p.put("username", email);
        p.put("passwd", "secret1");
        // Registers only when the email text is not yet in the store's user list. The second trip
        // of the same insider therefore skips registration and goes straight to login.
        if (!AppDriver.server.store().users.toString().contains(email)) {
            AppDriver.call("user/register", p);
        }
        // The login answer gives the uid and token that every later call carries.
        JSONObject me = AppDriver.call("user/login", p);
        JSONObject auth = new JSONObject();
        auth.put("uid", me.getString("uid"));
        auth.put("token", me.getString("token"));
        JSONObject profile = new JSONObject(auth);
        profile.put("gender", gender);
        profile.put("language", language);
        AppDriver.call("modifyUserInfo", profile);
        // The profile object, with gender and language still in it, is sent again with type 1 to
        // switch the user's type.
        profile.put("type", 1);
        AppDriver.call("changeType", profile);
        JSONObject trip = new JSONObject(auth);
        trip.put("operation", 1);
        trip.put("name", name);
        // The country is the first two characters of the city code, so "JP-13" gives "JP".
        trip.put("country", city.substring(0, 2));
        trip.put("cityAbbr", city);
        trip.put("cateIds", cate);
        trip.put("price", price);
        trip.put("moneyType", "USD");
        trip.put("priceType", "1");
        trip.put("serviceTime", "3");
        trip.put("minbuyerNum", "1");
        trip.put("maxbuyerNum", "4");
        trip.put("preOrderDays", "1");
        // Each of these eight text fields gets the trip name plus the key, so "Ramen night" gets
        // "Ramen night address" and so on.
        for (String key : new String[]{"address", "backPic", "brightSpot", "serviceDescript", "serviceStory",
                "feeInclude", "feeExclude", "meetingPlace"}) {
            trip.put(key, name + " " + key);
        }
        // The sid comes from the commit answer.
        return AppDriver.call("commitServiceInfo", trip).getString("sid");
    }

    /** A fresh stand-in with three published trips: food in Tokyo (female insider), culture in Kyoto, bars in Paris. */
    static String[] startWithTrips() throws Exception {
        AppDriver.startBackend();
        // Published in this order, so sids[0], sids[1] and sids[2] are Ramen night, Temple walk
        // and Wine bars. Their prices are 30, 80 and 50, which the sort test relies on.
        return new String[]{publish("aki@example.com", "2", 5, "Ramen night", "JP-13", "101", "30"),
                publish("ken@example.com", "1", 1, "Temple walk", "JP-26", "202", "80"),
                publish("ken@example.com", "1", 1, "Wine bars", "FR-75", "401", "50")};
    }

    /** The trip names the screen shows, in order. */
    static List<String> trips(Activity a) {
        // The copy keeps retainAll from changing the list texts returned; screen order and any
        // repeats are kept.
        List<String> names = new ArrayList<>(texts(a));
        names.retainAll(TRIPS);
        return names;
    }

    static Activity search(Activity home, String keyword) throws Exception {
        home.findViewById(R.id.search_icon).performClick();
        Activity search = next(home);
        // A null keyword leaves the search screen as it opened, for the chip searches.
        if (keyword != null) {
            EditText box = (EditText) search.findViewById(R.id.search_box);
            box.setText(keyword);
            // Sends the keyboard's search action, which is what starts the result list.
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        return search;
    }

    static Activity openUrl(Activity from, String url) throws Exception {
        // Hands the link straight to SchemeUrlManager with the given activity, without going
        // through the home's intent.
        SchemeUrlManager.getInstance().handleUri(from, Uri.parse(url));
        return next(from);
    }

    static ImageView heart(Activity list, String trip) {
        View row = find(list.getWindow().getDecorView(), trip);
        // Climbs from the view holding the trip name up to its row, so that the heart found
        // belongs to that trip only.
        while (!(row instanceof TravelTripHolderView)) {
            row = (View) row.getParent();
        }
        return (ImageView) row.findViewById(R.id.like_img);
    }

    static int likes(String sid) {
        int n = 0;
        for (JSONObject like : AppDriver.server.store().likes) {
            // Counts the stored likes for the sid, so 0 after an unlike and 1 after a single like.
            n += sid.equals(like.getString("sid")) ? 1 : 0;
        }
        return n;
    }

    /** Pulls the list down (a drag from the top) and lets the refresh answer. */
    static void pull(View refreshLayout) throws Exception {
        // Down at y 10, move to y 300, up at y 600, at times 0, 10 and 20 ms: a fast downward drag
        // that starts near the top.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 300, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 600, 0));
        AppDriver.settle();
    }

    @Test
    public void homeShowsTripCardsAndCategoriesThatOpenTheirPages() throws Exception {
        String[] sids = startWithTrips();
        Activity home = AppDriver.launch();
        assertTrue(texts(home).containsAll(Arrays.asList("Wine bars", "Temple walk", "Ramen night", "Eat like a local",
                "Food & Drink", "Outdoors")));
        click(home, "Ramen night");
        // Tapping a card starts the detail screen with that trip's sid.
        assertEquals(sids[0], shadowOf(home).getNextStartedActivity().getStringExtra(ServiceDetailActivity.SERVICE_ID));
        click(home, "Food & Drink");
        Activity food = next(home);
        assertTrue(texts(food).contains("Food & Drink"));
        // Only Ramen night shows on this category page.
        assertEquals(Arrays.asList("Ramen night"), trips(food));
        // The new trip is published after the home loaded, so it only shows up after the pull. It
        // then tops the home's texts.
        publish("mei@example.com", "2", 2, "Night market", "JP-13", "101", "10");
        pull(home.findViewById(R.id.refresh_layout));
        assertEquals("Night market", texts(home).get(0));
    }

    @Test
    public void homeWithoutNetworkShowsToastAndRetries() throws Exception {
        startWithTrips();
        // The active network is saved here so it can be put back before the retry.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network and the base URL on port 1 of the loopback address, no request
        // can reach the server.
        ApiEndpoints.baseUrl = "http://127.0.0.1:1";
        Activity home = AppDriver.launch();
        String noInternet = home.getString(R.string.feedback_no_internet_1);
        assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
        assertTrue(trips(home).isEmpty());
        shadowOf(cm).setActiveNetworkInfo(network);
        ApiEndpoints.baseUrl = AppDriver.server.baseUrl();
        // Tapping the message text retries, now with the network and the server's base URL
        // restored, and all three trips load.
        click(home, noInternet);
        assertEquals(TRIPS.size(), trips(home).size());
    }

    @Test
    public void keywordAndChipSearchListTheMatchingTrips() throws Exception {
        startWithTrips();
        Activity home = AppDriver.launch();
        Activity search = search(home, "temple");
        // A lowercase keyword still finds "Temple walk".
        assertEquals(Arrays.asList("Temple walk"), trips(next(search)));
        click(search, "Tokyo");
        assertEquals(Arrays.asList("Ramen night"), trips(next(search)));
        ((EditText) search.findViewById(R.id.search_box)).setText("   ");
        ((EditText) search.findViewById(R.id.search_box)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword of spaces only starts no result screen.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void sortAndFilterChangeTheList() throws Exception {
        startWithTrips();
        Activity list = openUrl(AppDriver.launch(), "tordetia://recommend?title=All");
        assertEquals(Arrays.asList("Wine bars", "Temple walk", "Ramen night"), trips(list));
        // the filter panel, once opened, still takes the choice after the sort reloads the list
        click(list, R.id.filter_layout);
        click(list, R.id.filter_layout);
        list.findViewById(R.id.sort_layout).performClick();
        ListView sorts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popup_menu_list);
        // Builds the popup row at position 2 to check its label before clicking that same
        // position.
        View lowToHigh = sorts.getAdapter().getView(2, null, sorts);
        assertTrue(texts(lowToHigh).contains("Price: low to high"));
        sorts.performItemClick(lowToHigh, 2, 2);
        AppDriver.settle();
        // Sorted by price, the order 30, 50, 80 gives Ramen night, Wine bars, Temple walk.
        assertEquals(Arrays.asList("Ramen night", "Wine bars", "Temple walk"), trips(list));
        list.findViewById(R.id.filter_layout).performClick();
        click(list, "Female");
        click(list, list.getString(R.string.operation_ok_1));
        // Only the Ramen night insider was published with gender "2", and that is the one trip
        // left under the Female filter; the count label reads "1 trip".
        assertEquals(Arrays.asList("Ramen night"), trips(list));
        assertTrue(texts(list).contains("1 trip"));
    }

    @Test
    public void searchWithNoMatchShowsEmptyOrFallsBackToAllTrips() throws Exception {
        startWithTrips();
        Activity search = search(AppDriver.launch(), null);
        click(search, "Beijing");
        Activity beijing = next(search);
        // A chip city with no trips shows the empty-state title and no trip rows.
        assertTrue(texts(beijing).contains(beijing.getString(R.string.state_empty_title)));
        assertTrue(trips(beijing).isEmpty());
        // a keyword without match: the server answers 201 and the list falls back to all trips under a notice
        EditText box = (EditText) search.findViewById(R.id.search_box);
        box.setText("volcano");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity fallback = next(search);
        assertEquals(TRIPS.size(), trips(fallback).size());
        // The notice is a list header, one while shown and zero once cleared.
        assertEquals(1, ((ListView) fallback.findViewById(R.id.ct_list)).getHeaderViewsCount());
        assertTrue(texts(fallback).contains(fallback.getString(R.string.search_empty_header)));
        click(fallback, fallback.getString(R.string.clear_icon));
        assertEquals(0, ((ListView) fallback.findViewById(R.id.ct_list)).getHeaderViewsCount());
    }

    @Test
    public void likeAndUnlikeATripChangeItsLikeCountOnTheStandIn() throws Exception {
        String[] sids = startWithTrips();
        AppDriver.login("tom@example.com", "secret1");
        Activity list = next(search(AppDriver.launch(), "temple"));
        ImageView heart = heart(list, "Temple walk");
        // Each tap changes both the stored like count and the heart drawable's level, 1 when liked
        // and 0 when not.
        click(heart);
        assertEquals(1, likes(sids[1]));
        assertEquals(1, heart.getDrawable().getLevel());
        click(heart);
        assertEquals(0, likes(sids[1]));
        assertEquals(0, heart.getDrawable().getLevel());
    }

    @Test
    public void likeNeedsLoginAndAFailedLikeRevertsTheHeart() throws Exception {
        String[] sids = startWithTrips();
        Activity list = next(search(AppDriver.launch(), "ramen"));
        click(heart(list, "Ramen night"));
        // Without a login the heart starts the sign-in screen and stores no like.
        assertEquals(UserEnterActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, likes(sids[0]));
        AppDriver.login("tom@example.com", "secret1");
        // Removing the trip from the store makes the next like fail on the server.
        AppDriver.server.store().services.remove(sids[0]);
        click(heart(list, "Ramen night"));
        assertEquals("This trip is not available", ShadowToast.getTextOfLatestToast());
        // The heart is looked up again and its level is back to 0 after the failed like.
        assertEquals(0, heart(list, "Ramen night").getDrawable().getLevel());
    }
}
