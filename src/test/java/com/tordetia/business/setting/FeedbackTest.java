/*
 * Sends feedback through SuggestActivity and checks what the server stores, the thank-you page
 * that follows and the input rules. openAndSend builds the page, fills the text box and clicks
 * submit. The tests then read the first feedback entry in the server's store: logged in, it
 * carries the account's email; logged out, it has no email key at all.
 */
package com.tordetia.business.setting;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tordetia.app.AppDriver;
import com.tordetia.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback: sent with what is known of the sender, thanked on the success page; empty or too long text is held back. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    static SuggestActivity openAndSend(String text) throws Exception {
        SuggestActivity page = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.edit_block)).setText(text);
        AppDriver.click(page, R.id.submit_action);
        return page;
    }

    @Test
    public void feedbackReachesTheServerWithTheSendersEmailAndIsThanked() throws Exception {
        AppDriver.startBackend();
        AppDriver.launch();
        AppDriver.login("amy@example.com", "secret1");
        SuggestActivity page = openAndSend("Please add trips in Lisbon");
        JSONObject sent = AppDriver.server.store().feedback.get(0);
        assertEquals("Please add trips in Lisbon", sent.getString("content"));
        assertEquals("amy@example.com", sent.getString("email"));
        // A successful send finishes the form and opens SubmitSuccessActivity, and that page's OK
        // button finishes it in turn.
        assertTrue(page.isFinishing());
        SubmitSuccessActivity thanks = AppDriver.next(page, SubmitSuccessActivity.class);
        assertEquals(Arrays.asList("Submitted", "Thank you for your feedback", "OK"),
                AppDriver.texts(thanks));
        thanks.findViewById(R.id.return_action).performClick();
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void loggedOutFeedbackIsSentWithoutEmailAndThanked() throws Exception {
        AppDriver.startBackend();
        AppDriver.launch();
        SuggestActivity page = openAndSend("Nice app");
        // containsKey rather than a null check: the key must be absent, not merely empty.
        assertFalse(AppDriver.server.store().feedback.get(0).containsKey("email"));
        Activity thanks = AppDriver.next(page, SubmitSuccessActivity.class);
        assertTrue(AppDriver.texts(thanks).contains("Thank you for your feedback"));
    }

    @Test
    public void emptyTextShakesAndTextIsCutAt1500() throws Exception {
        AppDriver.startBackend();
        AppDriver.launch();
        SuggestActivity page = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        EditText edit = (EditText) page.findViewById(R.id.edit_block);
        page.findViewById(R.id.submit_action).performClick();
        // With an empty box, submit sets a shake animation on the text field and nothing goes out:
        // even after settle the store is still empty and no page has been started.
        assertNotNull(edit.getAnimation());
        AppDriver.settle();
        assertTrue(AppDriver.server.store().feedback.isEmpty());
        assertNull(shadowOf(page).getNextStartedActivity());
        TextView count = (TextView) page.findViewById(R.id.edit_count);
        assertEquals("0/1500", count.getText().toString());
        StringBuilder paste = new StringBuilder();
        // Pasting 1600 characters at once: the field keeps 1500 and drops the other 100, and the
        // counter goes from 0/1500 to 1500/1500.
        for (int i = 0; i < 1600; i++) {
            paste.append('a');
        }
        edit.getText().insert(0, paste);
        assertEquals(1500, edit.getText().length());
        assertEquals("1500/1500", count.getText().toString());
    }
}
