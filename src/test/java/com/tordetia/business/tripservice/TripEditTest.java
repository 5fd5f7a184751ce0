/*
 * Tests the insider's trip editor against a backend started anew for each test. insider() logs in,
 * can complete the profile and phone check over UserApi, and sets the user type to 1 on the server
 * and locally. Helpers drive the editor: they open it from the home's Create button, pick a city,
 * type the text pages, roll dialog wheels and fill the whole form. They also answer the photo
 * picker with temporary files and deliver pending results to the editor. Tests then assert on row
 * ticks, buttons, dialogs and the trips in the server's store. Store entries are keyed by sid and
 * carry a checkStatus: 1 on submit, 3 on draft or preview.
 */
package com.tordetia.business.tripservice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lab.component.list.CTRecyclerView;
import com.lab.network.proxy.ApiProxy;
import com.lab.widget.WordCountView;
import com.tordetia.apiservice.UserApi;
import com.tordetia.app.AppDriver;
import com.tordetia.business.home.IndexActivity;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.setting.SubmitSuccessActivity;
import com.tordetia.business.tripservice.model.PictureDescription;
import com.tordetia.business.user.ChooseCityActivity;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.service.R;
import com.tordetia.util.MapController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.tordetia.app.AppDriver.click;
import static com.tordetia.app.AppDriver.find;
import static com.tordetia.app.AppDriver.follow;
import static com.tordetia.app.AppDriver.next;
import static com.tordetia.app.AppDriver.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The insider's trip editor: the guide, categories, city and title, the form, photos, drafts and editing a trip. */
@RunWith(RobolectricTestRunner.class)
public class TripEditTest {

    /** A fresh insider, switched over the way the app does it ("changeType"); verified = profile and phone done. */
    public static void insider(boolean verified) throws Exception {
        AppDriver.startBackend();
        AppDriver.login("insider@x.com", "secret1");
        if (verified) {
            // A head picture, gender and city make up the profile part of a verified insider.
            Map<String, String> profile = new HashMap<String, String>();
            profile.put("headPic", "http://x/me.jpg");
            profile.put("gender", "1");
            profile.put("city", "Tokyo");
            UserApi.modifyUserInfo(new ApiProxy(), profile);
            // The SMS code is read from the store under country code and number joined, "81" plus
            // "9012345678". The settle in between lets the send finish before the code is read.
            UserApi.sendVerifySms(new ApiProxy(), "81", "9012345678");
            AppDriver.settle();
            UserApi.verifyMobile(new ApiProxy(), "81", "9012345678", AppDriver.server.store().sentCodes.get("819012345678"));
        }
        // The type is switched on the server, and the locally held user is set to 1 and saved, so
        // the app treats the user as an insider without a new login.
        UserApi.changeUserType(new ApiProxy(), 1);
        AppDriver.settle();
        CtUserInfo user = LoginInstance.getInstance().getUserInfo();
        user.setType(1);
        LoginInstance.update(RuntimeEnvironment.getApplication(), user, true);
        // Storage read permission is granted up front for the photo flows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static void back(Activity edit) throws Exception {
        click(edit, R.id.bar_left_item);
    }

    static void confirmDialog() throws Exception {
        // Clicks the confirm button of the dialog shown last.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
    }

