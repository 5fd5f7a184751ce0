package com.tordetia.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSSClient;
import com.pingplusplus.android.Pingpp;
import com.qiniu.android.storage.UploadManager;
import com.lab.network.proxy.ApiProxy;
import com.tordetia.apiservice.ApiEndpoints;
import com.tordetia.apiservice.ServiceApi;
import com.tordetia.apiservice.UserApi;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.login.proxy.LoginProxy;
import com.tordetia.business.tripservice.model.CategoryInfo;
import com.tordetia.business.tripservice.model.PictureDescription;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.storage.prefrence.CacheInfo;
import com.tordetia.storage.prefrence.DebugPreferences;
import com.tordetia.storage.prefrence.PreferenceStore;
import com.tordetia.stub.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: starts the backend stand-in and drives the app as a person would. */
public final class AppDriver {

    /**
     * Kept between tests so that startBackend can stop the previous server before starting a new
     * one.
     */
    public static BackendServer server;

    /**
     * DAY is 24 × 60 × 60 × 1000 ms. FIRST_DAY floors the current time to a whole day, which is
     * GMT midnight, then adds three days. For example, a time 1.5 days after the epoch (129600000)
     * floors to 86400000 and gives 345600000. FIRST_DAY is fixed once, when the class loads.
     */
    public static final long DAY = 86400000L;
    /** The first day a published trip is open: GMT midnight three days on. */
    public static final long FIRST_DAY = System.currentTimeMillis() / DAY * DAY + 3 * DAY;

    private AppDriver() {
    }

    /** A fresh world for each test: a new backend stand-in, nobody logged in. */
    public static BackendServer startBackend() throws Exception {
        // Stop the last test's server so that no state from it reaches this one.
        if (server != null) {
            server.stop();
        }
        // Every URL below is read back from the new server, so no port is fixed in these tests.
        server = BackendServer.start(0);
        // Log out before reloading the preferences, so the reload sees nobody logged in.
        LoginInstance.logout(RuntimeEnvironment.getApplication());
        // the app keeps its preference stores in singletons: open this test's fresh preferences
        PreferenceStore.getInstance().reloadPreferences();
        DebugPreferences.getInstance().reloadPreferences();
        // Report external storage as mounted for this test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Drop the cached CacheInfo singleton so that the previous test's instance does not carry
        // over.
        setStatic(CacheInfo.class, "instance", null);
        enableClicks();
        // Point every remote endpoint the app uses at this server: the API, both upload services
        // and the payment webhook.
        ApiEndpoints.baseUrl = server.baseUrl();
        UploadManager.uploadUrl = server.baseUrl();
        OSSClient.uploadUrl = server.baseUrl();
        Pingpp.webhookUrl = server.baseUrl() + "/baseservice/pingpp/webhook";
        // Payments fail unless a test switches them on.
        Pingpp.setPaymentsSucceed(false);
        return server;
    }

