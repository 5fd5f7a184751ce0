/*
 * Tests the pay step for an accepted booking: the pay page's totals and methods, card payment
 * through CreditCardPayActivity, a coupon that covers the whole price, and a CNY payment under a
 * Chinese locale. acceptedOrder builds the shared starting point with OrderTest's helpers and
 * leaves the traveller logged in with the order at status 2. Outcomes are read from the order's
 * status in the backend's store, 3 once paid, and from the screen that follows.
 * BackendServer.setCardPaymentsAccepted and Pingpp.setPaymentsSucceed switch whether a charge goes
 * through; the tests turn them on only where a payment should succeed.
 */
package com.tordetia.business.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.lab.network.proxy.ApiProxy;
import com.tordetia.apiservice.ApiRequests;
import com.tordetia.apiservice.OrderApi;
import com.tordetia.app.AppDriver;
import com.tordetia.business.bill.ExplainActivity;
import com.tordetia.business.order.OrderTest;
import com.tordetia.business.order.detail.OrderFormActivity;
import com.tordetia.component.choicedialog.ChoiceDialog;
import com.tordetia.service.R;
import com.pingplusplus.android.Pingpp;
import com.tordetia.stub.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static com.tordetia.app.AppDriver.click;
import static com.tordetia.app.AppDriver.next;
import static com.tordetia.app.AppDriver.texts;
import static com.tordetia.business.order.OrderTest.lastOrder;
import static com.tordetia.business.order.OrderTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying for an accepted booking: the pay page, card payment through the billing stand-in, coupons. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /** A booking for two of a trip at USD {price} a person, accepted by the insider; the traveller is logged in. */
    static String acceptedOrder(String price) throws Exception {
        // A fresh backend first, so the store holds only this test's trip, order and users.
        AppDriver.startBackend();
        String oid = OrderTest.book(OrderTest.publishTrip(price));
        OrderTest.loginAs(OrderTest.INSIDER, 1);
        // 1 accepts the booking, which moves the order to status 2.
        OrderApi.confirmOrder(new ApiProxy(), oid, 1);
        AppDriver.settle();
        // Switches back so the traveller, who pays, is the logged-in user when the test starts.
        OrderTest.loginAs(OrderTest.TRAVELLER, 0);
        return oid;
    }

    private static CreditCardPayActivity fillCard(Activity payPage, String number) throws Exception {
        // Submit on the pay page opens the card form for the chosen card method.
        click(payPage, R.id.pay_submit);
        CreditCardPayActivity card = next(payPage);
        card.editCardNumber.setText(number);
        card.editCardHolder.setText("Tom Smith");
        card.editCardExpiry.setText("0330");
        card.editCVC.setText("737");
        // Returns the card screen so tests can read its dialog and popup after the submit.
        click(card.button);
        return card;
    }

    @Test
    public void payPageShowsPriceMethodsAndFeeHelp() throws Exception {
        // Two people at 40 make 80.00. A 3% fee adds 2.40, giving 82.40.
        String oid = acceptedOrder("40");
        PayOrderPageActivity pay = open("tordetia://pay?oid=" + oid);
        // USD 80 and the 3% card fee of the first method, Visa
        assertTrue(texts(pay).containsAll(Arrays.asList("Tea in Gion", "80.00", "2.40", "Visa", "MasterCard",
                "Pay USD 82.40")));
        // The top bar's right control opens the fee help screen.
        pay.onTopbarRightPress();
        Activity help = next(pay);
        assertTrue(help instanceof ExplainActivity);
        assertTrue(texts(help).contains("Service fee"));
        ListView methods = (ListView) pay.findViewById(R.id.pay_method_list);
        // Picks the second method, at position 1. The card form then gets type 2 with the same
        // 82.40, so this method's fee equals the first one's.
        methods.performItemClick(methods.getChildAt(1), 1, 1);
        AppDriver.settle();
        click(pay, R.id.pay_submit);
        Intent card = shadowOf(pay).getNextStartedActivity();
        assertEquals(CreditCardPayActivity.class.getName(), card.getComponent().getClassName());
        // 0 is only the fallback if the extra is missing.
        assertEquals(2, card.getIntExtra(CreditCardPayActivity.KEY_CREDITCARD_TYPE, 0));
        assertEquals("82.40", card.getStringExtra(CreditCardPayActivity.KEY_MONEY_COUNT));
    }

    /** The billing stand-in refuses cards unless the test says otherwise; a short card number is caught first. */
    @Test
    public void cardPaymentIsRefusedAndTheReasonShows() throws Exception {
        String oid = acceptedOrder("40");
        PayOrderPageActivity pay = open("tordetia://pay?oid=" + oid);
        // A short number is refused locally, so no confirm dialog fragment is added.
        CreditCardPayActivity card = fillCard(pay, "4111 1111");
        assertNull(card.getSupportFragmentManager().findFragmentByTag(ChoiceDialog.class.getName()));

        card.editCardNumber.setText("4111111111111111");
        click(card.button);
        // With a full number a confirm dialog appears, and its positive button sends the charge,
        // which is refused here.
        OrderTest.dialog(R.id.choice_dialog_positive, null);
        assertTrue(texts(card.payPopupWindow.getContentView()).contains("The card payment was not accepted"));
        // A refused charge leaves the order accepted but unpaid.
        assertEquals(2, lastOrder().getIntValue("status"));
    }

    @Test
    public void acceptedCardPaymentShowsSuccessAndTheOrderPageMovesOn() throws Exception {
        String oid = acceptedOrder("40");
        // Set before paying, so this charge goes through.
        BackendServer.setCardPaymentsAccepted(true);
        OrderFormActivity page = open("tordetia://order?oid=" + oid);
        // On the accepted order the traveller's bottom action is Pay now.
        click(page, R.id.order_bottom_action);
        CreditCardPayActivity card = fillCard(next(page), "4111111111111111");
        OrderTest.dialog(R.id.choice_dialog_positive, null);
        // Advances the main looper by four seconds so any work posted with a delay up to then runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(3, lastOrder().getIntValue("status"));
        Activity success = next(card);
        assertTrue(success instanceof PaySucActivity);
        // PaySucActivity's broadcast makes the open order page reload
        assertTrue(texts(page).containsAll(Arrays.asList("Starts in 3 days", "Cancel booking", "Meeting place")));
    }

    /** The largest coupon is taken off; covering the whole price it makes the order free, paid through a charge. */
    @Test
    public void couponCoveringThePricePaysTheOrderWithoutCard() throws Exception {
        // At 4 a person, two people cost 8, and the coupon's 10 covers it, so the total shows
        // 0.00.
        String oid = acceptedOrder("4");
        // Adds the coupon to the traveller's account before the pay page loads it.
        ApiRequests.submitCode(new ApiProxy(), "WELCOME10");
        AppDriver.settle();
        PayOrderPageActivity pay = open("tordetia://pay?oid=" + oid);
        assertTrue(texts(pay).containsAll(Arrays.asList("- USD 10", "Pay USD 0.00")));
        // The coupon row opens the promo code screen with its code field showing.
        click(pay, R.id.pay_coupon_layout);
        assertEquals(View.VISIBLE, ((Activity) next(pay)).findViewById(R.id.et_promo_code).getVisibility());
        // With nothing left to pay, submit goes straight to success, with no card form.
        click(pay, R.id.pay_submit);

        assertEquals(3, lastOrder().getIntValue("status"));
        assertTrue(next(pay) instanceof PaySucActivity);
        // The coupon is marked used in the store, so it cannot pay another order.
        assertTrue(AppDriver.server.store().coupons.get(0).getBooleanValue("_used"));
    }

    /** A Chinese user's order is in CNY and pays by Alipay through the payment service, which answers unpaid by default. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void cnyOrderPaysByAlipayWhenThePaymentServiceSucceeds() throws Exception {
        String oid = acceptedOrder("40");
        PayOrderPageActivity pay = open("tordetia://pay?oid=" + oid);
        assertTrue(texts(pay).containsAll(Arrays.asList("Alipay", "Pay CNY 550.40")));
        click(pay, R.id.pay_submit);
        // By default the payment SDK answers unpaid, so a failure toast shows and the status stays
        // at 2.
        assertEquals(pay.getString(R.string.pay_operation_pay_feedback_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(2, lastOrder().getIntValue("status"));

        // Once success is allowed, the same button pays: the status becomes 3 and the success
        // screen follows.
        Pingpp.setPaymentsSucceed(true);
        click(pay, R.id.pay_submit);
        assertEquals(3, lastOrder().getIntValue("status"));
        assertTrue(next(pay) instanceof PaySucActivity);
    }
}
