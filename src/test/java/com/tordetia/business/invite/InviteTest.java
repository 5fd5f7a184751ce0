/*
 * Robolectric tests of the invite-code page. In the first test one user opens the page and a
 * second user signs up with the shown code through the API. The first user's page must then show
 * the count, the invited list and the reward. The second test follows the share dialog to the
 * clipboard and to an email intent. joinWithCode logs in as the new user before submitting, so the
 * first user has to log in again before reopening the page.
 */
package com.tordetia.business.invite;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lab.network.proxy.ApiProxy;
import com.tordetia.apiservice.ApiRequests;
import com.tordetia.app.AppDriver;
import com.tordetia.business.share.ShareTest;
import com.tordetia.business.share.model.ServiceShareObject;
import com.tordetia.business.share.ui.ShareDialogFragment;
import com.tordetia.business.webview.H5UrlMaker;
import com.tordetia.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static com.tordetia.app.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite friends: the code page with the stand-in's code and count, the list of invited friends, and sharing. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    static InviteCodeActivity openInvitePage() throws Exception {
        // The page is built and settled so that data loaded from the server is on screen before
        // any check.
        InviteCodeActivity page = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        AppDriver.settle();
        return page;
    }

    /** A new user signs up and enters the code. */
    static void joinWithCode(String email, String code) throws Exception {
        // Logs in as the given user first, so the code is submitted under that user's account.
        AppDriver.login(email, "secret1");
        ApiRequests.submitCode(new ApiProxy(), code);
        AppDriver.settle();
    }

    @Test
    public void codePageShowsCodeAndCountAndTheListItsFriends() throws Exception {
        AppDriver.startBackend();
        AppDriver.launch();
        AppDriver.login("amy@example.com", "secret1");
        InviteCodeActivity page = openInvitePage();
        // The code is read from the screen, not the server, and is the same code the second user
        // later enters.
        String code = ((TextView) page.findViewById(R.id.tv_promotion_code)).getText().toString();
        // Before anyone joins, the page holds only fixed texts and the code, in this order, with
        // no details link and no count.
        assertEquals(Arrays.asList("<", "Invited friends", code, "You get 10 for each friend who books a trip",
                "Invite friends"), texts(page));
        joinWithCode("bob@example.com", code);
        // joinWithCode left the second user logged in, so the first user logs in again before the
        // page is reopened.
        AppDriver.login("amy@example.com", "secret1");
        page = openInvitePage();
        assertEquals(Arrays.asList("<", "Invited friends", "View details", "1", code, "1 friend", "Invite friends",
                "You get 10 for each friend who books a trip", "Invite friends"), texts(page));
        // "View details" shows one row for the friend: the name, the sign-up state and the reward
        // amount.
        AppDriver.click(page, "View details");
        AppDriver.settle();
        assertEquals(Arrays.asList("<", "Invited friends", "1 friend invited", "You get 10 for each friend who books a trip",
                "bob", "Signed up", "$ 10"), texts(page));
    }

    @Test
    public void inviteSharesAScreenshotAndTheInviteLink() throws Exception {
        AppDriver.startBackend();
        AppDriver.launch();
        AppDriver.login("amy@example.com", "secret1");
        InviteCodeActivity page = openInvitePage();
        String code = ((TextView) page.findViewById(R.id.tv_promotion_code)).getText().toString();
        AppDriver.click(page, R.id.fl_invite_layout);
        // The invite layout opens a ShareDialogFragment, whose arguments hold the share data and
        // the share type.
        ShareDialogFragment share = ShareTest.dialog(page);
        ServiceShareObject invite = (ServiceShareObject) share.getArguments().getSerializable(ShareDialogFragment.DATA_KEY);
        // For this share the SHARE_TYPE argument is 3.
        assertEquals(3, share.getArguments().getInt(ShareDialogFragment.SHARE_TYPE));
        // getPic holds a file path, and a non-zero length shows that the screenshot was written to
        // it.
        assertTrue(new File(invite.getPic()).length() > 0);
        ShareTest.tap(share, "Copy link");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must equal the link that H5UrlMaker builds from the code and the
        // sender's name.
        assertEquals(H5UrlMaker.getInsiderInviteShare(code, "amy"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A fresh dialog is opened for the email choice.
        AppDriver.click(page, R.id.fl_invite_layout);
        ShareTest.tap(ShareTest.dialog(page), "Email");
        // The started intent carries the mail intent in EXTRA_INTENT, and that intent's subject
        // names the sender.
        Intent mail = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("amy sent you an invitation on Tordetia", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
