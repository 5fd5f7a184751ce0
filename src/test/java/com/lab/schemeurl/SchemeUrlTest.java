package com.lab.schemeurl;

import android.content.Intent;
import android.net.Uri;

import com.tordetia.app.AppDriver;
import com.tordetia.business.comment.CommentActivity;
import com.tordetia.business.home.IndexActivity;
import com.tordetia.business.home.travel.TravelTripListActivity;
import com.tordetia.business.login.LoginActivity;
import com.tordetia.business.login.UserEnterActivity;
import com.tordetia.business.order.OrderCreateActivity;
import com.tordetia.business.order.detail.OrderFormActivity;
import com.tordetia.business.pay.PayOrderPageActivity;
import com.tordetia.business.setting.RelationActivity;
import com.tordetia.business.tripservice.ServiceDetailActivity;
import com.tordetia.business.video.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** tordetia:// links handed to the home (as reminders send them): each host opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class SchemeUrlTest {

    /** The screen the home starts for the link, or null. */
    static Intent follow(String link) throws Exception {
        // Each call builds a new home whose intent is ACTION_VIEW with the link as its data, and
        // setup takes it through create, start and resume.
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        AppDriver.settle();
        // Returns null when the home started nothing for the link; the last three checks in the
        // test rely on that.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachHostOpensItsScreen() throws Exception {
        AppDriver.startBackend();
        // Each row pairs a link with the class it must open, and each row is followed on its own
        // new home. Several hosts share a screen: order and chat both lead to OrderFormActivity,
        // and recommend, search and trip-with-city all lead to the trip list.
        Object[][] links = {
                {"tordetia://recommend?title=Food", TravelTripListActivity.class},
                {"tordetia://order?oid=o1", OrderFormActivity.class},
                {"tordetia://chat?oid=o1", OrderFormActivity.class},
                {"tordetia://trip?sid=s1", ServiceDetailActivity.class},
                {"tordetia://trip?city=JP-26", TravelTripListActivity.class},
                {"tordetia://trip?sid=s1&video=http%3A%2F%2F127.0.0.1%2Fv.mp4", VideoActivity.class},
                {"tordetia://about", RelationActivity.class},
                {"tordetia://comment?oid=o1", CommentActivity.class},
                {"tordetia://createorder?sid=s1", OrderCreateActivity.class},
                {"tordetia://pay?oid=o1", PayOrderPageActivity.class},
                {"tordetia://search?title=Food&searchParam=%7B%7D", TravelTripListActivity.class},
                {"tordetia://login", LoginActivity.class},
                {"tordetia://insider", UserEnterActivity.class},
                {"tordetia://home", IndexActivity.class},
        };
        for (Object[] link : links) {
            // The link is the assertion message, so a failure names the row. A link that starts
            // nothing fails here with a NullPointerException from getComponent, not with an
            // assertion error.
            assertEquals((String) link[0], ((Class<?>) link[1]).getName(), follow((String) link[0]).getComponent().getClassName());
        }
        // The sid query value reaches the detail screen unchanged as its SERVICE_ID extra.
        assertEquals("s1", follow("tordetia://trip?sid=s1").getStringExtra(ServiceDetailActivity.SERVICE_ID));
        // the link that the video hands on when it ends opens the trip, not the video again
        Intent video = follow("tordetia://trip?sid=s1&video=http%3A%2F%2F127.0.0.1%2Fv.mp4");
        // Reads the "uri" extra from the intent that starts the video screen and feeds it back
        // through another new home.
        assertEquals(ServiceDetailActivity.class.getName(), follow(video.getStringExtra("uri")).getComponent().getClassName());
        // The hosts "my" and an unknown one start nothing. A trip link with neither sid nor city
        // also starts nothing.
        assertNull(follow("tordetia://my"));
        assertNull(follow("tordetia://nowhere"));
        assertNull(follow("tordetia://trip"));
    }
}
