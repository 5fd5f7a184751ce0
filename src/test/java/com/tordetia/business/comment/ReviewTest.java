/*
 * Drives the rating flow end to end against a fresh BackendServer. An insider publishes a trip,
 * TripDetailTest.endedOrder supplies an order for it, and the traveller logs in and launches the
 * home. A scheme link then opens CommentActivity. The rate helper fills stars and text and moves
 * on to NPSRateActivity for the score. Tests check the page that follows, the toasts, the screens
 * of the trip, and what the server's store recorded. Each test calls startBackend first, so
 * stores, reviews and login start empty.
 */
package com.tordetia.business.comment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.SeekBar;

import com.lab.schemeurl.SchemeUrlManager;
import com.tordetia.app.AppDriver;
import com.tordetia.business.setting.SuggestActivity;
import com.tordetia.business.tripservice.ServiceDetailActivity;
import com.tordetia.business.tripservice.TripDetailTest;
import com.tordetia.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rating an ended trip (CommentActivity, NPSRateActivity) and reading its reviews (ViewReviewsActivity). */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    /** The reminder's "review now" link opens the rating page of the order. */
    private static CommentActivity openComment(Activity from, String oid) throws Exception {
        // The order id travels as the oid query parameter; handleUri starts the page from `from`,
        // and next builds it and asserts it is a CommentActivity.
        SchemeUrlManager.getInstance().handleUri(from, Uri.parse("tordetia://comment?oid=" + oid));
        return AppDriver.next(from, CommentActivity.class);
    }

    /** Rates and writes, then gives the NPS score on the next page and submits. */
    private static NPSRateActivity rate(CommentActivity comment, int stars, String text, int score) throws Exception {
        ((RatingBar) comment.findViewById(R.id.comment_rating)).setRating(stars);
        ((EditText) comment.findViewById(R.id.comment_content)).setText(text);
        // A plain performClick with no settle here; next settles before it reads which activity
        // was started.
        comment.findViewById(R.id.submit).performClick();
        NPSRateActivity nps = AppDriver.next(comment, NPSRateActivity.class);
        ((SeekBar) nps.findViewById(R.id.vol_seek_bar)).setProgress(score);
        // AppDriver.click settles after the click, so the NPS call has answered before the caller
        // checks toasts or the next page; nps is returned even when the submit is refused, so a
        // test can check the page stayed.
        AppDriver.click(nps, R.id.submit);
        return nps;
    }

    @Test
    public void reviewGivenThroughNpsShowsOnTheTripAndInAllReviews() throws Exception {
        AppDriver.startBackend();
        // kyo logs in for this trip only: 40 USD a person, at least 1 person, 2 photos, operation
        // 1 sends it for review. kyo is logged out after, before tom logs in.
        String sid = AppDriver.publish("kyo@example.com", "Tea in Gion", "40", 1, 2, 1);
        String oid = TripDetailTest.endedOrder(sid, "kyo@example.com", "tom@example.com");
        AppDriver.login("tom@example.com", "secret1");
        Activity home = AppDriver.launch();

        // 4 stars and a score of 9; the detail page below expects exactly these 4 stars.
        NPSRateActivity nps = rate(openComment(home, oid), 4, "Lovely quiet tea house", 9);
        CommentSuccessActivity done = AppDriver.next(nps, CommentSuccessActivity.class);
        assertTrue(AppDriver.texts(done).contains("Lovely quiet tea house"));
        // Index 0 holds the one score given since startBackend made this store.
        assertEquals(9, AppDriver.server.store().npsInfos.get(0).getIntValue("score"));

        assertTrue(AppDriver.click(home, "Tea in Gion"));
        ServiceDetailActivity detail = AppDriver.next(home, ServiceDetailActivity.class);
        List<String> texts = AppDriver.texts(detail);
        // The message prints every shown text, so a failure shows what the page held instead.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("1 review", "tom", "Lovely quiet tea house")));
        // One 4-star review gives a rating of exactly 4, hence the zero delta.
        assertEquals(4f, ((RatingBar) detail.findViewById(R.id.service_score)).getRating(), 0f);
        assertTrue(AppDriver.click(detail, "All reviews"));
        ViewReviewsActivity reviews = AppDriver.next(detail, ViewReviewsActivity.class);
        assertTrue(AppDriver.texts(reviews).containsAll(Arrays.asList("tom", "Lovely quiet tea house")));
    }

    @Test
    public void ratingRulesAndScoreBranches() throws Exception {
        AppDriver.startBackend();
        String sid = AppDriver.publish("kyo@example.com", "Tea in Gion", "40", 1, 2, 1);
        String oid = TripDetailTest.endedOrder(sid, "kyo@example.com", "tom@example.com");
        AppDriver.login("tom@example.com", "secret1");
        Activity home = AppDriver.launch();

        // no stars: asked to rate first, nothing opens
        CommentActivity comment = openComment(home, oid);
        comment.findViewById(R.id.submit).performClick();
        // The toast text is the app's own string resource, compared as resolved from the activity.
        assertEquals(comment.getString(R.string.comment_rate_first), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(comment).getNextStartedActivity());

        // a low score asks for feedback
        NPSRateActivity nps = rate(comment, 2, "Too rushed", 3);
        // A score of 3 on the 0–10 seek bar leads to SuggestActivity; next fails the test if any
        // other page opened.
        AppDriver.next(nps, SuggestActivity.class);
        // The low-scored review is still stored, with its text as content.
        assertEquals("Too rushed", AppDriver.server.store().reviews.get(0).getString("content"));

        // the order is reviewed now: the server's refusal shows and the page stays
        nps = rate(openComment(home, oid), 5, "Again", 10);
        assertEquals("This booking is no longer in that state", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(nps).getNextStartedActivity());
        // Still one review: the second rating was not stored.
        assertEquals(1, AppDriver.server.store().reviews.size());
    }

    @Test
    public void tripWithoutReviewsShowsTheEmptyView() throws Exception {
        AppDriver.startBackend();
        String sid = AppDriver.publish("kyo@example.com", "Tea in Gion", "40", 1, 2, 1);
        // Built directly with just the service_id extra, with nobody logged in and no home
        // launched.
        ViewReviewsActivity reviews = Robolectric.buildActivity(ViewReviewsActivity.class,
                new Intent().putExtra("service_id", sid)).setup().get();
        AppDriver.settle();
        assertTrue(AppDriver.texts(reviews).contains("No reviews yet"));
    }
}
