/*
 * Tests the share dialog reached from a trip page and from settings: the channels it lists, what
 * Copy link puts on the clipboard, and the intents handed to other apps. dialog finds the fragment
 * by its class-name tag, channels reads the row texts of its RecyclerView, and tap finds a row by
 * its text and sends it a touch sequence. The channel list depends on which packages are
 * installed, so the second test installs two through the package manager's shadow and then reopens
 * the dialog.
 */
package com.tordetia.business.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.tordetia.app.AppDriver;
import com.tordetia.business.home.IndexActivity;
import com.tordetia.business.setting.SettingActivity;
import com.tordetia.business.share.ui.ShareDialogFragment;
import com.tordetia.business.tripservice.ServiceDetailActivity;
import com.tordetia.business.webview.H5UrlMaker;
import com.tordetia.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share dialog: its channels, Copy, and the channels handed to the share services. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** The share dialog that the activity shows. */
    public static ShareDialogFragment dialog(Activity activity) {
        // Returns null when no dialog with that tag is showing, so callers must have clicked the
        // share control first.
        return (ShareDialogFragment) ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(ShareDialogFragment.class.getName());
    }

    /** The channels the dialog lists, in order. */
    public static List<String> channels(ShareDialogFragment dialog) {
        return AppDriver.texts(dialog.getView().findViewById(R.id.id_recyclerview));
    }

    /** Taps the channel holding the text, as a finger on the list would. */
    public static void tap(ShareDialogFragment dialog, String text) throws Exception {
        RecyclerView list = (RecyclerView) dialog.getView().findViewById(R.id.id_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (AppDriver.texts(item).contains(text)) {
                long now = SystemClock.uptimeMillis();
                // The touch lands one pixel inside the row's top-left corner, so it hits that row;
                // the up event comes 50 ms after the down.
                float x = item.getLeft() + 1, y = item.getTop() + 1;
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                AppDriver.settle();
                return;
            }
        }
        // Reaching this line means no row holds the text, and the error lists the channels that
        // were actually shown.
        throw new AssertionError(text + " not in " + channels(dialog));
    }

    @Test
    public void copyPutsTheTripLinkOnTheClipboard() throws Exception {
        AppDriver.startBackend();
        String sid = AppDriver.publish("kyo@example.com", "Tea in Gion", "40", 1, 2, 1);
        // Opening the home screen with a trip deep link leads to that trip's detail page, where
        // the bar's right item opens sharing.
        Activity home = Robolectric.buildActivity(IndexActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("tordetia://trip?sid=" + sid))).setup().get();
        ServiceDetailActivity detail = AppDriver.next(home, ServiceDetailActivity.class);
        AppDriver.click(detail, R.id.bar_right_item);
        ShareDialogFragment share = dialog(detail);
        tap(share, "Copy link");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the trip's description URL on the clipboard and confirms it with a toast.
        assertEquals(H5UrlMaker.getTripDesc(sid), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelsFollowInstalledAppsAndAreHandedToTheirServices() throws Exception {
        AppDriver.startBackend();
        AppDriver.launch();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppDriver.click(settings, R.id.invite_layout);
        assertEquals(Arrays.asList("Share", "Email", "Copy link"), channels(dialog(settings)));
        // The first dialog is dismissed so that the next click builds a new one after the packages
        // are installed.
        dialog(settings).dismiss();
        for (String app : new String[]{"com.facebook.katana", "com.facebook.orca"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        AppDriver.click(settings, R.id.invite_layout);
        ShareDialogFragment share = dialog(settings);
        // With both packages installed, the list shows their channels and Email, with More where
        // Copy link was; tapping More shows Copy link in the same dialog.
        assertEquals(Arrays.asList("Share", "f", "Facebook", "m", "Messenger", "Email", "More"), channels(share));
        tap(share, "More");
        assertEquals(Arrays.asList("Share", "f", "Facebook", "m", "Messenger", "Email", "Copy link"), channels(share));
        tap(share, "Facebook");
        Intent facebook = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.facebook.katana", facebook.getPackage());
        // The Facebook channel starts an intent aimed at that package, with the friend-share URL
        // as its text.
        assertEquals(H5UrlMaker.getShareFriendUrl(), facebook.getStringExtra(Intent.EXTRA_TEXT));
        AppDriver.click(settings, R.id.invite_layout);
        tap(dialog(settings), "Email");
        // Email goes through an intent that wraps the mail intent in EXTRA_INTENT; the mail's text
        // contains the same URL, and its subject is fixed.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(H5UrlMaker.getShareFriendUrl()));
        assertEquals("Travel with local insiders on Tordetia", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
