/*
 * Covers ServiceDetailActivity and the screens it leads to, working through the API classes
 * against a server started in each test. publish creates trips, and openFromHome reaches a trip's
 * page by clicking its card on a fresh home screen. endedOrder takes an order through booking,
 * acceptance, card payment, start and end, so the snapshot mode has an order to show. The tests
 * check the texts of each trip, the like toggle and its count, what each start mode hides, the
 * share payload, the photo viewer in view and edit modes, and the links to the insider, the
 * description and the notes.
 */
package com.tordetia.business.tripservice;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lab.network.proxy.ApiProxy;
import com.tordetia.apiservice.AdyenPayApi;
import com.tordetia.apiservice.OrderApi;
import com.tordetia.apiservice.model.ApiManager;
import com.tordetia.app.AppDriver;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.share.model.ServiceShareObject;
import com.tordetia.business.share.ui.ShareDialogFragment;
import com.tordetia.business.tripservice.model.PictureDescription;
import com.tordetia.business.user.PersonActivity;
import com.tordetia.business.webview.H5UrlMaker;
import com.tordetia.business.webview.WebBrowserActivity;
import com.tordetia.service.R;
import com.tordetia.stub.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.tordetia.app.AppDriver.click;
import static com.tordetia.app.AppDriver.next;
import static com.tordetia.app.AppDriver.publish;
import static com.tordetia.app.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trip detail page: what it shows, its modes, booking, sharing and its photos. */
@RunWith(RobolectricTestRunner.class)
public class TripDetailTest {

    /** A traveller books the trip, the insider accepts, the traveller pays by card, the insider runs it; returns the oid. */
    public static String endedOrder(String sid, String insider, String traveller) throws Exception {
        // The logins alternate because each step runs in the role that takes it: the traveller
        // creates a two-person order for the first day and pays, and the insider confirms it and
        // then moves it through BEGIN_ORDER and END_ORDER.
        AppDriver.login(traveller, "secret1");
        OrderApi.createOrder(new ApiProxy(), sid, AppDriver.FIRST_DAY, 2, "hi", "");
        AppDriver.settle();
        String oid = AppDriver.last(AppDriver.server.store().orders.keySet());
        AppDriver.login(insider, "secret1");
        OrderApi.confirmOrder(new ApiProxy(), oid, 1);
        AppDriver.settle();
        AppDriver.login(traveller, "secret1");
        // Card payments are accepted only around this one call and switched off afterwards; the
        // flag is static on BackendServer and would otherwise stay on for later steps.
        BackendServer.setCardPaymentsAccepted(true);
        AdyenPayApi.payWithAdyen(new ApiProxy(), oid, "visa", "127.0.0.1", "USD", "card", null);
        AppDriver.settle();
        BackendServer.setCardPaymentsAccepted(false);
        AppDriver.login(insider, "secret1");
        OrderApi.changeOrderProgress(new ApiProxy(), ApiManager.BEGIN_ORDER, oid);
        AppDriver.settle();
        OrderApi.changeOrderProgress(new ApiProxy(), ApiManager.END_ORDER, oid);
        AppDriver.settle();
        // Logging out at the end leaves each caller to choose who logs in next.
        LoginInstance.logout(RuntimeEnvironment.getApplication());
        return oid;
    }

    /** From the app's start: the home card of the trip opens its detail page. */
    static ServiceDetailActivity openFromHome(String name) throws Exception {
        Activity home = AppDriver.launch();
        assertTrue(click(home, name));
        return next(home, ServiceDetailActivity.class);
    }

    static TextView right(Activity activity) {
        return (TextView) activity.findViewById(R.id.bar_right_item);
    }