    /** Answers the screen's last request for a result. */
    static void reply(Activity from, int code, Intent data) throws Exception {
        // Needs a pending start-for-result on the screen, or the intent lookup throws. The result
        // goes back for that intent, and the main looper is idled so the screen handles it.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent, code, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pickCity(Activity city, String name) throws Exception {
        ListView list = (ListView) city.findViewById(R.id.city_list);
        // Only rows laid out as children are searched. The first row holding the name is clicked,
        // and an AssertionError is thrown when no such row is there.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), name) != null) {
                list.performItemClick(list.getChildAt(i), i, i);
                AppDriver.settle();
                return;
            }
        }
        throw new AssertionError("no city " + name);
    }

    /** The list's Create button: the editor on its categories page. */
    static Activity openCreate() throws Exception {
        Activity home = AppDriver.launch();
        click(home, "Create");
        return next(home, TripEditActivity.class);
    }

    /** Next on the categories page, China / Beijing / Dongcheng (a municipality's district) on the city page, then the title. */
    static void cityAndTitle(Activity edit, String title) throws Exception {
        // Next on the categories page opens the city picker, and its result is handed back before
        // the title is typed.
        click(edit, R.id.tvNext);
        Activity city = follow(edit, ChooseCityActivity.class);
        pickCity(city, "China");
        pickCity(city, "Beijing");
        pickCity(city, "Dongcheng");
        // The picker's own result code and intent are replayed to the editor, as the system would
        // after the picker closed.
        reply(edit, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        ((EditText) edit.findViewById(R.id.et_trip_title)).setText(title);
        // On an empty title this Next keeps the editor on the title page, as
        // categoriesCityAndTitleLeadToTheHub checks.
        click(edit, R.id.tvNext);
    }

    static Activity startTrip(String title) throws Exception {
        Activity edit = openCreate();
        click(edit, "Street food");
        click(edit, "Museums");
        cityAndTitle(edit, title);
        return edit;
    }

    static void para(Activity edit, String row, String text) throws Exception {
        click(edit, row);
        Activity para = follow(edit, ParaEditActivity.class);
        ((EditText) para.findViewById(R.id.para_edit)).setText(text);
        click(para, R.id.bar_right_item);
        reply(edit, shadowOf(para).getResultCode(), shadowOf(para).getResultIntent());
    }

    /**
     * The drag length is steps times the height of the wheel's first row. With two steps and 40 px
     * rows, the finger goes from y 500 up to y 420.
     */
    static void roll(int wheelId, int steps) {
        ViewGroup wheel = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(wheelId);
        int y = steps * wheel.getChildAt(0).getHeight();
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500 - y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500 - y, 0));
    }

    /** Description, price and rules, and other info, each page opened from the hub and left with its back arrow. */
    static void fillForm(Activity edit) throws Exception {
        click(edit, R.id.il_trip_desc);
        click(edit, R.id.il_trip_story);
        ((WordCountView) edit.findViewById(R.id.wcv_story)).setText("I grew up in Tokyo");
        // The story, detail and highlights pages are each left with the back arrow. The highlights
        // page needs two backs, one for its item page and one for itself.
        back(edit);
        click(edit, R.id.il_trip_detail);
        ((WordCountView) edit.findViewById(R.id.wcv_detail)).setText("We eat ramen");
        back(edit);
        click(edit, R.id.il_trip_highlights);
        click(edit, R.id.tv_add);
        ((EditText) edit.findViewById(R.id.et_text)).setText("Hidden ramen bar");
        back(edit);
        back(edit);

        click(edit, R.id.il_trip_price);
        // Required, duration and capacity each take the value their dialog shows first.
        click(edit, R.id.il_required);
        confirmDialog();
        click(edit, R.id.il_duration);
        confirmDialog();
        click(edit, R.id.il_capacity);
        confirmDialog();
        click(edit, R.id.il_pricing_type);
        click(root(ShadowDialog.getLatestDialog()), "Price per person");
        click(edit, R.id.il_currency);
        // Rolling the currency wheel two rows gives the currency that the submit test expects,
        // "EUR".
        roll(R.id.wheel_view, 2);
        confirmDialog();
        ((EditText) edit.findViewById(R.id.et_price)).setText("25");
        para(edit, "Included", "Ramen\nTea");
        para(edit, "Not included", "Train tickets");
        back(edit);

        click(edit, R.id.il_trip_other);
        click(edit, R.id.order_location);
        // Answers the map picker with a place name and coordinates, the same extras the editor
        // reads from MapController.
        reply(edit, Activity.RESULT_OK, new Intent().putExtra(MapController.VALUE_NAME, "Shibuya Station")
                .putExtra(MapController.VALUE_LAT, 35.658).putExtra(MapController.VALUE_LNG, 139.701));
        para(edit, "Safety", "Stay together");
        back(edit);
        // The agree tick is set last; the commit button needs the filled form, as the submit test
        // checks.
        click(edit, R.id.agree_icon);
    }

    static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Answers the photo picker that the screen opened with new photo files; returns their bytes. */
    static List<byte[]> pickPhotos(Activity edit, int count) throws Exception {
        ArrayList<String> paths = new ArrayList<String>();
        List<byte[]> photos = new ArrayList<byte[]>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("photo", ".jpg");
            // The last two bytes are the index and the count, so each file differs, e.g. {.., ..,
            // 1, 3} for the second of three, and the upload test can match each one.
            byte[] data = {(byte) 0xFF, (byte) 0xD8, (byte) i, (byte) count};
            Files.write(file.toPath(), data);
            paths.add(file.getAbsolutePath());
            photos.add(data);
        }
        // The picker's answer is an array list of absolute paths under "select_result".
        reply(edit, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        AppDriver.settle();
        return photos;
    }

    static Map<String, JSONObject> trips() {
        // The live map of stored trips, keyed by sid.
        return AppDriver.server.store().services;
    }

    static boolean green(Activity edit, int row) {
        // A row counts as done when its left icon's text color equals the apple_7ecc1e color
        // resource.
        return ((TextView) edit.findViewById(row).findViewById(R.id.left_icon)).getCurrentTextColor()
                == edit.getResources().getColor(R.color.apple_7ecc1e);
    }

    @Test
    public void insiderLinkShowsGuideWhoseJoinOpensEditor() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("traveller@x.com", "secret1");
        // A logged-in user who is not an insider opens the home with the insider link as the
        // intent data.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).setData(Uri.parse("tordetia://insider"));
        Activity home = Robolectric.buildActivity(IndexActivity.class, link).setup().get();
        AppDriver.settle();
        assertFalse(LoginInstance.getInstance().getUserInfo().isTravel());
        Activity guide = next(home, CreateTripGuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(3);
        AppDriver.settle();
        assertNotNull(find(root(guide), "Get paid into your wallet"));
        click(guide, "Become an insider");
        Intent editor = shadowOf(guide).getNextStartedActivity();
        assertEquals(TripEditActivity.class.getName(), editor.getComponent().getClassName());
        // The editor is started with SERVICE_EDIT_MODE_KEY true, and the guide finishes.
        assertTrue(editor.getBooleanExtra(TripEditActivity.SERVICE_EDIT_MODE_KEY, false));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void categoriesCityAndTitleLeadToTheHub() throws Exception {
        insider(false);
        Activity edit = openCreate();
        // Next stays disabled until a category is picked.
        assertFalse(edit.findViewById(R.id.tvNext).isEnabled());
        for (String cate : new String[]{"Street food", "Museums", "Hiking", "Bars", "Cycling"}) {
            click(edit, cate);
        }
        // Five categories are tapped but four ticks show, so the fifth tap is not taken.
        assertEquals(4, Collections.frequency(texts(edit), "✓"));
        assertTrue(edit.findViewById(R.id.tvNext).isEnabled());
        // With an empty title, Next leaves the title field in place; the title is then typed and
        // Next goes to the hub.
        cityAndTitle(edit, "");
        assertNotNull(edit.findViewById(R.id.et_trip_title));
        ((EditText) edit.findViewById(R.id.et_trip_title)).setText("Tokyo food walk");
        click(edit, R.id.tvNext);
        // After the title step only the title, location and category rows are ticked green.
        assertTrue(green(edit, R.id.il_trip_title) && green(edit, R.id.il_trip_location) && green(edit, R.id.il_trip_cates));
        assertFalse(green(edit, R.id.il_trip_desc) || green(edit, R.id.il_trip_price) || green(edit, R.id.il_trip_other));
    }

    @Test
    public void tripMadeFromTheListIsSubmittedAndShownInListAndDetail() throws Exception {
        insider(true);
        Activity edit = startTrip("Tokyo food walk");
        // Commit stays disabled until fillForm has filled every page and set the agree tick.
        assertFalse(edit.findViewById(R.id.commit).isEnabled());
        fillForm(edit);
        assertTrue(edit.findViewById(R.id.commit).isEnabled());
        assertTrue(green(edit, R.id.il_trip_desc) && green(edit, R.id.il_trip_price) && green(edit, R.id.il_trip_other));
        click(edit, R.id.main_pic_layout);
        pickPhotos(edit, 3);
        back(edit);
        click(edit, R.id.commit);

        assertEquals(SubmitSuccessActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(edit.isFinishing());
        // Only one trip is stored, so the first value is the submitted one.
        JSONObject trip = trips().values().iterator().next();
        assertEquals(1, trip.getIntValue("checkStatus"));
        // The city picks come back as "China-Beijing" in address and "Dongcheng" in city. The
        // pricing choice is stored as priceType "1", and the wheel roll as "EUR".
        assertEquals(Arrays.asList("Tokyo food walk", "China-Beijing", "Dongcheng", "I grew up in Tokyo", "We eat ramen",
                "Hidden ramen bar", "1", "25", "EUR", "Ramen\nTea", "Train tickets", "Shibuya Station", "Stay together"),
                Arrays.asList(trip.getString("name"), trip.getString("address"), trip.getString("city"),
                        trip.getString("serviceStory"), trip.getString("serviceDescript"), trip.getString("brightSpot"),
                        trip.getString("priceType"), trip.getString("price"), trip.getString("moneyType"),
                        trip.getString("feeInclude"), trip.getString("feeExclude"), trip.getString("meetingPlace"),
                        trip.getJSONObject("otherNotes").getString("serviceSafeTips")));
        assertEquals(2, trip.getJSONArray("cateList").size());
        assertEquals(3, trip.getJSONArray("picDescript").size());

        // The new trip shows on the home and opens its detail page with the stored sid.
        Activity home = AppDriver.launch();
        click(home, "Tokyo food walk");
        Activity page = next(home, ServiceDetailActivity.class);
        assertEquals(trip.getString("sid"), page.getIntent().getStringExtra(ServiceDetailActivity.SERVICE_ID));
        assertTrue(texts(page).containsAll(Arrays.asList("Tokyo food walk", "Hidden ramen bar")));
    }

    @Test
    public void submitStopsAtMissingPhotosAndPreviewKeepsADraft() throws Exception {
        insider(true);
        Activity edit = startTrip("Tokyo food walk");
        fillForm(edit);
        // Committing with no photos nudges the photo row with an animation and stores nothing.
        edit.findViewById(R.id.commit).performClick();
        assertNotNull(edit.findViewById(R.id.main_pic_layout).getAnimation());
        AppDriver.settle();
        click(edit, R.id.main_pic_layout);
        pickPhotos(edit, 2);
        back(edit);
        click(edit, R.id.commit);
        // Two photos are not enough; the toast asks for three and the store stays empty.
        assertEquals("Add at least 3 photos", ShadowToast.getTextOfLatestToast());
        assertTrue(trips().isEmpty());

        click(edit, R.id.main_pic_layout);
        // One more photo is added from the photo page, making three. The bar's right item then
        // saves the trip with status 3 and starts its detail page as a preview.
        click(edit, R.id.submit);
        pickPhotos(edit, 1);
        back(edit);
        click(edit, R.id.bar_right_item);
        JSONObject trip = trips().values().iterator().next();
        assertEquals(3, trip.getIntValue("checkStatus"));
        Intent preview = shadowOf(edit).getNextStartedActivity();
        assertEquals(trip.getString("sid"), preview.getStringExtra(ServiceDetailActivity.SERVICE_ID));
        assertEquals(3, preview.getIntExtra(ServiceDetailActivity.CHECK_STATUS, 0));
        back(edit);
        // After the preview, back still offers the draft dialog.
        assertEquals(Arrays.asList("Save as draft", "Don't save", "Cancel"), texts(root(ShadowDialog.getLatestDialog())));
    }

    @Test
    public void submitWithUnfinishedProfileAsksForItFirst() throws Exception {
        insider(false);
        Activity edit = startTrip("Tokyo food walk");
        fillForm(edit);
        click(edit, R.id.main_pic_layout);
        pickPhotos(edit, 3);
        back(edit);
        click(edit, R.id.commit);
        // Without a finished profile, commit starts SubmitSuccessActivity for a result, with type
        // 0 in its data bundle, and stores no trip.
        Intent check = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(SubmitSuccessActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(0, check.getBundleExtra(SubmitSuccessActivity.KEY_DATA_BUNDLE).getInt("type", -1));
        assertTrue(trips().isEmpty());
    }

    @Test
    public void backFromNewTripSavesItAsDraft() throws Exception {
        insider(false);
        Activity edit = startTrip("Tokyo food walk");
        back(edit);
        // Back from a new trip offers three choices, and "Save as draft" stores the trip with
        // status 3 and finishes the editor.
        assertEquals(Arrays.asList("Save as draft", "Don't save", "Cancel"), texts(root(ShadowDialog.getLatestDialog())));
        click(root(ShadowDialog.getLatestDialog()), "Save as draft");
        assertTrue(edit.isFinishing());
        JSONObject trip = trips().values().iterator().next();
        assertEquals("Tokyo food walk", trip.getString("name"));
        assertEquals(3, trip.getIntValue("checkStatus"));
    }

    @Test
    public void photosUploadToStorageFirstIsCoverAndDragReorders() throws Exception {
        insider(false);
        Activity edit = startTrip("Tokyo food walk");
        click(edit, R.id.main_pic_layout);
        List<byte[]> photos = pickPhotos(edit, 3);
        RecyclerView grid = ((CTRecyclerView) edit.findViewById(R.id.ct_recycler_view)).getRecyclerView();
        assertEquals(3, grid.getChildCount());
        // Only the first photo's tag is visible, marking it as the cover.
        assertEquals(Arrays.asList(View.VISIBLE, View.INVISIBLE, View.INVISIBLE), Arrays.asList(
                grid.getChildAt(0).findViewById(R.id.tag_view).getVisibility(),
                grid.getChildAt(1).findViewById(R.id.tag_view).getVisibility(),
                grid.getChildAt(2).findViewById(R.id.tag_view).getVisibility()));
        click(grid.getChildAt(0));
        Intent captions = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Tapping a photo opens the caption list for a result, with editing allowed and the
        // uploaded pictures attached.
        assertTrue(captions.getBooleanExtra(PictureListActivity.KEY_CAN_EDIT, false));
        List<PictureDescription> uploaded = new ArrayList<PictureDescription>(
                captions.<PictureDescription>getParcelableArrayListExtra(PictureListActivity.KEY_PICTURE_LIST));
        for (int i = 0; i < 3; i++) {
            // Each uploaded URL serves back exactly the bytes written for that photo, in picked
            // order.
            InputStream in = new URL(uploaded.get(i).getUrl()).openStream();
            assertArrayEquals(photos.get(i), in.readAllBytes());
            in.close();
        }

        View third = grid.getChildAt(2);
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, third.getLeft() + 5, third.getTop() + 5, 0));
        // The 800 ms wait after the touch on the third photo lets a long press start the drag. The
        // move and the up at 900 ms then drop it on the first photo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        View first = grid.getChildAt(0);
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, first.getLeft() + 5, first.getTop() + 5, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, first.getLeft() + 5, first.getTop() + 5, 0));
        AppDriver.settle();
        back(edit);
        // The first back returns to the hub, where the cover picture now shows.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.main_pic).getVisibility());
        back(edit);
        click(root(ShadowDialog.getLatestDialog()), "Save as draft");
        JSONObject trip = trips().values().iterator().next();
        // After the drag, the third upload is both the cover and the first picture in the saved
        // draft.
        assertEquals(uploaded.get(2).getUrl(), trip.getString("backPic"));
        assertEquals(uploaded.get(2).getUrl(), trip.getJSONArray("picDescript").getJSONObject(0).getString("url"));
    }

    @Test
    public void tripOpenedFromTheListIsEditedAndResubmitted() throws Exception {
        insider(true);
        // The trip is published before the home loads, so it is listed there and opens in the
        // editor.
        String sid = AppDriver.publish(null, "Old walk", "40", 1, 3, 2);
        Activity home = AppDriver.launch();
        click(home, "Old walk");
        Activity edit = next(home, TripEditActivity.class);
        // A published trip opens with its description, price and other-info rows already ticked.
        assertTrue(green(edit, R.id.il_trip_price) && green(edit, R.id.il_trip_other) && green(edit, R.id.il_trip_desc));
        click(edit, R.id.il_trip_title);
        EditText title = (EditText) edit.findViewById(R.id.et_trip_title);
        assertEquals("Old walk", title.getText().toString());
        title.setText("Night walk");
        click(edit, "Save");
        click(edit, R.id.il_trip_cates);
        TextView change = (TextView) edit.findViewById(R.id.tvNext);
        // For a trip being edited, the categories page's button reads "Change" instead of leading
        // to the next step.
        assertEquals("Change", change.getText().toString());
        click(change);
        click(edit, R.id.agree_icon);
        click(edit, R.id.commit);

        // Resubmitting updates the same sid rather than adding a trip, stores the new name and
        // sets status 1.
        assertEquals(Collections.singleton(sid), trips().keySet());
        assertEquals("Night walk", trips().get(sid).getString("name"));
        assertEquals(1, trips().get(sid).getIntValue("checkStatus"));
        AppDriver.settle();
        // After a settle the home shows the new name.
        assertNotNull(find(root(home), "Night walk"));
    }
}