    /**
     * ButterKnife's click listener shuts clicks until a runnable it posts has run; a test that ends right after a
     * click leaves it unrun (the looper is reset between tests): let clicks through again.
     */
    public static void enableClicks() throws Exception {
        // Set through reflection, because the field is not set here by any public call.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Works only on static fields, since the target passed is null. getDeclaredField finds only
     * fields declared on the type itself. A renamed field throws NoSuchFieldException and fails
     * the test.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Registers the account on the backend (if new) and logs in through the app's own LoginProxy. */
    public static void login(String email, String password) throws Exception {
        UserApi.register(new ApiProxy(), email, password, email.substring(0, email.indexOf('@')));
        // Let the register call answer before logging in.
        settle();
        LoginProxy.getInstance().login(email, password, new LoginProxy.CallBack() {
            @Override
            public void onLoginSuccess(Object data) {
            }

            @Override
            public void onLoginFail(int code, String msg) {
                // A failed login throws from inside the callback; the error surfaces during the
                // settle below.
                throw new AssertionError("login failed: " + msg);
            }
        });
        settle();
    }

    /** Posts one call straight to the backend stand-in's API (to set up what another person did); returns its result. */
    public static JSONObject call(String api, JSONObject params) throws Exception {
        // setDoOutput(true) makes HttpURLConnection send a POST with the JSON as its body.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/baseservice/" + api).openConnection();
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(params.toJSONString().getBytes("UTF-8"));
        out.close();
        // "\\A" makes the whole body one token. An empty body makes next() throw.
        JSONObject answer = JSON.parseObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        // A code of 0 is success. Any other code fails the test with the API name and the server's
        // msg.
        assertEquals(api + ": " + answer.getString("msg"), 0, answer.getIntValue("code"));
        return answer.getJSONObject("result");
    }

    /** Opens the launcher activity that the manifest names. */
    @SuppressWarnings("unchecked")
    public static Activity launch() throws Exception {
        // Without a launcher entry in the manifest, this intent is null and the next line throws.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ComponentName component = intent.getComponent();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    /** Runs the main looper until background calls have answered (bounded). */
    public static void settle() throws InterruptedException {
        // This is a fixed wait, not a wait until idle. It runs 40 rounds of about 25 ms each,
        // about one second of sleep in all. Each round runs what background threads posted to the
        // main looper. Answers that come later than this are missed.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle runs whatever was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Through the app's commit call, an insider (null: the user logged in) keeps a draft (operation 2) or sends for
     * review (1) a complete Kyoto trip: USD price a person, minPeople to 4 people, photos captioned photos (3 at most),
     * open on FIRST_DAY and the day after. A named insider logs in for it and out after. Returns the trip's sid.
     */
    public static String publish(String insider, String name, String price, int minPeople, int photos, int operation)
            throws Exception {
        // The insider must have been registered with this same password.
        if (insider != null) {
            login(insider, "secret1");
        }
        ServiceInfo info = new ServiceInfo();
        info.setName(name);
        info.setCountry("JP");
        info.setCityAbbr("JP-26");
        info.setAddress("Kyoto " + name);
        info.setMeetingPlace("Kyoto station");
        info.setPreOrderDays(2);
        info.setMinBuyerNum(minPeople);
        info.setMaxbuyerNum(4);
        // serviceTime is the length of the price string, so "120" gives "3".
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
        // photos must be between 0 and 3, or subList throws. With 0 the trip has no pictures.
        for (String caption : Arrays.asList("gate", "garden", "bridge").subList(0, photos)) {
            PictureDescription picture = new PictureDescription();
            picture.setUrl("http://127.0.0.1/" + caption + ".jpg");
            picture.setDescription(caption);
            info.getPictureDescriptionList().add(picture);
        }
        CategoryInfo cate = new CategoryInfo();
        cate.setCategory("202");
        info.setCateList(Collections.singletonList(cate));
        // The operation code is sent as the trip's online state.
        info.setOnlineState(operation);
        ServiceApi.commitServiceInfo(new ApiProxy(), info);
        settle();
        // The new trip is the last key, because the server's map keeps creation order.
        String sid = last(server.store().services.keySet());
        // The trip opens on two days: FIRST_DAY and the day after.
        ServiceApi.modifyServiceAvailableDate(new ApiProxy(), sid, Arrays.asList(FIRST_DAY, FIRST_DAY + DAY));
        settle();
        // Log out only if this method logged in. With null, the caller's session stays.
        if (insider != null) {
            LoginInstance.logout(RuntimeEnvironment.getApplication());
        }
        return sid;
    }

    /** The last item (the stand-in's maps keep the order things were made in). */
    public static <T> T last(Iterable<T> items) {
        // Returns null when there are no items.
        T last = null;
        for (T item : items) {
            last = item;
        }
        return last;
    }

    /** The first shown view that holds the text, or null. */
    public static View find(View root, String text) {
        // Hidden and gone views are skipped together with all their children.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only a match of the whole text counts; a partial match is not enough.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Searches depth first and returns the first match in child order.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Clicks the view, or the nearest view around it that takes clicks (one with a click listener, else a clickable
     * one), then lets the main looper and the calls answer; true when a click listener took it.
     */
    public static boolean click(View view) throws InterruptedException {
        View target = view;
        // First choice is the nearest view, itself included, that has a click listener.
        while (target != null && !target.hasOnClickListeners()) {
            target = parent(target);
        }
        // Only when no view has a listener, take the nearest clickable one instead.
        for (View v = view; target == null && v != null; v = parent(v)) {
            target = v.isClickable() ? v : null;
        }
        // With neither, the view itself is clicked. performClick returns true only when a listener
        // ran. A null view throws here.
        boolean clicked = (target != null ? target : view).performClick();
        settle();
        return clicked;
    }

    /**
     * The root view's parent is not a View, so this returns null and ends the walks up the tree.
     */
    private static View parent(View view) {
        return view.getParent() instanceof View ? (View) view.getParent() : null;
    }

    /** Clicks the shown view that holds the text (see click(View)); fails when none is shown. */
    public static boolean click(View root, String text) throws InterruptedException {
        View view = find(root, text);
        assertNotNull("no shown view holds " + text, view);
        return click(view);
    }

    public static boolean click(Activity activity, String text) throws InterruptedException {
        return click(activity.getWindow().getDecorView(), text);
    }

    /**
     * An id that is not found gives null, and click(View) then throws.
     */
    public static boolean click(View root, int id) throws InterruptedException {
        return click(root.findViewById(id));
    }

    public static boolean click(Activity activity, int id) throws InterruptedException {
        return click(activity.findViewById(id));
    }

    /** Builds the activity that {@code from} started last, as the system would, and lets it load. */
    public static <T extends Activity> T next(Activity from) throws Exception {
        return next(from, null);
    }

    /** As next(from), checking that the activity started is of the type (null: any). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Settle first so that a start posted by the last action is recorded.
        settle();
        // This takes the intent off the queue, so the next call sees only later starts. With no
        // start, the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        String name = intent.getComponent().getClassName();
        if (type != null) {
            assertEquals(type.getName(), name);
        }
        return (T) open((Class<? extends Activity>) Class.forName(name), intent);
    }

    /** Builds the activity that {@code from} started for a result (left for the result to answer), of this type. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        // peek leaves the intent in the queue. Nothing settles before the check.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Builds the activity with the intent, as the system would, and lets it load. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts that the shown views hold, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. Hidden subtrees are skipped, as in find.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
