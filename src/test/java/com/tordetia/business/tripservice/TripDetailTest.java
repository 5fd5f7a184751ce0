package com.tordetia.business.tripservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lab.network.proxy.ApiProxy;
import com.tordetia.apiservice.AdyenPayApi;
import com.tordetia.apiservice.OrderApi;
import com.tordetia.apiservice.ServiceApi;
import com.tordetia.apiservice.model.ApiManager;
import com.tordetia.app.AppDriver;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.login.UserEnterActivity;
import com.tordetia.business.order.OrderCreateActivity;
import com.tordetia.business.share.model.ServiceShareObject;
import com.tordetia.business.share.ui.ShareDialogFragment;
import com.tordetia.business.tripservice.model.CategoryInfo;
import com.tordetia.business.tripservice.model.PictureDescription;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.user.BookingCompleteUserInfoActivity;
import com.tordetia.business.user.PersonActivity;
import com.tordetia.business.webview.H5UrlMaker;
import com.tordetia.business.webview.WebBrowserActivity;
import com.tordetia.service.R;
import com.tordetia.stub.BackendServer;
import com.tordetia.apiservice.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trip detail page: what it shows, its modes, booking, sharing and its photos. */
@RunWith(RobolectricTestRunner.class)
public class TripDetailTest {

    static final long DAY = 86400000L;

    /** An insider publishes (operation 1) or keeps a draft (2) of a trip through the app's commit call; returns its sid. */
    public static String publish(String insider, String name, String price, int operation) throws Exception {
        AppDriver.login(insider, "secret1");
        ServiceInfo info = new ServiceInfo();
        info.setName(name);
        info.setCountry("JP");
        info.setCityAbbr("JP-26");
        info.setAddress("Kyoto " + name);
        info.setMeetingPlace("Kyoto station");
        info.setPreOrderDays(2);
        info.setMinBuyerNum(1);
        info.setMaxbuyerNum(4);
        info.setServiceTime(price.length() + "");
        info.setPriceType("1");
        info.setPrice(price);
        info.setMoneyType("USD");
        info.setFeeInclude("Tea for " + name);
        info.setFeeExclude("Transport");
        info.setHighLight("Old streets");
        info.otherNotes.setServiceNotice("Bring cash");
        info.setServiceDescript("<p>" + name + " description</p>");
        info.setServiceStory("<p>" + name + " story</p>");
        ArrayList<PictureDescription> pictures = new ArrayList<>();
        for (String caption : new String[]{"gate", "garden"}) {
            PictureDescription picture = new PictureDescription();
            picture.setUrl("http://127.0.0.1/" + caption + ".jpg");
            picture.setDescription(caption);
            pictures.add(picture);
        }
        info.setPictureDescriptionList(pictures);
        CategoryInfo cate = new CategoryInfo();
        cate.setCategory("202");
        info.setCateList(Collections.singletonList(cate));
        info.setOnlineState(operation);
        ServiceApi.commitServiceInfo(new ApiProxy(), info);
        AppDriver.settle();
        String sid = last(AppDriver.server.store().services.keySet());
        ServiceApi.modifyServiceAvailableDate(new ApiProxy(), sid,
                Collections.singletonList(System.currentTimeMillis() / DAY * DAY + 7 * DAY));
        AppDriver.settle();
        LoginInstance.logout(RuntimeEnvironment.getApplication());
        return sid;
    }

    /** A traveller books the trip, the insider accepts, the traveller pays by card, the insider runs it; returns the oid. */
    public static String endedOrder(String sid, String insider, String traveller) throws Exception {
        AppDriver.login(traveller, "secret1");
        OrderApi.createOrder(new ApiProxy(), sid, System.currentTimeMillis() / DAY * DAY + 7 * DAY, 2, "hi", "");
        AppDriver.settle();
        String oid = last(AppDriver.server.store().orders.keySet());
        AppDriver.login(insider, "secret1");
        OrderApi.confirmOrder(new ApiProxy(), oid, 1);
        AppDriver.settle();
        AppDriver.login(traveller, "secret1");
        BackendServer.setCardPaymentsAccepted(true);
        AdyenPayApi.payWithAdyen(new ApiProxy(), oid, "visa", "127.0.0.1", "USD", "card", null);
        AppDriver.settle();
        BackendServer.setCardPaymentsAccepted(false);
        AppDriver.login(insider, "secret1");
        OrderApi.changeOrderProgress(new ApiProxy(), ApiManager.BEGIN_ORDER, oid);
        AppDriver.settle();
        OrderApi.changeOrderProgress(new ApiProxy(), ApiManager.END_ORDER, oid);
        AppDriver.settle();
        LoginInstance.logout(RuntimeEnvironment.getApplication());
        return oid;
    }

    static <T> T last(Iterable<T> items) {
        T last = null;
        for (T item : items) {
            last = item;
        }
        return last;
    }

