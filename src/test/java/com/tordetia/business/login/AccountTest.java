/*
 * Robolectric tests of the account flows, each starting a backend and going through the screens.
 * The insider deep link opens the home, which leads to the enter screen and then to sign-up or
 * sign-in. Settings log out, the password screen changes the password, and the WeChat button is
 * checked under a Chinese locale. Results are read from LoginInstance, the server's user store,
 * the data parameters a new CtApiRequest carries, and the toasts and texts on screen. The helpers
 * chain screens with next, so each one has to run right after the click that starts the screen it
 * returns.
 */
package com.tordetia.business.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.lab.network.model.CtApiRequest;
import com.lab.network.proxy.ApiProxy;
import com.tordetia.apiservice.UserApi;
import com.tordetia.app.AppDriver;
import com.tordetia.business.home.IndexActivity;
import com.tordetia.business.login.proxy.LoginProxy;
import com.tordetia.business.setting.SettingActivity;
import com.tordetia.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.tordetia.app.AppDriver.click;
import static com.tordetia.app.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account: register, log in, log out, password and third-party login, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** The app opened by a tordetia:// link. */
    private static Activity openLink(String link) throws Exception {
        // An ACTION_VIEW intent with the link as its data is how the system delivers a deep link.
        // The home is built with it and settled.
        Activity home = Robolectric.buildActivity(IndexActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        AppDriver.settle();
        return home;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Activity openRegister() throws Exception {
        // The link leads from the home to UserEnterActivity, and its sign-up button opens the
        // register screen.
        Activity enter = next(openLink("tordetia://insider"));
        assertTrue(enter instanceof UserEnterActivity);
        click(enter, R.id.btnSignUp);
        return next(enter);
    }

    /**
     * Fills all three fields, even empty ones, and taps sign-up. It does not move on to the next
     * screen.
     */
    private static void register(Activity register, String account, String email, String pw) throws Exception {
        type(register, R.id.ct_account, account);
        type(register, R.id.ct_email, email);
        type(register, R.id.ct_passwd, pw);
        click(register, R.id.ct_signup);
    }

    /** Settings (opened by intent: its host page is not in the code) -> log out. */
    private static Activity logoutInSettings() throws Exception {
        // Settings is built directly and its logout control is clicked. The activity is returned
        // so callers can follow the screen it starts.
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.logout);
        return settings;
    }

    @Test
    public void registerByEmail() throws Exception {
        AppDriver.startBackend();
        Activity register = openRegister();
        register(register, "ann", "ann@example.com", "secret1");
        // A successful sign-up logs the new user in at once and leads to the complete-profile
        // screen, which greets the user by account name.
        assertTrue(LoginInstance.getInstance().isLogin());
        assertEquals("ann@example.com", LoginInstance.getInstance().getUserInfo().getEmail());
        Activity complete = next(register);
        assertTrue(complete instanceof CompleteUserInfoActivity);
        assertTrue(AppDriver.texts(complete).contains("Hello, ann"));

        // After logging out, a second user registers the same way and becomes the logged-in user,
        // and the store holds both users.
        logoutInSettings();
        register = openRegister();
        register(register, "bob", "bob@example.com", "secret2");
        assertEquals("bob@example.com", LoginInstance.getInstance().getUserInfo().getEmail());
        assertEquals(2, AppDriver.server.store().users.size());
    }

    @Test
    public void registerCatchesEmptyFieldBadEmailAndServerError() throws Exception {
        AppDriver.startBackend();
        // An account is registered through the API first, so the last attempt, which uses the same
        // email, hits the server's duplicate error.
        UserApi.register(new ApiProxy(), "ann@example.com", "secret1", "ann");
        AppDriver.settle();
        Activity register = openRegister();
        TextView reason = (TextView) register.findViewById(R.id.ct_refuse_reason);

        // An empty password moves focus to the password field and leaves the reason text empty.
        register(register, "bob", "bob@example.com", "");
        assertTrue(register.findViewById(R.id.ct_passwd).hasFocus());
        assertEquals("", reason.getText().toString());
        // This email is refused on the device with the mail_limit text. The store still holds one
        // user, so no account was created.
        register(register, "bob", "bob@example", "secret2");
        assertTrue(register.findViewById(R.id.ct_email).hasFocus());
        assertEquals(register.getString(R.string.mail_limit), reason.getText().toString());
        assertEquals(1, AppDriver.server.store().users.size());

        // With valid fields and a taken email, the server's message shows in the same reason view
        // and no one is logged in.
        register(register, "bob", "ann@example.com", "secret2");
        assertEquals("This email is already registered", reason.getText().toString());
        assertFalse(LoginInstance.getInstance().isLogin());
    }

    @Test
    public void logInWithEmailAndPassword() throws Exception {
        AppDriver.startBackend();
        UserApi.register(new ApiProxy(), "ann@example.com", "secret1", "ann");
        AppDriver.settle();
        Activity enter = next(openLink("tordetia://insider"));
        click(enter, R.id.btnSignIn);
        Activity login = next(enter);

        type(login, R.id.ct_email, "ann@example.com");
        // A wrong password shows the reason text and leaves the user logged out. The same screen
        // then signs in with the right password and leads to IndexActivity.
        type(login, R.id.ct_passwd, "wrong");
        click(login, R.id.ct_signin);
        assertEquals("Wrong account or password",
                ((TextView) login.findViewById(R.id.ct_refuse_reason)).getText().toString());
        assertFalse(LoginInstance.getInstance().isLogin());

        type(login, R.id.ct_passwd, "secret1");
        click(login, R.id.ct_signin);
        assertEquals("ann@example.com", LoginInstance.getInstance().getUserInfo().getEmail());
        assertTrue(next(login) instanceof IndexActivity);
    }

    /** Log out lands on the home as a fresh start: the screens above it go, and Book asks to log in. */
    @Test
    public void logOutInSettings() throws Exception {
        AppDriver.startBackend();
        // A trip is published under another account, so the logged-out home has a trip to open.
        AppDriver.publish("kyo@example.com", "Tea in Gion", "40", 1, 2, 1);
        AppDriver.login("ann@example.com", "secret1");
        Activity settings = logoutInSettings();
        assertFalse(LoginInstance.getInstance().isLogin());
        // After logout, the data parameters of a new request carry neither uid nor token.
        assertFalse(new CtApiRequest().getDataParams().containsKey("uid"));
        assertFalse(new CtApiRequest().getDataParams().containsKey("token"));

        Activity home = freshHome(settings);
        assertTrue(click(home, "Tea in Gion"));
        Activity detail = next(home);
        // A logged-out user who taps Book is sent to UserEnterActivity.
        assertTrue(click(detail, "Book"));
        assertEquals(UserEnterActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home that the app started last, as a new task clearing the screens above it. */
    private static Activity freshHome(Activity from) throws Exception {
        // peekNextStartedActivity reads the intent without taking it, so next can still take it
        // after the checks.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), intent.getComponent().getClassName());
        // Masking leaves other flags free but requires both NEW_TASK and CLEAR_TASK to be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        return next(from);
    }

    @Test
    public void invalidTokenLogsOut() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("ann@example.com", "secret1");
        UserApi.logout(new ApiProxy());  // the session ends on the server; the app still holds the token
        AppDriver.settle();
        // The app still reports a login, because only the server's session ended.
        assertTrue(LoginInstance.getInstance().isLogin());
        Activity modify = Robolectric.buildActivity(ModifyPasswdActivity.class,
                new Intent().putExtra(ModifyPasswdActivity.HAS_PASSWORD, true)).setup().get();
        // The password change is the first request with the ended session. After it the app is
        // logged out and restarts the home as a fresh task.
        changePassword(modify, "secret1", "secret2", "secret2");
        assertFalse(LoginInstance.getInstance().isLogin());
        assertTrue(freshHome(modify) instanceof IndexActivity);
    }

    private static void changePassword(Activity modify, String old, String pw, String again) throws Exception {
        type(modify, R.id.old_password, old);
        type(modify, R.id.new_first_password, pw);
        type(modify, R.id.new_second_password, again);
        // The right bar item submits the three fields.
        click(modify, R.id.bar_right_item);
    }

    /** Signs in through LoginProxy; true when the server took the password. */
    private static boolean signIn(String email, String pw) throws Exception {
        // A one-element array lets the callback record success, and it is read after settling. A
        // failure leaves it false.
        final boolean[] ok = new boolean[1];
        LoginProxy.getInstance().login(email, pw, new LoginProxy.CallBack() {
            @Override
            public void onLoginSuccess(Object data) {
                ok[0] = true;
            }

            @Override
            public void onLoginFail(int code, String msg) {
            }
        });
        AppDriver.settle();
        return ok[0];
    }

    @Test
    public void changePassword() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("ann@example.com", "secret1");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.modify_pwd_layout);
        Activity modify = next(settings);
        assertTrue(modify.findViewById(R.id.old_password).isShown());

        changePassword(modify, "secret1", "secret2", "secret2");
        // On success the screen shows the success toast and finishes. After logout the old
        // password is refused and the new one accepted.
        assertEquals(modify.getString(R.string.password_change_feedback_suc), ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        logoutInSettings();
        assertFalse(signIn("ann@example.com", "secret1"));
        assertTrue(signIn("ann@example.com", "secret2"));
    }

    @Test
    public void changePasswordErrors() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("ann@example.com", "secret1");
        Activity modify = Robolectric.buildActivity(ModifyPasswdActivity.class,
                new Intent().putExtra(ModifyPasswdActivity.HAS_PASSWORD, true)).setup().get();
        changePassword(modify, "", "secret2", "secret2");
        // An empty old password shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
        changePassword(modify, "wrong", "secret2", "secret2");
        assertEquals("The old password is wrong", ShadowToast.getTextOfLatestToast());
        changePassword(modify, "secret1", "secret2", "secret3");
        assertEquals("The two passwords do not match", ShadowToast.getTextOfLatestToast());
        // After the failed attempts the screen stays open and the old password still signs in, so
        // none of them changed it.
        assertFalse(modify.isFinishing());
        assertTrue(signIn("ann@example.com", "secret1"));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void wechatLoginNeedsWechat() throws Exception {
        AppDriver.startBackend();
        Activity enter = next(openLink("tordetia://insider"));
        assertTrue(enter.findViewById(R.id.btnLoginWechat).isShown());
        click(enter, R.id.btnLoginWechat);
        // Tapping the WeChat button ends with the social_wechat_not_installed toast.
        assertEquals(enter.getString(R.string.social_wechat_not_installed), ShadowToast.getTextOfLatestToast());
    }
}
