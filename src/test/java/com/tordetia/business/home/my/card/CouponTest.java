/*
 * Robolectric tests drive the coupon screens against the backend that AppDriver starts, checking
 * that a coupon shows in the list and comes back to the caller as the activity result. A coupon
 * comes either from a promo code typed on the screen or from one submitted through the API. Both
 * tests use the open helper, which launches a screen with a SELECT_MODE extra, and the first also
 * uses apply, which fills the code field and taps Apply. Each test starts the backend, launches
 * and logs in before opening any screen, because the checks read the server's store and rely on
 * the session.
 */
package com.tordetia.business.home.my.card;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lab.network.proxy.ApiProxy;
import com.tordetia.apiservice.ApiRequests;
import com.tordetia.app.AppDriver;
import com.tordetia.business.pay.model.DiscountItem;
import com.tordetia.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.tordetia.app.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons: a promo code gives one, and the coupon screens in select mode hand the chosen one to their caller. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Test
    public void promoCodeGivesACouponThatIsChosenAndReturned() throws Exception {
        AppDriver.startBackend();
        AppDriver.launch();
        AppDriver.login("bob@x.com", "pw123456");
        Activity a = open(PromotionActivity.class, true);
        // With the code field still empty, Apply starts disabled; apply asserts it turns enabled
        // once text is typed.
        assertFalse(a.findViewById(R.id.tv_apply).isEnabled());
        // An unknown code leaves an error message on screen instead of adding a coupon.
        apply(a, "NOPE");
        assertTrue(texts(a).contains("This code is not valid"));
        apply(a, "WELCOME10");
        assertTrue(texts(a).contains("OK"));
        RecyclerView coupons = (RecyclerView) a.findViewById(R.id.rv_coupons);
        // The first row's first two texts are the amount and then the currency, in that order.
        assertEquals(Arrays.asList("10.00", "USD"), texts(coupons.getChildAt(0)).subList(0, 2));

        View row = coupons.getChildAt(0);
        // A down and up pair at a point 5 px inside the first row goes through the list's own
        // touch handling, as a finger tap would, instead of a direct click call.
        long t = SystemClock.uptimeMillis();
        coupons.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        coupons.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
        // In select mode the tap finishes with RESULT_OK, and the DiscountItem extra carries the
        // code of the first coupon the server stored.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String code = AppDriver.server.store().coupons.get(0).getString("code");
        assertEquals(code, ((DiscountItem) shadowOf(a).getResultIntent().getSerializableExtra("discountItem")).getCode());
    }

    /** A promotion switched off (a local setting overrides the online config) hides code entry; no coupons shows the empty text. */
    @Test
    public void withPromotionOffNoCodeEntryAndCardActivityChoosesOrSkips() throws Exception {
        AppDriver.startBackend();
        AppDriver.launch();
        AppDriver.login("bob@x.com", "pw123456");
        // Writing promotion_value "0" into the online-config preferences switches the promotion
        // off locally, and it must happen before the screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("umeng_online_config", 0).edit()
                .putString("promotion_value", "0").commit();
        // Opened outside select mode, the screen hides the code entry layout and shows the empty
        // text, since this user has no coupon yet.
        Activity promotion = open(PromotionActivity.class, false);
        assertEquals(View.GONE, promotion.findViewById(R.id.ll_layout).getVisibility());
        assertTrue(texts(promotion).contains(promotion.getString(R.string.coupon_empty)));
        Activity cards = open(CardActivity.class, true);
        assertTrue(texts(cards).contains(cards.getString(R.string.coupon_empty)));
        // The coupon is added through the API, not the screen, so the card screen is opened again
        // to show it.
        ApiRequests.submitCode(new ApiProxy(), "WELCOME10");
        AppDriver.settle();

        cards = open(CardActivity.class, true);
        ListView list = (ListView) cards.findViewById(R.id.listView);
        // Clicking the first row returns the coupon's code as a string under "discountId".
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(AppDriver.server.store().coupons.get(0).getString("code"),
                shadowOf(cards).getResultIntent().getStringExtra("discountId"));
        cards = open(CardActivity.class, true);
        // The right bar item skips the choice: it returns an empty discountId and finishes the
        // screen.
        cards.findViewById(R.id.bar_right_item).performClick();
        assertEquals("", shadowOf(cards).getResultIntent().getStringExtra("discountId"));
        assertTrue(cards.isFinishing());
    }

    private static Activity open(Class<? extends Activity> type, boolean selectMode) throws Exception {
        // Builds an explicit intent for the given class with the SELECT_MODE flag and hands it to
        // AppDriver.open.
        return AppDriver.open(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("SELECT_MODE", selectMode));
    }

    private static void apply(Activity a, String code) throws Exception {
        ((EditText) a.findViewById(R.id.et_promo_code)).setText(code);
        // Each apply call also checks that Apply is enabled once the field holds text.
        assertTrue(a.findViewById(R.id.tv_apply).isEnabled());
        AppDriver.click(a, R.id.tv_apply);
    }
}
