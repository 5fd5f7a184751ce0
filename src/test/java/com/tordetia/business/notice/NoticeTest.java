/*
 * Checks that booking notices reach the insider. One test fetches the insider's notice list
 * through MessageService, opens the first notice in MessageDetailActivity, and checks that the
 * server now marks it read. The other two tests pay for or change a booking and read the lines
 * shown in the order page's conversation view. booked resets the backend and the IM client's
 * conversation store before booking, so chat lines from earlier tests never count. Bookings and
 * logins come from OrderTest's helpers, and book leaves the traveller logged in.
 */
package com.tordetia.business.notice;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.DimenUtils;
import com.tordetia.apiservice.ApiRequests;
import com.tordetia.apiservice.MessageService;
import com.tordetia.apiservice.OrderApi;
import com.tordetia.app.AppDriver;
import com.tordetia.business.notice.model.MessageServerItem;
import com.tordetia.business.notice.ui.MessageMode;
import com.tordetia.business.order.OrderTest;
import com.tordetia.business.order.detail.OrderFormActivity;
import com.tordetia.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imlib.RongIMClient;

import static com.tordetia.app.AppDriver.click;
import static com.tordetia.app.AppDriver.next;
import static com.tordetia.business.order.OrderTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Notices of bookings: read in MessageDetailActivity, and sent into the order's chat through the Rong IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    /** The logged-in user's notices in a role (0 traveller, 1 insider), fetched through the app's MessageService. */
    @SuppressWarnings("unchecked")
    private static List<MessageServerItem> notices(int userType) throws Exception {
        // The callback fills this list, and settle lets the pending request finish, so the list is
        // complete when returned.
        final List<MessageServerItem> out = new ArrayList<MessageServerItem>();
        MessageService.getMessageList(new ApiProxy(new IProxyCallback() {
            @Override
            public boolean onProxyResult(ProxyResult<?> result) {
                // The response's result is cast unchecked to the notice list type; the annotation
                // above silences that warning.
                out.addAll((List<MessageServerItem>) ((CtApiResponse) result.getData()).result);
                return true;
            }
        }), userType, 0, 20);
        AppDriver.settle();
        return out;
    }

    /** A fresh backend and an empty IM store; the traveller has booked the trip for two. */
    private static String booked(String price) throws Exception {
        AppDriver.startBackend();
        // Conversations live on the IM client singleton and outlast a single test, so they are
        // cleared before each booking.
        RongIMClient.getInstance().conversations.clear();
        return OrderTest.book(OrderTest.publishTrip(price));
    }

    private static List<String> chat(OrderFormActivity page) {
        return AppDriver.texts(page.findViewById(R.id.order_conversation));
    }

    @Test
    public void bookingNoticeOpensAndIsMarkedRead() throws Exception {
        booked("40");
        // The notice belongs to the insider, so the helper switches away from the traveller whom
        // book left logged in.
        OrderTest.loginAs(OrderTest.INSIDER, 1);
        // One booking yields one notice, so it is first in the list.
        MessageServerItem item = notices(1).get(0);
        Activity home = AppDriver.launch();
        MessageDetailActivity.start(home, MessageMode.getInstance(item));
        Activity detail = next(home);

        assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("Booking messages", "tom booked Tea in Gion")));
        assertTrue(((TextView) detail.findViewById(R.id.time)).getText().toString()
                .matches(MessageMode.getInstance(item).getDate() + " \\d\\d:\\d\\d"));
        // The backend holds one message, so index 0 is the opened notice. An isRead of 1 shows
        // that opening it reported it as read.
        JSONObject stored = AppDriver.server.store().messages.get(0);
        assertEquals(item.getMessageId(), stored.getString("messageId"));
        assertEquals(1, stored.getIntValue("isRead"));
    }

    /** Paying sends BOOK_MSG_PAID into the order's chat; the registered provider shows it with [NICK] filled in. */
    @Test
    public void paidOrderNoticeShowsInTheOrdersChat() throws Exception {
        // At a price of 4 a person, two people cost 8, below the coupon's 10, so paying later
        // needs no card.
        String oid = booked("4");
        OrderTest.loginAs(OrderTest.INSIDER, 1);
        // The insider accepts the booking before the traveller pays for it.
        OrderApi.confirmOrder(new ApiProxy(), oid, 1);
        AppDriver.settle();
        OrderTest.loginAs(OrderTest.TRAVELLER, 0);
        // a coupon covering the price: paid without a card
        ApiRequests.submitCode(new ApiProxy(), "WELCOME10");
        AppDriver.settle();
        Activity pay = open("tordetia://pay?oid=" + oid);
        click(pay, R.id.pay_submit);
        Activity paid = next(pay);
        // Going back from the success screen lands on the order page whose chat is read below.
        click(paid, R.id.back_tv);

        // The chat must hold exactly one line, the paid notice.
        assertEquals(Arrays.asList("tom paid for the trip"), chat((OrderFormActivity) next(paid)));
    }

    /** Changing the booking sends BOOK_MSG_MODIFY_MORE: [NICK], [DATE] (as a day) and [PERSON] filled in. */
    @Test
    public void changedBookingNoticeFillsDateAndPersons() throws Exception {
        String oid = booked("40");
        OrderFormActivity page = open("tordetia://order?oid=" + oid);
        // On the traveller's order page the bottom action is the change button, and it opens the
        // change screen.
        click(page, R.id.order_bottom_action);
        Activity change = next(page);
        GridView persons = (GridView) change.findViewById(R.id.person_num_selector);
        // Person cells count from one at position 0, so position 2 is the cell for three people.
        View three = persons.getAdapter().getView(2, null, persons).findViewById(R.id.person_item);
        click(three);
        click(change, R.id.submit_order);

        // The stored order now holds three buyers, up from the two that book set.
        assertEquals("3", OrderTest.lastOrder().getString("buyerNum"));
        // The date part shows the day as DimenUtils.formatDate renders FIRST_DAY, with no time of
        // day.
        assertEquals(Arrays.asList("tom changed the booking to " + DimenUtils.formatDate(AppDriver.FIRST_DAY) + " for 3 people"),
                chat((OrderFormActivity) open("tordetia://order?oid=" + oid)));
    }
}
