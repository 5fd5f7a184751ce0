/*
 * Checks the about and contact pages: the rows each one shows, in order, and the intents their
 * clicks start. Each page is checked once under the default configuration and once under the
 * zh-rCN qualifier. open starts the backend and the app before building the requested activity.
 */
package com.tordetia.business.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tordetia.app.AppDriver;
import com.tordetia.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** About and contact: the version, and the rows each locale shows with the links they open. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    static Activity open(Class<? extends Activity> type) throws Exception {
        AppDriver.startBackend();
        AppDriver.launch();
        return Robolectric.buildActivity(type).setup().get();
    }

    @Test
    public void aboutShowsVersionAndOpensTheSitesRows() throws Exception {
        Activity about = open(AboutActivity.class);
        // The whole list is compared, so a row that is added, removed or moved fails the test; the
        // last entry is the version text.
        assertEquals(Arrays.asList("<", "About", "http://www.tordetia.com", "Facebook", "Instagram", "Tumblr", "V1.0"),
                AppDriver.texts(about));
        about.findViewById(R.id.itemWebSite).performClick();
        assertEquals("http://www.tordetia.com", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.itemFacebook).performClick();
        // The Facebook row's URL is read from AboutActivity's own field rather than repeated here.
        assertEquals(AboutActivity.urlFacebook, shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void contactOffersMailAndFacebook() throws Exception {
        Activity contact = open(RelationActivity.class);
        assertEquals(Arrays.asList("<", "Contact us", "Email", "Facebook"), AppDriver.texts(contact));
        contact.findViewById(R.id.ct_mail).performClick();
        Intent mail = shadowOf(contact).getNextStartedActivity();
        // ACTION_SENDTO with a mailto URI asks for a mail app rather than a general share target.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:service@travelmate.example", mail.getDataString());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chinaShowsWechatAndPhone() throws Exception {
        Activity contact = open(RelationActivity.class);
        // Under zh-rCN the WeChat row takes the place of the Facebook row on both pages, and the
        // phone row starts a tel: intent.
        assertEquals(View.VISIBLE, contact.findViewById(R.id.ct_wechat).getVisibility());
        assertEquals(View.GONE, contact.findViewById(R.id.ct_facebook).getVisibility());
        contact.findViewById(R.id.contact_phone_num).performClick();
        assertEquals("tel:+8610000000000", shadowOf(contact).getNextStartedActivity().getDataString());
        // This page is built directly, without open, and reuses the backend and app already
        // started above.
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.VISIBLE, about.findViewById(R.id.itemWechat).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.itemFacebook).getVisibility());
    }
}