    /** Clicks the shown view holding the text (or its nearest clickable parent), then lets its posts run. */
    public static boolean click(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        boolean clicked = view != null && view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return clicked;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the next activity the app started, the way the host would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppDriver.settle();
        return activity;
    }

    /** From the app's start: the home card of the trip opens its detail page. */
    static ServiceDetailActivity openFromHome(String name) throws Exception {
        Activity home = AppDriver.launch();
        assertTrue(click(home.getWindow().getDecorView(), name));
        return next(home, ServiceDetailActivity.class);
    }

    static TextView right(Activity activity) {
        return (TextView) activity.findViewById(R.id.bar_right_item);
    }

    static List<String> texts(Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void homeCardShowsEachTripAsTheStandInHoldsIt() throws Exception {
        AppDriver.startBackend();
        publish("kyo@example.com", "Tea in Gion", "40", 1);
        publish("aya@example.com", "Night bikes", "125", 1);
        AppDriver.login("tom@example.com", "secret1");

        ServiceDetailActivity detail = openFromHome("Tea in Gion");
        List<String> tea = texts(detail);
        assertTrue(tea.toString(), tea.containsAll(Arrays.asList("Tea in Gion", "Kyoto Tea in Gion",
                "USD 40.00 / person", "2 hours", "1 - 4 people", "2 days in advance", "Old town walks",
                "Old streets", "Tea for Tea in Gion", "Transport", "1/2", "kyo")));
        assertFalse(tea.contains("Night bikes"));
        assertEquals(View.GONE, detail.findViewById(R.id.fav_layout).getVisibility());
        ImageView heart = (ImageView) detail.findViewById(R.id.like_img);
        assertEquals(0, heart.getDrawable().getLevel());
        heart.performClick();
        AppDriver.settle();
        assertEquals(1, heart.getDrawable().getLevel());
        detail = openFromHome("Tea in Gion");
        assertTrue(texts(detail).contains("1 likes"));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.fav_list)).getChildCount());
        heart = (ImageView) detail.findViewById(R.id.like_img);
        assertEquals(1, heart.getDrawable().getLevel());
        heart.performClick();
        AppDriver.settle();
        assertEquals(0, heart.getDrawable().getLevel());

        List<String> bikes = texts(openFromHome("Night bikes"));
        assertTrue(bikes.toString(), bikes.containsAll(Arrays.asList("Night bikes", "USD 125.00 / person",
                "3 hours", "aya")));
        assertFalse(bikes.contains("kyo"));
        assertFalse(bikes.contains("1 likes"));
    }

    @Test
    public void modesHideWhatTheCodeHides() throws Exception {
        AppDriver.startBackend();
        String sid = publish("kyo@example.com", "Tea in Gion", "40", 1);
        String draft = publish("kyo@example.com", "Moss temples", "60", 2);
        String oid = endedOrder(sid, "kyo@example.com", "tom@example.com");
        Activity home = AppDriver.launch();

        // the insider's list and the draft preview: no booking, no like; edit only for a published trip
        AppDriver.login("kyo@example.com", "secret1");
        ServiceDetailActivity.startFinder(home, sid, 1);
        ServiceDetailActivity finder = next(home, ServiceDetailActivity.class);
        assertEquals(View.GONE, finder.findViewById(R.id.ct_book).getVisibility());
        assertEquals(View.GONE, finder.findViewById(R.id.like_img).getVisibility());
        assertEquals(finder.getString(R.string.edit_icon), right(finder).getText().toString());
        ServiceDetailActivity.startFinder(home, draft, 3);
        ServiceDetailActivity preview = next(home, ServiceDetailActivity.class);
        assertTrue(texts(preview).containsAll(Arrays.asList("Moss temples", "Not set")));
        assertEquals("", right(preview).getText().toString());

        // an order's service part: the trip as booked, nothing to book, like or share
        AppDriver.login("tom@example.com", "secret1");
        ServiceDetailActivity.start(home, oid, ServiceDetailActivity.SNAPSHOT);
        ServiceDetailActivity snapshot = next(home, ServiceDetailActivity.class);
        assertTrue(texts(snapshot).contains("Tea in Gion"));
        assertEquals(View.GONE, snapshot.findViewById(R.id.ct_book).getVisibility());
        assertEquals(View.GONE, right(snapshot).getVisibility());
        assertEquals(View.GONE, snapshot.findViewById(R.id.comment_block).getVisibility());

        // a draft is not shown to anyone else
        ServiceDetailActivity.start(home, draft);
        ServiceDetailActivity other = next(home, ServiceDetailActivity.class);
        assertFalse(texts(other).contains("Moss temples"));
    }

    @Test
    public void bookGoesToLoginThenProfileThenOrder() throws Exception {
        AppDriver.startBackend();
        publish("kyo@example.com", "Tea in Gion", "40", 1);
        ServiceDetailActivity detail = openFromHome("Tea in Gion");

        assertTrue(click(detail.getWindow().getDecorView(), "Book"));
        assertEquals(UserEnterActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        AppDriver.login("tom@example.com", "secret1");
        detail = openFromHome("Tea in Gion");
        assertTrue(click(detail.getWindow().getDecorView(), "Book"));
        AppDriver.settle();
        next(detail, BookingCompleteUserInfoActivity.class);

        Map<String, String> profile = new HashMap<>();
        profile.put("headPic", "http://127.0.0.1/tom.jpg");
        profile.put("gender", "1");
        profile.put("city", "Paris");
        UserApi.modifyUserInfo(new ApiProxy(), profile);
        AppDriver.settle();
        detail = openFromHome("Tea in Gion");
        assertTrue(click(detail.getWindow().getDecorView(), "Book"));
        AppDriver.settle();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderCreateActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("Tea in Gion", ((ServiceInfo) order.getSerializableExtra("service_info")).getName());
    }

    @Test
    public void shareIconOffersTheTrip() throws Exception {
        AppDriver.startBackend();
        publish("kyo@example.com", "Tea in Gion", "40", 1);
        ServiceDetailActivity detail = openFromHome("Tea in Gion");
        right(detail).performClick();
        AppDriver.settle();
        ShareDialogFragment share = (ShareDialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(ShareDialogFragment.class.getName());
        ServiceShareObject trip = (ServiceShareObject) share.getArguments().getSerializable(ShareDialogFragment.DATA_KEY);
        assertEquals("Tea in Gion", trip.getName());
        assertEquals("http://127.0.0.1/gate.jpg", trip.getPic());
    }

    @Test
    public void photosSwipeAndEditableCaptionsComeBack() throws Exception {
        AppDriver.startBackend();
        publish("kyo@example.com", "Tea in Gion", "40", 1);
        ServiceDetailActivity detail = openFromHome("Tea in Gion");
        ((ViewGroup) detail.findViewById(R.id.service_pic)).getChildAt(0).performClick();
        PictureListActivity pictures = next(detail, PictureListActivity.class);
        assertTrue(texts(pictures).containsAll(Arrays.asList("1/2", "gate")));
        assertEquals("", right(pictures).getText().toString());
        ((ViewPager) pictures.findViewById(R.id.ct_view_pager)).setCurrentItem(1);
        assertTrue(texts(pictures).containsAll(Arrays.asList("2/2", "garden")));

        // editable (as the trip editor opens it): edit the first caption, delete the second photo after confirming
        PictureListActivity.launchPictureView(detail, pictures.mPictureDescriptionList, 0, true, 1);
        pictures = next(detail, PictureListActivity.class);
        ViewPager pager = (ViewPager) pictures.findViewById(R.id.ct_view_pager);
        View page = pager.getChildAt(0);
        page.findViewById(R.id.edit_layout).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.edit_block).getVisibility());
        ((com.lab.widget.WordCountView) page.findViewById(R.id.image_description)).getEditView().setText("Main gate at dawn");
        page.findViewById(R.id.hide_keyboard).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.edit_block).getVisibility());
        assertEquals("Main gate at dawn", ((TextView) page.findViewById(R.id.tv_description)).getText().toString());

        pager.setCurrentItem(1);
        right(pictures).performClick();
        AppDriver.settle();
        View confirm = pictures.getSupportFragmentManager()
                .findFragmentByTag(com.tordetia.component.choicedialog.ChoiceDialog.class.getName()).getView();
        assertTrue(AppDriver.texts(confirm).contains("Delete this photo?"));
        assertTrue(click(confirm, pictures.getString(R.string.operation_yes)));
        AppDriver.settle();
        assertTrue(texts(pictures).contains("1/1"));
        pictures.onBackPressed();
        ArrayList<PictureDescription> back = shadowOf(pictures).getResultIntent()
                .getParcelableArrayListExtra(PictureListActivity.KEY_PICTURE_LIST);
        assertEquals(1, back.size());
        assertEquals("Main gate at dawn", back.get(0).getDescription());
    }

    @Test
    public void linksOpenInsiderDescriptionAndNotes() throws Exception {
        AppDriver.startBackend();
        String sid = publish("kyo@example.com", "Tea in Gion", "40", 1);
        ServiceDetailActivity detail = openFromHome("Tea in Gion");

        detail.findViewById(R.id.author_img).performClick();
        AppDriver.settle();
        Intent person = shadowOf(detail).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(AppDriver.server.store().services.get(sid).getString("insiderId"), person.getStringExtra(PersonActivity.USER_ID_KEY));

        assertTrue(click(detail.getWindow().getDecorView(), "More"));
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(H5UrlMaker.getTripDesc(sid), web.getStringExtra("param_url"));

        assertTrue(click(detail.getWindow().getDecorView(), "Additional information"));
        TripOtherInstructionActivity notes = next(detail, TripOtherInstructionActivity.class);
        assertTrue(texts(notes).toString(), texts(notes).contains("Bring cash"));
    }
}
