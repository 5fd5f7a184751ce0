/*
 * Drives the app by touch on a 360 by 740 dp screen, with native graphics so that layout gives
 * real sizes, from home through a trip's page, its share panel and notes, to the booking profile
 * and city chooser. touch() scrolls a view into sight, checks that its middle is visible and taps
 * there through the root view, so whichever view actually lies at that point receives the tap.
 * laidOut() walks each screen's view tree with check(), which fails on any visible text, picture
 * or container of them that has no size or lies outside the root's bounds, except inside scrolling
 * views.
 */
package com.tordetia.business.home;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordetia.app.AppDriver;
import com.tordetia.business.share.ShareTest;
import com.tordetia.business.share.ui.ShareDialogFragment;
import com.tordetia.business.tripservice.ServiceDetailActivity;
import com.tordetia.business.tripservice.TripOtherInstructionActivity;
import com.tordetia.business.user.BookingCompleteUserInfoActivity;
import com.tordetia.business.user.ChooseCityActivity;
import com.tordetia.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static com.tordetia.app.AppDriver.find;
import static com.tordetia.app.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** A phone of 360 by 740 dp, walked by touch from the start: each shown control and text has room on the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SmallPhoneTest {

    @Test
    public void travellerTouchesFromTheStartToTheTripItsShareNotesAndBooking() throws Exception {
        AppDriver.startBackend();
        // The trip is published before the app is launched, so that home can list it.
        AppDriver.publish("insider@x.com", "Temple walk", "40", 1, 3, 1);
        // Logging in before launch opens home as a signed-in traveller.
        AppDriver.login("traveller@x.com", "secret1");
        Activity home = AppDriver.launch();
        laidOut(home.getWindow().getDecorView());

        // The trip's card is found by its title text on the home screen.
        touch(find(home.getWindow().getDecorView(), "Temple walk"));
        Activity trip = next(home, ServiceDetailActivity.class);
        View page = trip.getWindow().getDecorView();
        laidOut(page);

        touch(trip.findViewById(R.id.bar_right_item));
        ShareDialogFragment share = ShareTest.dialog(trip);
        View panel = share.getDialog().getWindow().getDecorView();
        // The share panel must span the page's full width.
        assertEquals(page.getWidth(), panel.getWidth());
        laidOut(panel);
        touch(panel.findViewById(R.id.close));
        assertFalse(share.isShowing());

        touch(trip.findViewById(R.id.other_layout));
        Activity notes = next(trip, TripOtherInstructionActivity.class);
        laidOut(notes.getWindow().getDecorView());
        assertTrue(find(notes.getWindow().getDecorView(), "Bring cash").getHeight() > 0);

        // The notes activity is opened over the trip, but touch() dispatches through the trip
        // view's own root, so the booking button is still reached there.
        touch(trip.findViewById(R.id.ct_book));
        Activity profile = next(trip, BookingCompleteUserInfoActivity.class);
        laidOut(profile.getWindow().getDecorView());
        touch(profile.findViewById(R.id.il_city_choose));
        laidOut(next(profile, ChooseCityActivity.class).getWindow().getDecorView());
    }

    /**
     * A finger on the view's middle (scrolled to first, as a person would); fails when the view is off the screen or
     * clipped there. A view lying on it takes the touch, which the caller's check of what opens catches.
     */
    static void touch(View view) throws Exception {
        // Passing true asks parents to scroll at once, so the whole view is brought into view
        // before the checks; settle lets that finish.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AppDriver.settle();
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is shown.
        assertTrue(name(view) + " is not on the screen", view.getGlobalVisibleRect(shown));
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle is taken in window coordinates: a view at (20, 100) sized 80 by 40 is tapped
        // at (60, 120).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue(name(view) + " is clipped at its middle", shown.contains((int) x, (int) y));
        long now = SystemClock.uptimeMillis();
        // Sending both events to the root lets normal hit-testing choose the receiver; down and up
        // 50 ms apart form a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.settle();
    }

    /** Each shown text, picture and control has room and lies on the screen, or in a view that scrolls to it. */
    static void laidOut(View root) {
        // Checking starts with the root's own size as bounds and outside any scrolling view.
        check(root, root.getWidth(), root.getHeight(), false);
    }

    private static boolean check(View view, int width, int height, boolean scrolls) {
        // Views that are not visible, together with their children, are skipped and count as
        // having no content.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        boolean content = view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
        // Scrolling views are ScrollView, AbsListView, or classes whose simple name ends in Pager
        // or RecyclerView (CTRecyclerView matches); the flag passes to all descendants, which may
        // lie off screen.
        boolean inner = scrolls || view instanceof ScrollView || view instanceof AbsListView
                || view.getClass().getSimpleName().matches(".*(Pager|RecyclerView)");
        // Children are checked first, and a parent with any content child counts as content
        // itself, so containers must also have room.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            content |= check(((ViewGroup) view).getChildAt(i), width, height, inner);
        }
        if (content) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                fail(name(view) + " has no room");
            }
            // Bounds are checked with the scrolls flag of the view's parent, so a scrolling view
            // must itself lie on screen: at x 300 with width 100 on a 360-wide root, 400 > 360
            // fails.
            if (!scrolls && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > width || at[1] + view.getHeight() > height)) {
                fail(name(view) + " lies off the screen");
            }
        }
        return content;
    }

    private static String name(View view) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Entry names are looked up only for ids with a nonzero top byte, as resource ids have,
        // and not for small generated ids.
        return view.getClass().getSimpleName() + (view.getId() > 0 && view.getId() >>> 24 != 0 ? " " + view.getResources()
                .getResourceEntryName(view.getId()) : "") + text;
    }
}
