/*
 * Tests booking and the order page for both parties, and holds helpers that the notice and pay
 * tests reuse. publishTrip logs in as the insider and publishes a trip. book logs in as the
 * traveller and creates an order through OrderApi. loginAs switches account and role, logging out
 * first, so after any helper the logged-in user is the one it names. Orders are read back from the
 * backend's store through lastOrder. Their status is 1 after booking, 2 after acceptance and 7
 * after a decline or cancel. Screens are reached by opening app links through IndexActivity.
 */
package com.tordetia.business.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lab.network.proxy.ApiProxy;
import com.tordetia.apiservice.OrderApi;
import com.tordetia.apiservice.UserApi;
import com.tordetia.app.AppDriver;
import com.tordetia.business.home.IndexActivity;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.order.detail.OrderFormActivity;
import com.tordetia.business.pay.PayOrderPageActivity;
import com.tordetia.business.tripservice.ServiceDetailActivity;
import com.tordetia.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.tordetia.app.AppDriver.FIRST_DAY;
import static com.tordetia.app.AppDriver.click;
import static com.tordetia.app.AppDriver.next;
import static com.tordetia.app.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking an insider's trip and the order page of each party, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * These fixed accounts are shared with NoticeTest and PayTest, which log in through them.
     */
    public static final String INSIDER = "kyo@example.com";
    public static final String TRAVELLER = "tom@example.com";

    /** The insider, in insider mode, publishes "Tea in Gion" for 2 to 4 people at USD {price} each. */
    public static String publishTrip(String price) throws Exception {
        loginAs(INSIDER, 1);
        // Returns the published trip's id, which book and the detail and create screens take as
        // sid.
        return AppDriver.publish(null, "Tea in Gion", price, 2, 2, 1);
    }

    /** Logs in (registering first) in a role: 0 traveller, 1 insider; the profile is complete, as booking asks. */
    public static void loginAs(String email, int type) throws Exception {
        // Logging out first means the login below always starts with no session, whichever account
        // was in before.
        LoginInstance.logout(RuntimeEnvironment.getApplication());
        AppDriver.login(email, "secret1");
        Map<String, String> profile = new HashMap<>();
        profile.put("headPic", "http://127.0.0.1/" + email + ".jpg");
        profile.put("gender", "1");
        profile.put("city", "Paris");
        // Both profile and role requests finish during settle, before the local user copy is
        // changed below.
        UserApi.modifyUserInfo(new ApiProxy(), profile);
        UserApi.changeUserType(new ApiProxy(), type);
        AppDriver.settle();
        // as the app's own switch of role does
        LoginInstance.getInstance().getUserInfo().setType(type);
        LoginInstance.update(RuntimeEnvironment.getApplication(), LoginInstance.getInstance().getUserInfo(), false);
    }

    /** The traveller books the trip for two on the first day through the app's create call; returns the order id. */
    public static String book(String sid) throws Exception {
        loginAs(TRAVELLER, 0);
        // Books for 2 people on FIRST_DAY with a message and a second text. The server creates the
        // order that lastOrder then reads.
        OrderApi.createOrder(new ApiProxy(), sid, FIRST_DAY, 2, "Hello", "Green tea");
        AppDriver.settle();
        // The new order is the last one in the store, so its oid is this booking's.
        return lastOrder().getString("oid");
    }

    public static JSONObject lastOrder() {
        // Assumes the most recent order is the last value the store's order map yields.
        return AppDriver.last(AppDriver.server.store().orders.values());
    }

    /** Opens a tordetia:// link with the launcher, as a push or a web page does; returns the screen it starts. */
    public static <T extends Activity> T open(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // next returns whichever screen the launcher started for the link, typed as the caller
        // expects. A mismatch fails with ClassCastException at the caller.
        return next(Robolectric.buildActivity(IndexActivity.class, view).setup().get());
    }

    /** Clicks a button (item null) or the item with that text in the choice dialog shown last. */
    public static void dialog(int buttonId, String item) throws Exception {
        // Acts on the dialog shown last, so call it right after the action that opened the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (item == null) {
            // With no item, buttonId names a button inside the dialog and nothing else is clicked.
            click(dialog.findViewById(buttonId));
            return;
        }
        // With an item, the button id is ignored and the rows of the choice list are searched
        // instead.
        ListView list = (ListView) dialog.findViewById(R.id.choice_dialog_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built fresh from the adapter for each index. Every row whose texts include
            // the item is clicked, and with no match nothing happens and the test carries on.
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(item)) {
                click(row);
            }
        }
    }

    /** Clicks the day in the date pager, turning to the next month when the day is not on the shown one. */
    private static void pickDay(OrderCreateActivity create, long day) throws Exception {
        // The pager holds one grid per month, and each grid's adapter items are day values as
        // longs.
        ViewPager pager = (ViewPager) create.findViewById(R.id.date_view_pager);
        for (int c = 0; c < pager.getChildCount(); c++) {
            GridView grid = (GridView) pager.getChildAt(c);
            ListAdapter days = grid.getAdapter();
            for (int i = 0; i < days.getCount(); i++) {
                // Unboxing compares the numbers, so the day must equal the adapter's value
                // exactly.
                if (((Long) days.getItem(i)) == day) {
                    if (c != pager.getCurrentItem()) {
                        // Turns one page only, so this finds a day on the current page or the page
                        // right after it.
                        click(create, R.id.next_action);
                    }
                    // Passes i as both the position and the id of the clicked item.
                    grid.performItemClick(days.getView(i, null, grid), i, i);
                    AppDriver.settle();
                }
            }
        }
    }

    private static View personCell(OrderCreateActivity create, int persons) {
        GridView grid = (GridView) create.findViewById(R.id.person_num_selector);
        // Cells start at one person in position 0, so the cell for 2 people is at position 1.
        return grid.getAdapter().getView(persons - 1, null, grid).findViewById(R.id.person_item);
    }

    @Test
    public void travellerBooksTripFromItsDetailPage() throws Exception {
        AppDriver.startBackend();
        String sid = publishTrip("40");
        loginAs(TRAVELLER, 0);
        Activity home = AppDriver.launch();
        ServiceDetailActivity.start(home, sid);
        Activity detail = next(home);
        click(detail, R.id.ct_book);
        OrderCreateActivity create = next(detail);
        pickDay(create, FIRST_DAY);
        // Two people, within the trip's range of 2 to 4.
        click(personCell(create, 2));
        ((EditText) create.findViewById(R.id.messageView)).setText("See you there");
        click(create, R.id.submit_order);

        JSONObject order = lastOrder();
        // Status 1 is a new booking still waiting for the insider.
        assertEquals(1, order.getIntValue("status"));
        // The service date is stored as the day's number in string form.
        assertEquals(String.valueOf(FIRST_DAY), order.getString("serviceDate"));
        assertEquals("2", order.getString("buyerNum"));
        assertEquals("See you there", order.getString("message"));
        assertTrue(create.isFinishing());
        Activity page = next(create);
        assertTrue(page instanceof OrderFormActivity);
        assertTrue(texts(page).containsAll(Arrays.asList("Waiting for the insider to confirm", "2 people")));
    }

    /** Persons run from 1 to the trip's max, those under its min hidden; no date or no person is caught before any call. */
    @Test
    public void bookingCatchesMissingDateAndPersonWithinTheTripsLimits() throws Exception {
        AppDriver.startBackend();
        String sid = publishTrip("40");
        loginAs(TRAVELLER, 0);
        OrderCreateActivity create = open("tordetia://createorder?sid=" + sid);
        // One cell per count from 1 to the maximum of 4. Cells under the minimum of 2 stay in
        // place but are invisible, so positions still match counts.
        assertTrue(texts(create).contains("2 - 4 people"));
        assertEquals(4, ((GridView) create.findViewById(R.id.person_num_selector)).getAdapter().getCount());
        assertEquals(View.INVISIBLE, personCell(create, 1).getVisibility());
        assertEquals(View.VISIBLE, personCell(create, 2).getVisibility());

        // With nothing chosen, submit stops at the date check. After a day is picked, it stops at
        // the person check.
        click(create, R.id.submit_order);
        assertEquals("Please pick a date", ShadowToast.getTextOfLatestToast());
        pickDay(create, FIRST_DAY);
        click(create, R.id.submit_order);
        assertEquals("Please choose the number of travellers", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the server.
        assertTrue(AppDriver.server.store().orders.isEmpty());
    }

    @Test
    public void insiderAcceptsFromOrderPageThenTravellerIsOfferedPay() throws Exception {
        AppDriver.startBackend();
        String oid = book(publishTrip("40"));
        // Still the traveller here, because book logs in as the traveller last.
        List<String> travellerSees = texts(open("tordetia://order?oid=" + oid));
        assertTrue(travellerSees.containsAll(Arrays.asList("Waiting for the insider to confirm", "2 people",
                "USD 80.00", "Cancel booking", "Change booking")));

        loginAs(INSIDER, 1);
        OrderFormActivity page = open("tordetia://order?oid=" + oid);
        assertTrue(texts(page).containsAll(Arrays.asList("Waiting for you to confirm", "Decline", "Accept")));
        // For the insider the bottom action is Accept. It opens a confirm dialog, and its positive
        // button sends the acceptance.
        click(page, R.id.order_bottom_action);
        dialog(R.id.choice_dialog_positive, null);
        // Acceptance sets status 2, and the page already open refreshes to the waiting-for-payment
        // text without being reopened.
        assertEquals(2, lastOrder().getIntValue("status"));
        assertTrue(texts(page).contains("Waiting for the traveller to pay"));

        loginAs(TRAVELLER, 0);
        page = open("tordetia://order?oid=" + oid);
        assertTrue(texts(page).containsAll(Arrays.asList("Waiting for payment", "Pay now")));
        click(page, R.id.order_bottom_action);
        // Only the started intent is checked; the pay screen itself is not run.
        assertEquals(PayOrderPageActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void insiderDeclinesAndTravellerSeesItCancelled() throws Exception {
        AppDriver.startBackend();
        String oid = book(publishTrip("40"));
        loginAs(INSIDER, 1);
        OrderFormActivity page = open("tordetia://order?oid=" + oid);
        // For the insider the bottom text is Decline, and after its confirm dialog the order is at
        // status 7.
        click(page, R.id.order_bottom_text);
        dialog(R.id.choice_dialog_positive, null);
        assertEquals(7, lastOrder().getIntValue("status"));

        loginAs(TRAVELLER, 0);
        page = open("tordetia://order?oid=" + oid);
        assertTrue(texts(page).contains("Cancelled"));
        assertFalse(texts(page).contains("Pay now"));
    }

    @Test
    public void travellerCancelsWithAReason() throws Exception {
        AppDriver.startBackend();
        String oid = book(publishTrip("40"));
        OrderFormActivity page = open("tordetia://order?oid=" + oid);
        // For the traveller the same view cancels, and it first asks for a reason from a list.
        click(page, R.id.order_bottom_text);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .containsAll(Arrays.asList("Reason for cancelling", "My plans changed", "I found another trip")));
        // 0 stands in for the unused button id, since an item is given.
        dialog(0, "I found another trip");

        assertEquals(7, lastOrder().getIntValue("status"));
        // The chosen reason is stored with the order and also shown on the page.
        assertEquals("I found another trip", lastOrder().getString("cancelReason"));
        assertTrue(texts(page).containsAll(Arrays.asList("Cancelled", "Reason for cancelling", "I found another trip")));
    }
}
