/*
 * Drives the third-party sign-in flow end to end under Robolectric. Each test starts the backend
 * and seeds a social account into Platform.accounts. It then opens the app by its insider link
 * while logged out and presses the social button on the user-enter screen. A first sign-in leads
 * to the email-binding screen. A second sign-in with the same account goes straight home without
 * creating another stored user. Seeded accounts sit in a static map, so the @After method clears
 * them to keep one test's account from leaking into the next.
 */
package com.tordetia.business.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lab.network.proxy.ApiProxy;
import com.tordetia.apiservice.UserApi;
import com.tordetia.app.AppDriver;
import com.tordetia.business.home.IndexActivity;
import com.tordetia.service.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;

import static com.tordetia.app.AppDriver.click;
import static com.tordetia.app.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Third-party login: a social button on the user-enter screen, then an email to bind on first sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

    @After
    public void signOutOfPlatforms() {
        Platform.accounts.clear();
    }

    /** Facebook signed in with this account (as the platform's showUser hands it back). */
    private static void facebookAccount(String id, String name) {
        // The map holds the fields the platform hands back for the account. The test later relies
        // on the same id leading back to the same stored user.
        HashMap<String, Object> user = new HashMap<String, Object>();
        user.put("id", id);
        user.put("name", name);
        Platform.accounts.put(Facebook.NAME, user);
    }

    /** tordetia://insider while logged out -> the user-enter screen -> the Facebook button. */
    private static Activity pressFacebook() throws Exception {
        Activity home = Robolectric.buildActivity(IndexActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("tordetia://insider"))).setup().get();
        AppDriver.settle();
        // The insider link needs a login, so the launcher forwards to the user-enter screen; the
        // assert checks that before the button is pressed.
        Activity enter = next(home);
        assertTrue(enter instanceof UserEnterActivity);
        click(enter, R.id.btnFacebook);
        return enter;
    }

    private static void bindEmail(Activity bind, String email) throws Exception {
        ((EditText) bind.findViewById(R.id.et_email)).setText(email);
        // The top bar's right item submits the typed email.
        click(bind, R.id.bar_right_item);
    }

    @Test
    public void facebookLoginBindsEmailThenLogsStraightIn() throws Exception {
        AppDriver.startBackend();
        facebookAccount("fb-1001", "Ann Lee");
        // An account the backend does not know opens the binding screen instead of logging in.
        Activity bind = next(pressFacebook());
        assertTrue(bind instanceof BindEmailActivity);
        bindEmail(bind, "ann@example.com");
        assertTrue(LoginInstance.getInstance().isLogin());
        assertEquals("Ann Lee", LoginInstance.getInstance().getUserInfo().getNick());
        assertEquals("ann@example.com", LoginInstance.getInstance().getUserInfo().getEmail());
        assertTrue(bind.isFinishing());
        assertTrue(next(bind) instanceof IndexActivity);

        // Logging out leaves the seeded account in place, so the second press signs in with the
        // same social id.
        LoginInstance.logout(RuntimeEnvironment.getApplication());
        Activity enter = pressFacebook();
        assertEquals("ann@example.com", LoginInstance.getInstance().getUserInfo().getEmail());
        // This time the enter screen finishes itself and hands over to home, with no binding step.
        assertTrue(enter.isFinishing());
        assertTrue(next(enter) instanceof IndexActivity);
        // Two sign-ins of one account still leave exactly one stored user.
        assertEquals(1, AppDriver.server.store().users.size());
    }

    @Test
    public void bindEmailCatchesBadAndTakenEmail() throws Exception {
        AppDriver.startBackend();
        // Registers the email first so that binding it is refused as already taken.
        UserApi.register(new ApiProxy(), "ann@example.com", "secret1", "ann");
        AppDriver.settle();
        facebookAccount("fb-2002", "Mallory");
        Activity bind = next(pressFacebook());

        // An address with no top-level part is refused locally with the mail_limit message, before
        // the taken check.
        bindEmail(bind, "ann@example");
        assertEquals(bind.getString(R.string.mail_limit), ShadowToast.getTextOfLatestToast());
        bindEmail(bind, "ann@example.com");
        assertEquals("This email is already registered", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
        assertFalse(LoginInstance.getInstance().isLogin());
        // The store holds only the registered user, so its first value is that user. The refused
        // bind must not have written a third-party key onto it.
        JSONObject ann = AppDriver.server.store().users.values().iterator().next();
        assertFalse(ann.containsKey("_third2"));
    }
}
