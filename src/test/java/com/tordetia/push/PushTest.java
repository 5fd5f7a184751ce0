package com.tordetia.push;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.tordetia.app.AppDriver;
import com.tordetia.business.order.OrderTest;
import com.tordetia.business.reminder.RemindDialogActivity;
import com.tordetia.push.model.PushMessageModel;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages through the Umeng push stand-in: the device registered at start, and which messages pop up. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** The traveller books the insider's trip; the insider is logged in to get the server's pushes about it. */
    private static void booked() throws Exception {
        AppDriver.startBackend();
        OrderTest.book(OrderTest.publishTrip("40"));
        OrderTest.loginAs(OrderTest.INSIDER, 1);
    }

    /** The server pushes a message of the type about the last order to the insider; answers the screen it starts. */
    private static Intent push(int type) {
        JSONObject body = new JSONObject();
        body.put("messageType", type);
        body.put("userType", 1);
        body.put("messageId", OrderTest.lastOrder().getString("oid"));
        body.put("serviceName", "Tea in Gion");
        body.put("serviceDate", OrderTest.lastOrder().getString("serviceDate"));
        body.put("travllerNick", "tom");
        body.put("goto", "tordetia://order?oid=" + OrderTest.lastOrder().getString("oid"));
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliver(body.toJSONString());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static boolean newMessageFlag() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ct_message_pref", 0).getBoolean("ct_message_new", false);
    }

    @Test
    public void pushedBookingPopsUpItsReminder() throws Exception {
        booked();
        // the login reported the registration id that the push stand-in gave this device at start
        assertEquals(OrderTest.lastOrder().getString("_insider"), AppDriver.server.store().devices
                .get(UmengRegistrar.getRegistrationId(RuntimeEnvironment.getApplication())).getString("uid"));
        Intent popup = push(2);

        PushMessageModel model = (PushMessageModel) popup.getSerializableExtra(RemindDialogActivity.DATA_KEY);
        assertEquals("tordetia://order?oid=" + OrderTest.lastOrder().getString("oid"), model.getSchemeUrl());
        RemindDialogActivity reminder = Robolectric.buildActivity(RemindDialogActivity.class, popup).setup().get();
        assertTrue(AppDriver.texts(reminder).containsAll(Arrays.asList("New booking", "tom booked your trip", "Contact traveller")));
        assertTrue(newMessageFlag());
    }

    /** System, chat and withdrawal messages are not among the types to remind: noted as new, no pop-up. */
    @Test
    public void pushOfATypeTheRulesSkipDoesNotPopUp() throws Exception {
        booked();
        for (int type : new int[]{1, 4, 13}) {
            assertNull(push(type));
        }
        assertTrue(newMessageFlag());
    }
}
