/*
 * Robolectric tests that drive the wallet screens against a backend started in the test process,
 * seeding users and money through its API and then checking rendered texts, started activities and
 * the server's store. Each test seeds data with call, user, inviteReward and tripIncome, and only
 * then opens the wallet through wallet(), which keeps the ActivityController in the static opened
 * field so that closeWallet can tear it down after the test. Screens are reached through top(),
 * which reads whatever fragment fills R.id.container, and dialog(), which finds dialog fragments
 * tagged with their class name. The pick and drag helpers build raw MotionEvent sequences so that
 * wheel menus and pull gestures run through the widgets' own touch handling.
 */
package com.tordetia.business.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lab.component.list.CTRecyclerView;
import com.lab.rx.bus.RxBus;
import com.tordetia.app.AppDriver;
import com.tordetia.business.tripservice.ui.SelectMenuFragment;
import com.tordetia.business.webview.WebBrowserActivity;
import com.tordetia.component.choicedialog.ChoiceDialog;
import com.tordetia.service.R;
import com.tordetia.stub.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.tordetia.app.AppDriver.click;
import static com.tordetia.app.AppDriver.next;
import static com.tordetia.app.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: balance, transactions, payout accounts, withdrawals and today's rates, used as an insider would. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletShowsBalanceHintOnceHelpAndReloadsOnWithdrawEvent() throws Exception {
        // Every test starts the backend before anything else, because all seeding calls and the
        // wallet's own requests go to it.
        AppDriver.startBackend();
        JSONObject ann = user("ann@x.com");
        // One invite reward credits USD 10, which is why the balance reads "$ 10.00" with no other
        // income.
        inviteReward(ann);
        FragmentActivity a = wallet("ann@x.com");
        assertTrue(texts(a).containsAll(Arrays.asList("$ 10.00", "(USD)")));
        // The hint activity is built directly here to check that its first page gets measured
        // heights; wallet() has already checked that the wallet starts it.
        Activity hint = Robolectric.buildActivity(WalletHintActivity.class).setup().get();
        // the first page's coloured card and circle show
        assertTrue(hint.findViewById(R.id.ll_container).getHeight() > 0);
        assertTrue(hint.findViewById(R.id.fl_container).getHeight() > 0);
        // A second wallet opening starts no activity, while the first one started the hint, so the
        // hint appears only once.
        assertNull(shadowOf(Robolectric.buildActivity(BillActivity.class).setup().get()).getNextStartedActivity());

        click(top(a).getView(), R.id.bar_right_item);
        // wallet() already consumed the hint intent, so the next started activity is the help
        // page.
        Intent help = shadowOf(a).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra(WebBrowserActivity.PARAM_URL).contains("wallet/balance"));

        // A second reward changes the server balance, but the screen reloads only when a
        // WithdrawEvent arrives on the RxBus; settle lets that reload finish, giving 10 + 10 = 20.
        inviteReward(ann);
        RxBus.getInstance().post(new WithdrawEvent());
        AppDriver.settle();
        assertTrue(texts(a).contains("$ 20.00"));
    }

    @Test
    public void transactionRowsOpenTheirDetails() throws Exception {
        AppDriver.startBackend();
        JSONObject ann = user("ann@x.com");
        // This seeds three transactions in time order: trip income, an invite reward, then a USD 5
        // withdrawal to the account just added.
        tripIncome(ann);
        inviteReward(ann);
        JSONObject account = call("addUserAccount", ann, "accountType", 2, "accountNumber", "ann@paypal.com");
        call("getCash", ann, "cashAmount", "5", "moneyType", "USD", "userAccountId", account.getString("userAccountId"));
        FragmentActivity a = wallet("ann@x.com");
        click(a, R.id.transaction);
        RecyclerView rows = list(top(a).getView(), R.id.ct_recycler_view);
        // Rows come newest first; subList(0, 3) compares only the first three texts of each row:
        // kind, signed amount and state.
        assertEquals(Arrays.asList("Withdrawal", "USD -5.00", "Processing"), texts(rows.getChildAt(0)).subList(0, 3));
        assertEquals(Arrays.asList("Reward", "USD +10.00", "Received"), texts(rows.getChildAt(1)).subList(0, 3));
        // The trip row is named after the buyer bob and shows USD 90, not the trip's price of 100.
        assertEquals(Arrays.asList("bob", "USD +90.00", "Received"), texts(rows.getChildAt(2)).subList(0, 3));

        rows.getChildAt(0).performClick();
        assertTrue(texts(next(a)).containsAll(Arrays.asList("Processing", "- 5.00", "ann@paypal.com")));
        rows.getChildAt(1).performClick();
        assertTrue(texts(next(a)).containsAll(Arrays.asList("Reward", "10.00")));
        rows.getChildAt(2).performClick();
        // The trip detail shows both the price 100 and the 90 received; its title bar's right item
        // opens a page about the service fee.
        FragmentActivity detail = (FragmentActivity) next(a);
        assertTrue(texts(detail).containsAll(Arrays.asList("Old town walk", "bob", "100.00", "90.00")));
        click(top(detail).getView(), R.id.bar_right_item);
        assertTrue(texts(next(detail)).contains("Service fee"));
    }

    @Test
    public void transactionsLoadMoreAndRefresh() throws Exception {
        AppDriver.startBackend();
        JSONObject ann = user("ann@x.com");
        inviteReward(ann);
        String accountId = call("addUserAccount", ann, "accountType", 2, "accountNumber", "ann@paypal.com").getString("userAccountId");
        // Eleven withdrawals plus the reward make 12 transactions, two more than the first page of
        // 10 holds.
        for (int i = 0; i < 11; i++) {
            call("getCash", ann, "cashAmount", "0.5", "moneyType", "USD", "userAccountId", accountId);
        }
        FragmentActivity a = wallet("ann@x.com");
        click(a, R.id.transaction);
        View list = top(a).getView().findViewById(R.id.ct_recycler_view);
        RecyclerView rows = ((CTRecyclerView) list).getRecyclerView();
        assertEquals(10, rows.getAdapter().getItemCount());
        // Dragging from y 400 up to 50 pulls at the list's end; the assertions pin down that the
        // first drag leaves 10 rows and only the second loads the last two.
        drag(list, 400, 50);
        assertEquals(10, rows.getAdapter().getItemCount());
        drag(list, 400, 50);
        assertEquals(12, rows.getAdapter().getItemCount());

        // The new reward exists only on the server until the list is refreshed.
        inviteReward(ann);
        rows.scrollTo(0, 0);
        // Scrolled back to the top, a downward drag from 50 to 400 refreshes: the list shrinks
        // back to one page of 10 and its newest row is the new reward.
        drag(list, 50, 400);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("Reward", texts(rows.getChildAt(0)).get(0));
    }

    @Test
    public void noTransactionsShowTheEmptyView() throws Exception {
        AppDriver.startBackend();
        user("ann@x.com");
        FragmentActivity a = wallet("ann@x.com");
        click(a, R.id.transaction);
        assertEquals(View.VISIBLE, top(a).getView().findViewById(R.id.ll_no_data_container).getVisibility());
    }

    @Test
    public void payoutAccountsAreAddedAndDeleted() throws Exception {
        AppDriver.startBackend();
        user("ann@x.com");
        FragmentActivity a = wallet("ann@x.com");
        click(a, R.id.accounts);
        // Type 0 picks the PayPal form, which takes only the address in editMInput1 and asks for
        // confirmation before saving.
        addAccount(a, 0);
        ((EditText) top(a).getView().findViewById(R.id.editMInput1)).setText("ann@paypal.com");
        click(top(a).getView(), R.id.submit);
        click(dialog(a, ChoiceDialog.class), R.id.choice_dialog_positive);

        // The bank form needs a bank chosen from the wheel menu, an account number and a
        // beneficiary name, and saves with no confirmation dialog.
        addAccount(a, 1);
        View form = top(a).getView();
        click(form, R.id.bank_name);
        pick(dialog(a, SelectMenuFragment.class), 1);
        ((EditText) form.findViewById(R.id.account_no)).setText("123456789012");
        ((EditText) form.findViewById(R.id.beneficiary_name)).setText("Ann Lee");
        click(form, R.id.submit);
        RecyclerView rows = list(top(a).getView(), R.id.rv_accouts);
        assertEquals(Arrays.asList("PayPal", "ann@paypal.com"), texts(rows.getChildAt(0)));
        // The bank row's title adds the number's last four digits: 123456789012 gives "HSBC
        // (9012)".
        assertEquals(Arrays.asList("HSBC (9012)", "123456789012"), texts(rows.getChildAt(1)));

        // A long press opens a confirmation dialog only after settle; confirming deletes the row,
        // so the bank account moves up to row 0 and the store keeps one account.
        rows.getChildAt(0).performLongClick();
        AppDriver.settle();
        click(dialog(a, ChoiceDialog.class), R.id.choice_dialog_positive);
        assertEquals(Arrays.asList("HSBC (9012)", "123456789012"), texts(rows.getChildAt(0)));
        assertEquals(1, AppDriver.server.store().userAccounts.size());

        // an account added from the withdraw page is listed there too
        a.onBackPressed();
        // Back returns to the wallet's main page, from which the withdraw page is opened.
        AppDriver.settle();
        click(a, R.id.withdraw);
        addAccount(a, 0);
        ((EditText) top(a).getView().findViewById(R.id.editMInput1)).setText("ann@paypal.com");
        click(top(a).getView(), R.id.submit);
        click(dialog(a, ChoiceDialog.class), R.id.choice_dialog_positive);
        // The bank account added earlier stays in row 0, so the new PayPal account is row 1.
        assertEquals(Arrays.asList("PayPal", "ann@paypal.com"), texts(list(top(a).getView(), R.id.rv_accouts).getChildAt(1)));
    }

    @Test
    public void addAccountRefusesWhatIsIncomplete() throws Exception {
        AppDriver.startBackend();
        JSONObject ann = user("ann@x.com");
        call("addUserAccount", ann, "accountType", 2, "accountNumber", "ann@paypal.com");
        FragmentActivity a = wallet("ann@x.com");
        click(a, R.id.accounts);
        addAccount(a, 1);
        View form = top(a).getView();
        click(form, R.id.submit);
        // Submitting with no bank chosen is refused with a toast before the fields are looked at.
        assertEquals("Please choose an account", ShadowToast.getTextOfLatestToast());
        click(form, R.id.bank_name);
        pick(dialog(a, SelectMenuFragment.class), 0);
        ((EditText) form.findViewById(R.id.account_no)).setText("12345678901");
        ((EditText) form.findViewById(R.id.beneficiary_name)).setText("Ann Lee");
        // The 11-digit number 12345678901 is refused by marking the field with an animation;
        // performClick is used and the animation is checked before settle runs.
        form.findViewById(R.id.submit).performClick();
        assertNotNull(form.findViewById(R.id.account_no).getAnimation());
        AppDriver.settle();
        ((EditText) form.findViewById(R.id.account_no)).setText("123456789012");
        ((EditText) form.findViewById(R.id.beneficiary_name)).setText("");
        form.findViewById(R.id.submit).performClick();
        assertNotNull(form.findViewById(R.id.beneficiary_name).getAnimation());
        AppDriver.settle();
        // Neither refused form reached the server: only the account added through the API is
        // stored.
        assertEquals(1, AppDriver.server.store().userAccounts.size());

        a.onBackPressed();
        AppDriver.settle();
        addAccount(a, 0);
        form = top(a).getView();
        ((EditText) form.findViewById(R.id.editMInput1)).setText("not an account");
        // Text that is not a valid account is refused on the page with a toast.
        click(form, R.id.submit);
        assertEquals("Invalid account", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.editMInput1)).setText("ann@paypal.com");
        // An address already stored passes the page and its confirmation, and is refused only by
        // the server's answer.
        click(form, R.id.submit);
        click(dialog(a, ChoiceDialog.class), R.id.choice_dialog_positive);
        assertEquals("This account is already added", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppDriver.server.store().userAccounts.size());
    }

    @Test
    public void withdrawalOverTheBalanceIsRefusedAndOneUnderItIsMade() throws Exception {
        AppDriver.startBackend();
        JSONObject ann = user("ann@x.com");
        inviteReward(ann);
        call("addUserAccount", ann, "accountType", 2, "accountNumber", "ann@paypal.com");
        FragmentActivity a = wallet("ann@x.com");
        click(a, R.id.withdraw);
        // Tapping the only account row opens the amount page for it.
        click(list(top(a).getView(), R.id.rv_accouts).getChildAt(0));
        View page = top(a).getView();
        EditText amount = (EditText) page.findViewById(R.id.et_withdraw);
        // 20 exceeds the balance of 10, so a warning shows and the button is disabled; 0 also
        // leaves it disabled.
        amount.setText("20");
        assertTrue(texts(page).contains("The amount exceeds your balance"));
        assertFalse(page.findViewById(R.id.btn_withdraw).isEnabled());
        amount.setText("0");
        assertFalse(page.findViewById(R.id.btn_withdraw).isEnabled());
        // Withdraw all fills in the whole balance with two decimals.
        click(page, R.id.withdraw_all);
        assertEquals("10.00", amount.getText().toString());
        assertTrue(page.findViewById(R.id.btn_withdraw).isEnabled());

        // Withdrawing 6 and confirming leads to a success page with the amount and account, and
        // the dialog is closed.
        amount.setText("6");
        click(page, R.id.btn_withdraw);
        click(dialog(a, ChoiceDialog.class), R.id.choice_dialog_positive);
        assertTrue(texts(top(a).getView()).containsAll(Arrays.asList("$ 6.00", "PayPal(ann@paypal.com)")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Returning from success shows the withdraw money page with 10 - 6 = 4 left.
        click(top(a).getView(), R.id.return_action);
        assertTrue(top(a) instanceof WithdrawMoneyFragment);
        assertTrue(texts(top(a).getView()).contains("$ 4.00"));
        // The wallet's main page shows the same 4, and the newest transaction is the withdrawal of
        // 6.
        a.onBackPressed();
        AppDriver.settle();
        assertTrue(texts(top(a).getView()).contains("$ 4.00"));
        click(a, R.id.transaction);
        assertEquals("USD -6.00", texts(list(top(a).getView(), R.id.ct_recycler_view).getChildAt(0)).get(1));
    }

    @Test
    public void withdrawAmountInputAndServerRefusal() throws Exception {
        AppDriver.startBackend();
        JSONObject ann = user("ann@x.com");
        inviteReward(ann);
        String accountId = call("addUserAccount", ann, "accountType", 2, "accountNumber", "ann@paypal.com").getString("userAccountId");
        FragmentActivity a = wallet("ann@x.com");
        click(a, R.id.withdraw);
        click(list(top(a).getView(), R.id.rv_accouts).getChildAt(0));
        View page = top(a).getView();
        EditText amount = (EditText) page.findViewById(R.id.et_withdraw);
        // Keys go in one at a time; ".3.456" ends as "3.45", so the leading dot does not stay and
        // no third decimal digit is kept.
        type(amount, ".3.456");
        assertEquals("3.45", amount.getText().toString());

        // The account is deleted on the server after the page chose it, so submitting the
        // withdrawal is refused by the server.
        call("deleteUserAccount", ann, "userAccountId", accountId);
        click(page, R.id.btn_withdraw);
        click(dialog(a, ChoiceDialog.class), R.id.choice_dialog_positive);
        // The failure page shows the server's message first, and try again goes back to the amount
        // page.
        assertTrue(top(a) instanceof SubmitFailedFragment);
        assertEquals("Please choose a payout account", texts(top(a).getView()).get(0));
        click(top(a).getView(), R.id.try_again);
        assertTrue(top(a) instanceof WithdrawPageFragment);
        // The store still holds a single bill, so the refused withdrawal added none.
        assertEquals(1, AppDriver.server.store().bills.size());
    }

    @Test
    public void todaysRatesShowInTheirOrder() throws Exception {
        AppDriver.startBackend();
        user("ann@x.com");
        FragmentActivity a = wallet("ann@x.com");
        click(a, R.id.ratingToday);
        Activity rates = next(a);
        // The rates keep the server's order, and the page's last text is its close button.
        assertEquals(Arrays.asList("EUR 0.92", "CNY 6.88", "JPY 149.5", "GBP 0.79", "Close"), texts(rates));
    }

    // ---- helpers ----

    private static ActivityController<BillActivity> opened;

    /** Closes the wallet, so that its pages stop listening to the app-wide RxBus before the next test. */
    @After
    public void closeWallet() {
        // opened is null when a test never opened the wallet.
        if (opened != null) {
            // The controller runs pause, stop, destroy in that order; resetting it keeps a later
            // test that opens no wallet from destroying this one again.
            opened.pause().stop().destroy();
            opened = null;
        }
    }

    /** Posts one call to the backend stand-in's API as the given user (null: nobody), returns its result. */
    static JSONObject call(String api, JSONObject user, Object... params) throws Exception {
        // The user's uid and token are sent with every call that acts as someone.
        JSONObject p = new JSONObject();
        if (user != null) {
            p.put("uid", user.getString("uid"));
            p.put("token", user.getString("token"));
        }
        // params are read as name/value pairs: call("getCash", ann, "cashAmount", "5") adds
        // {"cashAmount": "5"}. An odd count throws at params[i + 1], and a name that is not a
        // String throws ClassCastException.
        for (int i = 0; i < params.length; i += 2) {
            p.put((String) params[i], params[i + 1]);
        }
        return AppDriver.call(api, p);
    }

    static JSONObject user(String email) throws Exception {
        call("user/register", null, "email", email, "pwd", "pw123456", "nick", email.substring(0, email.indexOf('@')));
        return call("user/login", null, "username", email, "passwd", "pw123456");
    }

    /** A new user signs up with the insider's invite code: the insider gets a reward of USD 10. */
    static void inviteReward(JSONObject insider) throws Exception {
        JSONObject friend = user("friend" + AppDriver.server.store().users.size() + "@x.com");
        call("activity/submitCode", friend, "code", "T" + insider.getString("uid"));
    }

    /** bob books the insider's USD 100 trip, pays by card, and the insider ends it: USD 90 reach the wallet. */
    static void tripIncome(JSONObject insider) throws Exception {
        String sid = call("commitServiceInfo", insider, "operation", 1, "name", "Old town walk", "address", "Main st 1",
                "backPic", "http://pic", "brightSpot", "b", "serviceDescript", "d", "serviceStory", "s", "priceType", "1",
                "price", "100", "moneyType", "USD", "feeInclude", "i", "feeExclude", "e", "serviceTime", "3",
                "minbuyerNum", 1, "maxbuyerNum", 4, "preOrderDays", 1, "meetingPlace", "m", "cateIds", "1").getString("sid");
        // Rounds the current time down to a whole day of 86400000 ms and adds three days, which is
        // further ahead than preOrderDays of 1.
        long day = (System.currentTimeMillis() / 86400000L + 3) * 86400000L;
        call("modifyServiceInfo", insider, "sid", sid, "availableDate", new JSONArray(Arrays.<Object>asList(day)));
        JSONObject bob = user("bob@x.com");
        String oid = call("createOrder", bob, "sid", sid, "serviceDate", day, "buyerNum", 1).getString("oid");
        call("confirmOrder", insider, "orderId", oid, "isConfirm", 1);
        // Card payments are accepted only around this one payment; the finally block turns them
        // off again, even if the call throws, because the setting is static on BackendServer and
        // would otherwise carry over into later calls.
        BackendServer.setCardPaymentsAccepted(true);
        try {
            call("payWithAdyen", bob, "orderId", oid, "encrypted", "card");
        } finally {
            BackendServer.setCardPaymentsAccepted(false);
        }
        // The order must be begun before it is ended; ending it is what credits the insider.
        call("beginOrder", insider, "orderId", oid);
        call("endOrder", insider, "orderId", oid);
    }

    /** Signs the app in and opens the wallet as the host does, by intent; this first visit starts the hint. */
    static FragmentActivity wallet(String email) throws Exception {
        // The app must be launched and logged in before BillActivity is built, since the wallet
        // loads the signed-in user's data.
        AppDriver.launch();
        AppDriver.login(email, "pw123456");
        opened = Robolectric.buildActivity(BillActivity.class).setup();
        FragmentActivity a = opened.get();
        AppDriver.settle();
        // getNextStartedActivity removes the intent it returns, so later checks in the test see
        // only the activities started after the hint.
        assertEquals(WalletHintActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        return a;
    }

    /** Presses the accounts list's "add account" row and picks PayPal (0) or bank account (1). */
    static void addAccount(FragmentActivity a, int type) throws Exception {
        // The add row is always the last child of the accounts list, after any stored accounts.
        RecyclerView rows = list(top(a).getView(), R.id.rv_accouts);
        click(rows.getChildAt(rows.getChildCount() - 1));
        pick(dialog(a, SelectMenuFragment.class), type);
    }

    /** Turns the menu's wheel down to the item and confirms. */
    static void pick(View menu, int index) throws Exception {
        // The gesture starts at the wheel's middle and moves up one item height per index, taking
        // the first child's height as the item height: with a 200 px wheel and 40 px items, index
        // 1 moves from y 100 to 60.
        ViewGroup wheel = (ViewGroup) menu.findViewById(R.id.wheel_view);
        int y = wheel.getHeight() / 2;
        int to = y - index * wheel.getChildAt(0).getHeight();
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, to, 0));
        click(menu, R.id.btnConfirm);
    }

    static void drag(View v, float fromY, float toY) throws Exception {
        // Five moves spaced 10 ms apart split the way evenly: 400 to 50 passes 330, 260, 190, 120
        // and 50, then lifts at t + 60.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, toY, 0));
        AppDriver.settle();
    }

    /** Types the characters one by one, as a keyboard does. */
    static void type(EditText field, String keys) {
        // Appending one character at a time makes the field's input handling see each key in turn,
        // unlike a single setText.
        for (char key : keys.toCharArray()) {
            field.append(String.valueOf(key));
        }
    }

    /**
     * Returns null when no fragment fills the container.
     */
    static Fragment top(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static View dialog(FragmentActivity a, Class<?> type) {
        // Dialog fragments are tagged with their class's full name; if none is shown, this throws
        // NullPointerException.
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(type.getName())).getView();
    }

    static RecyclerView list(View root, int id) {
        // The list ids name CTRecyclerView wrappers; rows live in the RecyclerView inside them.
        return ((CTRecyclerView) root.findViewById(id)).getRecyclerView();
    }
}