    @Test
    public void homeCardShowsEachTripAsTheStandInHoldsIt() throws Exception {
        AppDriver.startBackend();
        publish("kyo@example.com", "Tea in Gion", "40", 1, 2, 1);
        publish("aya@example.com", "Night bikes", "125", 1, 2, 1);
        AppDriver.login("tom@example.com", "secret1");

        ServiceDetailActivity detail = openFromHome("Tea in Gion");
        List<String> tea = texts(detail);
        // The text list is passed as the failure message, so a mismatch prints everything the page
        // showed.
        assertTrue(tea.toString(), tea.containsAll(Arrays.asList("Tea in Gion", "Kyoto Tea in Gion",
                "USD 40.00 / person", "2 hours", "1 - 4 people", "2 days in advance", "Old town walks",
                "Old streets", "Tea for Tea in Gion", "Transport", "1/2", "kyo")));
        assertFalse(tea.contains("Night bikes"));
        // With no likes yet, the likers block is hidden and the heart's drawable is at level 0;
        // one click raises it to 1.
        assertEquals(View.GONE, detail.findViewById(R.id.fav_layout).getVisibility());
        ImageView heart = (ImageView) detail.findViewById(R.id.like_img);
        assertEquals(0, heart.getDrawable().getLevel());
        click(heart);
        assertEquals(1, heart.getDrawable().getLevel());
        // On a reopened page the like shows as that page loads it: a count of 1, one liker, and
        // the heart at level 1; the second click puts the level back to 0.
        detail = openFromHome("Tea in Gion");
        assertTrue(texts(detail).contains("1 likes"));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.fav_list)).getChildCount());
        heart = (ImageView) detail.findViewById(R.id.like_img);
        assertEquals(1, heart.getDrawable().getLevel());
        click(heart);
        assertEquals(0, heart.getDrawable().getLevel());

        List<String> bikes = texts(openFromHome("Night bikes"));
        assertTrue(bikes.toString(), bikes.containsAll(Arrays.asList("Night bikes", "USD 125.00 / person",
                "3 hours", "aya")));
        // Each page shows only its own trip's insider and likes.
        assertFalse(bikes.contains("kyo"));
        assertFalse(bikes.contains("1 likes"));
    }

    @Test
    public void modesHideWhatTheCodeHides() throws Exception {
        AppDriver.startBackend();
        String sid = publish("kyo@example.com", "Tea in Gion", "40", 1, 2, 1);
        String draft = publish("kyo@example.com", "Moss temples", "60", 1, 2, 2);
        String oid = endedOrder(sid, "kyo@example.com", "tom@example.com");
        Activity home = AppDriver.launch();

        // the insider's list and the draft preview: no booking, no like; edit only for a published trip
        AppDriver.login("kyo@example.com", "secret1");
        // startFinder in mode 1 opens the insider's published trip: the booking and like controls
        // are hidden, and the right bar item shows the edit icon. Mode 3 on the draft shows "Not
        // set" and leaves the right item empty.
        ServiceDetailActivity.startFinder(home, sid, 1);
        ServiceDetailActivity finder = next(home, ServiceDetailActivity.class);
        assertEquals(View.GONE, finder.findViewById(R.id.ct_book).getVisibility());
        assertEquals(View.GONE, finder.findViewById(R.id.like_img).getVisibility());
        assertEquals(finder.getString(R.string.edit_icon), right(finder).getText().toString());
        ServiceDetailActivity.startFinder(home, draft, 3);
        ServiceDetailActivity preview = next(home, ServiceDetailActivity.class);
        assertTrue(texts(preview).containsAll(Arrays.asList("Moss temples", "Not set")));
        assertEquals("", right(preview).getText().toString());

        // an order's service part: the trip as booked, nothing to book, like or share
        AppDriver.login("tom@example.com", "secret1");
        // SNAPSHOT mode is started with the order id, not the service id, and still shows the
        // trip's name; the booking bar, the right item and the comments block are hidden.
        ServiceDetailActivity.start(home, oid, ServiceDetailActivity.SNAPSHOT);
        ServiceDetailActivity snapshot = next(home, ServiceDetailActivity.class);
        assertTrue(texts(snapshot).contains("Tea in Gion"));
        assertEquals(View.GONE, snapshot.findViewById(R.id.ct_book).getVisibility());
        assertEquals(View.GONE, right(snapshot).getVisibility());
        assertEquals(View.GONE, snapshot.findViewById(R.id.comment_block).getVisibility());

        // a draft is not shown to anyone else
        ServiceDetailActivity.start(home, draft);
        ServiceDetailActivity other = next(home, ServiceDetailActivity.class);
        assertFalse(texts(other).contains("Moss temples"));
    }

    @Test
    public void shareIconOffersTheTrip() throws Exception {
        AppDriver.startBackend();
        publish("kyo@example.com", "Tea in Gion", "40", 1, 2, 1);
        ServiceDetailActivity detail = openFromHome("Tea in Gion");
        click(right(detail));
        ShareDialogFragment share = (ShareDialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(ShareDialogFragment.class.getName());
        // The dialog gets the trip as a ServiceShareObject argument under DATA_KEY, carrying its
        // name and its picture URL.
        ServiceShareObject trip = (ServiceShareObject) share.getArguments().getSerializable(ShareDialogFragment.DATA_KEY);
        assertEquals("Tea in Gion", trip.getName());
        assertEquals("http://127.0.0.1/gate.jpg", trip.getPic());
    }

    @Test
    public void photosSwipeAndEditableCaptionsComeBack() throws Exception {
        AppDriver.startBackend();
        publish("kyo@example.com", "Tea in Gion", "40", 1, 2, 1);
        ServiceDetailActivity detail = openFromHome("Tea in Gion");
        ((ViewGroup) detail.findViewById(R.id.service_pic)).getChildAt(0).performClick();
        // Clicking the first picture opens the viewer on it, with counter 1/2, its caption and an
        // empty right item in view mode; moving the pager to the second page changes both counter
        // and caption.
        PictureListActivity pictures = next(detail, PictureListActivity.class);
        assertTrue(texts(pictures).containsAll(Arrays.asList("1/2", "gate")));
        assertEquals("", right(pictures).getText().toString());
        ((ViewPager) pictures.findViewById(R.id.ct_view_pager)).setCurrentItem(1);
        assertTrue(texts(pictures).containsAll(Arrays.asList("2/2", "garden")));

        // editable (as the trip editor opens it): edit the first caption, delete the second photo after confirming
        PictureListActivity.launchPictureView(detail, pictures.mPictureDescriptionList, 0, true, 1);
        pictures = next(detail, PictureListActivity.class);
        ViewPager pager = (ViewPager) pictures.findViewById(R.id.ct_view_pager);
        View page = pager.getChildAt(0);
        // The edit row opens the caption box, hide_keyboard closes it again, and the shown caption
        // takes the new text.
        page.findViewById(R.id.edit_layout).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.edit_block).getVisibility());
        ((com.lab.widget.WordCountView) page.findViewById(R.id.image_description)).getEditView().setText("Main gate at dawn");
        page.findViewById(R.id.hide_keyboard).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.edit_block).getVisibility());
        assertEquals("Main gate at dawn", ((TextView) page.findViewById(R.id.tv_description)).getText().toString());

        pager.setCurrentItem(1);
        // Deleting needs a yes in the ChoiceDialog: on the second page the right item asks first,
        // and after yes the counter drops to 1/1.
        click(right(pictures));
        View confirm = pictures.getSupportFragmentManager()
                .findFragmentByTag(com.tordetia.component.choicedialog.ChoiceDialog.class.getName()).getView();
        assertTrue(texts(confirm).contains("Delete this photo?"));
        assertTrue(click(confirm, pictures.getString(R.string.operation_yes)));
        assertTrue(texts(pictures).contains("1/1"));
        // Back returns the edited list as the result: one photo left, carrying the new caption.
        pictures.onBackPressed();
        ArrayList<PictureDescription> back = shadowOf(pictures).getResultIntent()
                .getParcelableArrayListExtra(PictureListActivity.KEY_PICTURE_LIST);
        assertEquals(1, back.size());
        assertEquals("Main gate at dawn", back.get(0).getDescription());
    }

    @Test
    public void linksOpenInsiderDescriptionAndNotes() throws Exception {
        AppDriver.startBackend();
        String sid = publish("kyo@example.com", "Tea in Gion", "40", 1, 2, 1);
        ServiceDetailActivity detail = openFromHome("Tea in Gion");

        click(detail, R.id.author_img);
        Intent person = shadowOf(detail).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        // The author image opens PersonActivity for the insider id stored with the service.
        assertEquals(AppDriver.server.store().services.get(sid).getString("insiderId"), person.getStringExtra(PersonActivity.USER_ID_KEY));

        assertTrue(click(detail, "More"));
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
        // More opens the trip description page, and its URL goes under the param_url extra.
        assertEquals(H5UrlMaker.getTripDesc(sid), web.getStringExtra("param_url"));

        assertTrue(click(detail, "Additional information"));
        TripOtherInstructionActivity notes = next(detail, TripOtherInstructionActivity.class);
        // Additional information opens a page with the trip's notes.
        assertTrue(texts(notes).toString(), texts(notes).contains("Bring cash"));
    }
}
