/*
 * Drives the reminder pop-up with push messages built from a booking that has just been accepted,
 * and checks each message type's texts and the intent its buttons start. acceptedOrder prepares
 * the server side and leaves the traveller logged in. message copies the last order's ids and
 * names into a PushMessageModel, remind opens RemindDialogActivity with it, and press clicks a
 * button and takes the intent that click started. The last test builds the reminder through
 * RemindProxy from the order the server returns, not from a hand-made message.
 */
package com.tordetia.business.reminder;

import android.app.Activity;
import android.content.Intent;

import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.DimenUtils;
import com.tordetia.apiservice.ApiRequests;
import com.tordetia.apiservice.OrderApi;
import com.tordetia.app.AppDriver;
import com.tordetia.business.comment.CommentActivity;
import com.tordetia.business.home.IndexActivity;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.order.OrderCreateActivity;
import com.tordetia.business.order.OrderTest;
import com.tordetia.business.order.detail.OrderFormActivity;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.business.pay.PayOrderPageActivity;
import com.tordetia.business.reminder.proxy.RemindProxy;
import com.tordetia.push.model.PushMessageModel;
import com.tordetia.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.tordetia.app.AppDriver.click;
import static com.tordetia.app.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking reminder pop-ups: the text of each message type and the screen its action opens. */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {

    /** A booking for two, accepted by the insider; the traveller is logged in. */
    private static String acceptedOrder() throws Exception {
        AppDriver.startBackend();
        String oid = OrderTest.book(OrderTest.publishTrip("40"));
        // The insider login must come before confirmOrder, since the confirmation is made in that
        // role; switching back to the traveller last makes the reminders below open in that role.
        OrderTest.loginAs(OrderTest.INSIDER, 1);
        OrderApi.confirmOrder(new ApiProxy(), oid, 1);
        AppDriver.settle();
        OrderTest.loginAs(OrderTest.TRAVELLER, 0);
        return oid;
    }

    /** The message that the server pushes about the last order, for the role userType (0 traveller, 1 insider). */
    private static PushMessageModel message(int type, int userType) {
        PushMessageModel m = new PushMessageModel();
        m.setMessageType(type);
        m.setUserType(userType);
        // Every field except the count and the nick comes from OrderTest.lastOrder(), so a message
        // can only be built after acceptedOrder; the oid goes into messageId, and the pay intent
        // below must carry it back as order_id.
        m.setMessageId(OrderTest.lastOrder().getString("oid"));
        m.setSid(OrderTest.lastOrder().getString("sid"));
        m.setServiceName(OrderTest.lastOrder().getString("serviceName"));
        m.setServiceDate(OrderTest.lastOrder().getString("serviceDate"));
        // This count of two is what the confirmed reminder shows as "Booked for 2 people".
        m.setPersonCount(2);
        m.setTravllerNick("tom");
        return m;
    }

    private static RemindDialogActivity remind(PushMessageModel m) throws Exception {
        Intent intent = new Intent().putExtra(RemindDialogActivity.DATA_KEY, m);
        // setup() takes the activity through create, start and resume, so its views are filled
        // before the caller reads their texts.
        return Robolectric.buildActivity(RemindDialogActivity.class, intent).setup().get();
    }

    /** Clicks the action and answers the screen it starts. */
    private static Intent press(Activity reminder, int action) throws Exception {
        click(reminder, action);
        // getNextStartedActivity removes the intent from the shadow's queue, so a second press on
        // the same dialog reads the intent of its own click; when the click starts nothing it
        // returns null, and the caller then fails on getComponent.
        return shadowOf(reminder).getNextStartedActivity();
    }

    @Test
    public void remindersShowTheirTextAndOpenTheirScreens() throws Exception {
        String oid = acceptedOrder();
        String day = DimenUtils.formatDate(AppDriver.FIRST_DAY);
        RemindDialogActivity confirmed = remind(message(3, 0));
        assertTrue(texts(confirmed).containsAll(Arrays.asList("Tea in Gion", "Booking confirmed", "Booked for 2 people", "Pay now")));
        Intent pay = press(confirmed, R.id.first_action);
        assertEquals(PayOrderPageActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(oid, pay.getStringExtra("order_id"));

        assertTrue(texts(remind(message(15, 1))).containsAll(Arrays.asList("Change", "tom changed the booking")));

        RemindDialogActivity ended = remind(message(9, 0));
        assertTrue(texts(ended).containsAll(Arrays.asList("Trip finished", "How was your trip? Leave a review", day)));
        assertEquals(CommentActivity.class.getName(), press(ended, R.id.first_action).getComponent().getClassName());

        RemindDialogActivity refused = remind(message(12, 0));
        assertTrue(texts(refused).containsAll(Arrays.asList("Booking failed", "Only 2 places were left for this date")));
        // A refused booking offers two actions: the first restarts booking for the same service
        // id, the second opens the home screen's recommendation tab. getIntExtra falls back to -1,
        // so a missing tab extra fails the check.
        Intent again = press(refused, R.id.first_action);
        assertEquals(OrderCreateActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(OrderTest.lastOrder().getString("sid"), again.getStringExtra("service_id"));
        Intent others = press(refused, R.id.second_action);
        assertEquals(IndexActivity.class.getName(), others.getComponent().getClassName());
        assertEquals(IndexActivity.RECOMMEND_TAB_INDEX, others.getIntExtra("tab", -1));
    }

    /** A message for the insider role while in traveller role: "changeType" first, then the index opens its link. */
    @Test
    public void messageForTheOtherRoleChangesTypeThenOpensItsLink() throws Exception {
        String oid = acceptedOrder();
        Intent restart = press(remind(message(2, 1)), R.id.second_action);

        // The role switch is checked on both sides: the server's user record now has type 1, and
        // the local user info no longer reports a traveller.
        assertEquals(1, AppDriver.server.store().users.get(LoginInstance.getInstance().getUserInfo().getUid()).getIntValue("type"));
        assertTrue(!LoginInstance.getInstance().getUserInfo().isTravel());
        assertEquals("tordetia://chat?oid=" + oid, restart.getDataString());
        // Only when the returned intent is given to IndexActivity does its chat link lead on, to
        // an OrderFormActivity opened in conversation mode.
        Activity index = Robolectric.buildActivity(IndexActivity.class, restart).setup().get();
        Intent chat = AppDriver.next(index).getIntent();
        assertEquals(OrderFormActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getBooleanExtra("conversation", false));
    }

    /** RemindProxy's starting reminder, from the order as the server answers it: both parties and the day. */
    @Test
    public void startingReminderFromTheOrderShowsBothParties() throws Exception {
        String oid = acceptedOrder();
        ApiRequests.requestOrder(new ApiProxy(new IProxyCallback() {
            @Override
            public boolean onProxyResult(ProxyResult<?> result) {
                RemindProxy.getInstance().startReminderDialog(RuntimeEnvironment.getApplication(),
                        (OrderItem) ((CtApiResponse) result.getData()).result);
                return true;
            }
        }), oid);
        AppDriver.settle();
        // The reminder is started from the application context, so the intent is read from the
        // application's shadow rather than from an activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity starting = Robolectric.buildActivity(RemindDialogActivity.class, intent).setup().get();

        // Comparing the whole list fixes both content and order: the service day, the two parties'
        // nicks, the close button, and nothing else.
        assertEquals(Arrays.asList(DimenUtils.formatDate(AppDriver.FIRST_DAY), "tom", "kyo", "Close"), texts(starting));
    }
}
