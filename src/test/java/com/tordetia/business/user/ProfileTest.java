/*
 * Robolectric tests of the profile screens: completing a profile after sign-up, viewing another
 * user, editing nick, job, intro, languages and city, e-mail, phone and social verification,
 * identity documents, the insider set-up and the profile check before booking. Each test calls
 * start, which brings up the backend, launches home, signs in and returns the user's server
 * record. That is the same object the tests later read to see what the screens saved. Child
 * screens never return through the platform: follow gets the child, returnResult hands its result
 * back, and pickPhoto, chooseCity, input and clickDialog play the pickers and dialogs. call posts
 * to the backend directly to set up what another person did.
 */
package com.tordetia.business.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lab.widget.WordCountView;
import com.tordetia.app.AppDriver;
import com.tordetia.business.home.IndexActivity;
import com.tordetia.business.location.model.AreaMode;
import com.tordetia.business.login.CompleteUserInfoActivity;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.login.UserEnterActivity;
import com.tordetia.business.order.OrderCreateActivity;
import com.tordetia.business.setting.SubmitSuccessActivity;
import com.tordetia.business.tripservice.ServiceDetailActivity;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.ui.SelectMenuFragment;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.business.user.modules.MInput1Activity;
import com.tordetia.component.choicedialog.ChoiceDialog;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.page.SimpleEmptyFragmentActivity;
import com.tordetia.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.tordetia.app.AppDriver.follow;
import static com.tordetia.app.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile and verification: completing, viewing and editing a profile, languages, city, verification. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** The first screen, as the app's start opened it. */
    static Activity home;

    @Test
    public void completeProfileAfterRegisterUploadsAvatarSavesCityAndGoesHome() throws Exception {
        JSONObject me = start("ann@example.com");
        CompleteUserInfoActivity page = open(CompleteUserInfoActivity.class);
        page.findViewById(R.id.user_photo).performClick();
        // Answers the chooser the avatar click started, and the crop if the screen asks for one.
        pickPhoto(page);
        page.findViewById(R.id.ct_location).performClick();
        chooseCity(page, "China", "Beijing", "Chaoyang");
        AppDriver.click(page, R.id.ct_complete);
        String headPic = me.getString("headPic");
        // The headPic URL's last path segment names a stored upload; finding it shows the avatar
        // reached storage.
        assertNotNull(AppDriver.server.store().upload(headPic.substring(headPic.lastIndexOf('/') + 1)));
        assertEquals("China-Beijing", me.getString("city"));
        assertEquals("CN-11-05", me.getString("cityAbbr"));
        assertEquals(IndexActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void completeProfileMarksMissingAvatarAndSkipGoesHome() throws Exception {
        JSONObject me = start("ann@example.com");
        CompleteUserInfoActivity page = open(CompleteUserInfoActivity.class);
        page.findViewById(R.id.ct_complete).performClick();
        // Completing without an avatar sets an animation on the photo, saves nothing and starts no
        // screen; skip still goes home.
        assertNotNull(page.findViewById(R.id.user_photo).getAnimation());
        assertNull(me.getString("headPic"));
        assertNull(shadowOf(page).getNextStartedActivity());
        AppDriver.settle();
        page.findViewById(R.id.tvPass).performClick();
        assertEquals(IndexActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tripInsiderAvatarOpensTheirProfileWithCityJobIntroLanguagesAndTrips() throws Exception {
        start("ina@example.com");
        // ina becomes an insider, fills the fields the public profile shows, and publishes a trip
        // (operation "1"). Then tom signs in to view it.
        call("changeType", "type", "1");
        // language "3" is a bitmask. The languages test shows list item 0 is 1 (English) and item
        // 2 is 4 (日本語), so 3 = 1 + 2 shows as "English/中文".
        call("modifyUserInfo", "city", "Japan-Kyoto", "career", "Tea master", "introduce", "Tea in old Kyoto", "language", "3");
        String sid = call("commitServiceInfo", trip("Kyoto tea walk", "1")).getString("sid");
        AppDriver.login("tom@example.com", "secret1");
        ServiceDetailActivity.start(RuntimeEnvironment.getApplication(), sid);
        Activity detail = next(home, ServiceDetailActivity.class);
        detail.findViewById(R.id.author_img).performClick();
        Activity person = next(detail, PersonActivity.class);
        List<String> texts = AppDriver.texts(person);
        // City and career are shown joined with a slash.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("ina", "Japan-Kyoto/Tea master",
                "Tea in old Kyoto", "English/中文", "Kyoto tea walk")));
        // no verified account: the verification row says so
        assertEquals("Not set", ((ItemLayout) person.findViewById(R.id.cert_layout)).getmRightText().toString());
    }

    @Test
    public void unknownProfileShowsTheServersMessage() throws Exception {
        start("tom@example.com");
        // A uid the server does not know; the screen shows the server's own message as a toast.
        PersonActivity.jumpPersonActivity(RuntimeEnvironment.getApplication(), "ghost", "999");
        next(home, PersonActivity.class);
        assertEquals("No such user", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editedJobAndIntroAreSavedAndShownInThePreview() throws Exception {
        JSONObject me = start("ann@example.com");
        EditSelfInfoActivity edit = open(EditSelfInfoActivity.class);
        edit.findViewById(R.id.viewJob).performClick();
        EditInfoDetailActivity job = follow(edit, EditInfoDetailActivity.class);
        ((EditText) job.findViewById(R.id.editMInput1)).setText("Tea master");
        // Each detail page saves with its right bar button. After settle, its result goes back to
        // the edit screen.
        pressRight(job);
        AppDriver.settle();
        returnResult(edit, job);
        edit.findViewById(R.id.viewIntroduction).performClick();
        EditInfoDetailActivity intro = follow(edit, EditInfoDetailActivity.class);
        ((WordCountView) intro.findViewById(R.id.editMInput2)).setText("Tea in old Kyoto");
        pressRight(intro);
        AppDriver.settle();
        returnResult(edit, intro);
        // The intro is on the server before the edit screen's own right button, which opens the
        // preview, is pressed.
        assertEquals("Tea in old Kyoto", me.getString("introduce"));
        pressRight(edit);
        Activity preview = next(edit, PersonActivity.class);
        assertTrue(AppDriver.texts(preview).containsAll(Arrays.asList("Tea master", "Tea in old Kyoto")));
    }

    @Test
    public void nickAndEmailLimitsRefuseBadInputAndAValidNickIsSavedAfterConfirming() throws Exception {
        JSONObject me = start("ann@example.com");
        EditSelfInfoActivity edit = open(EditSelfInfoActivity.class);
        edit.findViewById(R.id.viewNickName).performClick();
        EditInfoDetailActivity nick = follow(edit, EditInfoDetailActivity.class);
        EditText field = (EditText) nick.findViewById(R.id.editMInput1);
        // A string of 61 'a's: the char array starts as '\0' and each is replaced.
        field.setText(new String(new char[61]).replace('\0', 'a'));
        pressRight(nick);
        assertNotNull(field.getAnimation());
        // The over-long nick gets an animation on the field and no confirm dialog; a valid one
        // asks to confirm, and the positive button saves it and finishes the page.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        field.setText("Annie");
        pressRight(nick);
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Annie", me.getString("nick"));
        assertTrue(nick.isFinishing());

        // The same detail page acts as the e-mail editor when opened with CertActivity's
        // change-email request code.
        Intent changeEmail = new Intent(edit, EditInfoDetailActivity.class).putExtra(EditInfoDetailActivity.KEY_REQUEST_CODE,
                CertActivity.REQUEST_CODE_CHANGE_EMAIL);
        EditInfoDetailActivity email = AppDriver.open(EditInfoDetailActivity.class, changeEmail);
        ((EditText) email.findViewById(R.id.editMInput1)).setText("ann.example.com");
        pressRight(email);
        assertEquals(email.getString(R.string.mail_limit), ShadowToast.getTextOfLatestToast());
        // An address without '@' gets the mail_limit toast, and the stored e-mail stays as it was.
        assertEquals("ann@example.com", me.getString("email"));
    }

    @Test
    public void tickedLanguagesAreSavedAsABitmaskAndNoneTickedIsRefused() throws Exception {
        JSONObject me = start("ann@example.com");
        EditSelfInfoActivity edit = open(EditSelfInfoActivity.class);
        edit.findViewById(R.id.viewLanguage).performClick();
        ModifyUserLanguageActivity languages = follow(edit, ModifyUserLanguageActivity.class);
        // Saving with nothing ticked is refused with the language hint toast.
        pressRight(languages);
        assertEquals(languages.getString(R.string.user_attribute_language_desc), ShadowToast.getTextOfLatestToast());
        ListView list = (ListView) languages.findViewById(R.id.listView);
        assertEquals(5, list.getAdapter().getCount());
        // getView builds a fresh row for each position, so the click does not depend on which rows
        // are laid out.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        pressRight(languages);
        AppDriver.settle();
        // Items 0 and 2 give 1 + 4 = 5, and the names are joined with a slash in list order.
        assertEquals(5, me.getIntValue("languageCode"));
        assertEquals("English/日本語", me.getString("language"));
        returnResult(edit, languages);
        assertEquals("English/日本語", ((ItemLayout) edit.findViewById(R.id.viewLanguage)).getmRightText().toString());
    }

    @Test
    public void cityIsChosenTwoLevelsDownFromPinyinSortedCountriesAndBackGoesUpALevel() throws Exception {
        JSONObject me = start("ann@example.com");
        EditSelfInfoActivity edit = open(EditSelfInfoActivity.class);
        edit.findViewById(R.id.viewCity).performClick();
        ChooseCityActivity chooser = follow(edit, ChooseCityActivity.class);
        assertEquals(Arrays.asList("China", "France", "Japan", "United States"), names(chooser));
        click(chooser, "Japan");
        assertEquals(Arrays.asList("Kyoto", "Tokyo"), names(chooser));
        // The back arrow goes up one level and keeps the chooser open.
        chooser.findViewById(R.id.bar_left_item).performClick();
        assertEquals(Arrays.asList("China", "France", "Japan", "United States"), names(chooser));
        click(chooser, "China");
        click(chooser, "Zhejiang");
        click(chooser, "Hangzhou");
        // Picking a leaf sets RESULT_OK and saves city, country and cityAbbr to the server. The
        // record changes before the result is handed back.
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("China-Hangzhou", me.getString("city"));
        assertEquals("CN", me.getString("country"));
        assertEquals("CN-33-01", me.getString("cityAbbr"));
        returnResult(edit, chooser);
        assertEquals("China-Hangzhou", ((ItemLayout) edit.findViewById(R.id.viewCity)).getmRightText().toString());
    }

    @Test
    public void emailIsVerifiedWithTheSentCodeAfterAWrongOneIsRefused() throws Exception {
        JSONObject me = start("ann@example.com");
        CertActivity cert = open(CertActivity.class);
        cert.findViewById(R.id.layoutEmail).performClick();
        // The e-mail row opens an intermediate page, which in turn starts the verification page.
        Activity shown = follow(cert, SimpleEmptyFragmentActivity.class);
        CertEmailActivity verify = follow(shown, CertEmailActivity.class);
        assertEquals("ann@example.com", ((EditText) verify.findViewById(R.id.editView)).getText().toString());
        // Sending the code needs the confirm dialog's positive button.
        verify.findViewById(R.id.button).performClick();
        clickDialog(verify, R.id.choice_dialog_positive);
        ((EditText) verify.findViewById(R.id.editView)).setText("000000");
        AppDriver.click(verify, R.id.button);
        // A wrong code shows its message in emailHolder. The right one, read from sentCodes under
        // the address, sets bit 2 of validType.
        assertEquals("The verification code is wrong", ((TextView) verify.findViewById(R.id.emailHolder)).getText().toString());
        ((EditText) verify.findViewById(R.id.editView)).setText(AppDriver.server.store().sentCodes.get("ann@example.com"));
        AppDriver.click(verify, R.id.button);
        assertEquals(2, me.getIntValue("validType") & 2);
        returnResult(shown, verify);
        assertTrue(AppDriver.texts(shown).contains("ann@example.com"));
    }

    @Test
    public void phoneIsVerifiedWithTheSentCodeAfterAWrongOneIsRefused() throws Exception {
        JSONObject me = start("ann@example.com");
        CertActivity cert = open(CertActivity.class);
        cert.findViewById(R.id.layoutPhone).performClick();
        Activity shown = follow(cert, SimpleEmptyFragmentActivity.class);
        CertPhoneActivity verify = follow(shown, CertPhoneActivity.class);
        // The country code is shown with a leading '+', which substring(1) drops.
        String code = ((TextView) verify.findViewById(R.id.countryCode)).getText().toString().substring(1);
        ((EditText) verify.findViewById(R.id.editView)).setText("5550100");
        // The first button press with a number sends the code; later presses check what is typed.
        AppDriver.click(verify, R.id.button);
        ((EditText) verify.findViewById(R.id.editView)).setText("000000");
        AppDriver.click(verify, R.id.button);
        assertEquals("The verification code is wrong", ((TextView) verify.findViewById(R.id.phoneHolder)).getText().toString());
        ((EditText) verify.findViewById(R.id.editView)).setText(AppDriver.server.store().sentCodes.get(code + "5550100"));
        AppDriver.click(verify, R.id.button);
        assertEquals("5550100", me.getString("mobile"));
        // A verified phone saves the mobile and sets bit 1 of validType. The intermediate page
        // then shows "+code number".
        assertEquals(1, me.getIntValue("validType") & 1);
        returnResult(shown, verify);
        assertTrue(AppDriver.texts(shown).contains("+" + code + " 5550100"));
    }

    @Test
    public void boundSocialAccountIsDisconnectedFromTheVerificationCentre() throws Exception {
        JSONObject me = start("ann@example.com");
        // A bound social account is faked by writing the record directly, with validType 8 as the
        // only flag.
        me.put("_third2", "fb-1");
        me.put("validType", 8);
        CertActivity cert = open(CertActivity.class);
        cert.findViewById(R.id.social_account).performClick();
        SocialBindActivity bind = next(cert, SocialBindActivity.class);
        bind.findViewById(R.id.layout_facebook).performClick();
        clickDialog(bind, R.id.choice_dialog_positive);
        AppDriver.settle();
        // Disconnecting through the dialog clears _third2, and the test expects validType 0 and no
        // "connected" label.
        assertNull(me.getString("_third2"));
        assertEquals(0, me.getIntValue("validType"));
        assertFalse(AppDriver.texts(bind).toString().contains(bind.getString(R.string.value_connected)));
    }

    @Test
    public void insiderSetUpSavesProfileVerifiesPhoneUploadsIdAndPublishesTheTrip() throws Exception {
        JSONObject me = start("ina@example.com");
        call("changeType", "type", "1");
        // A draft trip (operation "2") that the set-up flow publishes at its end.
        JSONObject draft = call("commitServiceInfo", trip("Kyoto tea walk", "2"));
        CompleteBasicUserInfoActivity.startActivity(home, draft.toJavaObject(ServiceInfo.class),
                LoginInstance.getInstance().getUserInfo(), CompleteBasicUserInfoActivity.TYPE_BASIC_INFO);
        CompleteBasicUserInfoActivity setUp = next(home, CompleteBasicUserInfoActivity.class);
        setUp.findViewById(R.id.tv_btn_next).performClick();
        // Next without an avatar is refused with the profile picture toast.
        assertEquals(setUp.getString(R.string.user_complete_profile_picture_desc), ShadowToast.getTextOfLatestToast());
        AppDriver.settle();
        setUp.findViewById(R.id.civ_ava).performClick();
        pickPhoto(setUp);
        setUp.findViewById(R.id.il_address).performClick();
        chooseCity(setUp, "Japan", "Kyoto");
        setUp.findViewById(R.id.il_gender).performClick();
        // The gender menu's confirm takes its preselected choice, stored as "1".
        clickDialog(setUp, SelectMenuFragment.class, R.id.btnConfirm);
        ((WordCountView) setUp.findViewById(R.id.wcv_self_intro)).setText("Tea in old Kyoto");
        // This Next saves city, gender and intro, then moves to the phone page.
        AppDriver.click(setUp, R.id.tv_btn_next);
        assertEquals(Arrays.asList("Japan-Kyoto", "1", "Tea in old Kyoto"),
                Arrays.asList(me.getString("city"), me.getString("gender"), me.getString("introduce")));
        ((EditText) setUp.findViewById(R.id.et_mobile)).setText("5550100");
        AppDriver.click(setUp, R.id.tv_send_code);
        // The code is stored under the country code field's text and the number joined.
        String phone = ((EditText) setUp.findViewById(R.id.et_country_code)).getText() + "5550100";
        ((EditText) setUp.findViewById(R.id.et_vcode)).setText(AppDriver.server.store().sentCodes.get(phone));
        // The first Next verifies the phone; the second moves on to the identity page.
        AppDriver.click(setUp, R.id.tv_btn_next);
        assertEquals(1, me.getIntValue("validType") & 1);
        AppDriver.click(setUp, R.id.tv_btn_next);
        assertTrue(AppDriver.texts(setUp).containsAll(Arrays.asList(
                setUp.getString(R.string.user_attribute_id_document_type), setUp.getString(R.string.trip_operation_profile_submit_2))));
        setUp.findViewById(R.id.fl_id_pic).performClick();
        pickPhoto(setUp);
        setUp.findViewById(R.id.tv_btn_submit).performClick();
        // Submitting without an ID type sets an animation on that row and saves nothing.
        assertNotNull(setUp.findViewById(R.id.il_id_type).getAnimation());
        AppDriver.settle();
        assertNull(me.getString("idType"));
        setUp.findViewById(R.id.il_id_type).performClick();
        clickDialog(setUp, SelectMenuFragment.class, R.id.btnConfirm);
        AppDriver.click(setUp, R.id.tv_btn_submit);
        assertEquals("1", me.getString("idType"));
        assertEquals(0, me.getIntValue("idCheckStatus"));
        // Submitting the ID sets idType, idCheckStatus 0, and moves the draft trip to checkStatus
        // 1.
        assertEquals(1, AppDriver.server.store().services.get(draft.getString("sid")).getIntValue("checkStatus"));
        assertEquals(SubmitSuccessActivity.class.getName(),
                shadowOf(setUp).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void identityDocumentsAreFilledInAndSubmittedFromTheVerificationCentre() throws Exception {
        JSONObject me = start("ann@example.com");
        CertActivity cert = open(CertActivity.class);
        cert.findViewById(R.id.layoutIdentity).performClick();
        SelfIdentificationActivity id = next(cert, SelfIdentificationActivity.class);
        pressRight(id);
        // Saving before a country is chosen sets an animation on the country row.
        assertNotNull(id.findViewById(R.id.ct_user_country_v).getAnimation());
        AppDriver.settle();
        id.findViewById(R.id.ct_user_country_v).performClick();
        Activity countries = follow(id, CountryPageSelectActivity.class);
        ((ListView) countries.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        returnResult(id, countries);
        id.findViewById(R.id.ct_user_identity_type_ll).performClick();
        clickDialog(id, SelectMenuFragment.class, R.id.btnConfirm);
        input(id, R.id.ct_user_identity_number_ll, "E1234567");
        input(id, R.id.ct_user_real_name_ll, "Ann Lee");
        id.findViewById(R.id.ct_user_gender_ll).performClick();
        clickDialog(id, SelectMenuFragment.class, R.id.btnConfirm);
        // Both date rows accept the date dialog's preset with its positive button.
        for (int row : new int[]{R.id.ct_user_validate_date_ll, R.id.ct_user_birthday}) {
            id.findViewById(row).performClick();
            AppDriver.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        id.findViewById(R.id.ct_identity_add).performClick();
        pickPhoto(id);
        pressRight(id);
        AppDriver.settle();
        // Gender "1" comes from the menu's preselected choice, and idCheckStatus starts at "0".
        assertEquals(Arrays.asList("1", "E1234567", "Ann Lee", "1", "0"), Arrays.asList(me.getString("idType"),
                me.getString("idNumber"), me.getString("realName"), me.getString("gender"), me.getString("idCheckStatus")));
        assertNotNull(me.getString("idArea"));
        assertEquals(SubmitSuccessActivity.class.getName(), shadowOf(id).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookAsksAGuestToLogInThenAnIncompleteProfileForPhotoCityAndGenderThenOpensTheOrder() throws Exception {
        start("ina@example.com");
        call("changeType", "type", "1");
        String sid = call("commitServiceInfo", trip("Kyoto tea walk", "1")).getString("sid");
        LoginInstance.logout(RuntimeEnvironment.getApplication());
        ServiceDetailActivity.start(RuntimeEnvironment.getApplication(), sid);
        Activity detail = next(home, ServiceDetailActivity.class);
        AppDriver.click(detail, R.id.ct_book);
        // A guest's Book opens the sign-in screen.
        assertEquals(UserEnterActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        AppDriver.login("tom@example.com", "secret1");
        JSONObject tom = user("tom@example.com");
        ServiceDetailActivity.start(RuntimeEnvironment.getApplication(), sid);
        detail = next(home, ServiceDetailActivity.class);
        AppDriver.click(detail, R.id.ct_book);
        // A signed-in user with no photo, city or gender is sent to the booking profile page,
        // whose submit starts disabled.
        BookingCompleteUserInfoActivity complete = next(detail, BookingCompleteUserInfoActivity.class);
        assertFalse(complete.findViewById(R.id.tv_submit).isEnabled());
        complete.findViewById(R.id.fl_pic_layout).performClick();
        pickPhoto(complete);
        complete.findViewById(R.id.il_city_choose).performClick();
        chooseCity(complete, "Japan", "Kyoto");
        AppDriver.click(complete, R.id.tv_female);
        AppDriver.click(complete, R.id.tv_submit);
        // "Female" is stored as gender "2". Submitting saves the profile and starts the order
        // screen with the trip under "service_info".
        assertEquals(Arrays.asList("Japan-Kyoto", "2"), Arrays.asList(tom.getString("city"), tom.getString("gender")));
        assertNotNull(tom.getString("headPic"));
        Intent order = shadowOf(complete).getNextStartedActivity();
        assertEquals(OrderCreateActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("Kyoto tea walk", ((ServiceInfo) order.getSerializableExtra("service_info")).getName());
    }

    // ---- helpers: a signed-in user, screens opened the way the app opens them, picked photos, cities ----

    /** The backend, the app's start, and a signed-in user; answers the user's record on the server. */
    static JSONObject start(String email) throws Exception {
        // home is kept in the static field, because tests that start screens through static start
        // methods read them as screens home started.
        AppDriver.startBackend();
        home = AppDriver.launch();
        AppDriver.login(email, "secret1");
        return user(email);
    }

    /** The user's record on the server. */
    static JSONObject user(String email) {
        // Searches every user record by e-mail and fails if none matches.
        for (JSONObject user : AppDriver.server.store().users.values()) {
            if (email.equals(user.getString("email"))) {
                return user;
            }
        }
        throw new AssertionError("no user " + email);
    }

    /**
     * An explicit intent from the application context, as a plain start would build it.
     */
    static <T extends Activity> T open(Class<T> type) throws Exception {
        return AppDriver.open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Hands the result that {@code child} set back to the screen that started it. */
    static void returnResult(Activity from, Activity child) throws Exception {
        // The pending request is consumed and answered with its own request code, so the screen's
        // result handling takes the branch for that request.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).callOnActivityResult(request.requestCode, shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        AppDriver.settle();
    }

    /** The person picks a photo in the chooser that the screen opened, then the crop (if asked) writes its file. */
    static void pickPhoto(Activity host) throws Exception {
        // Writes a 16x16 PNG named picked.png in the cache, overwriting any earlier one, and
        // returns its file Uri as the chooser's answer.
        ShadowActivity.IntentForResult chooser = shadowOf(host).getNextStartedActivityForResult();
        File picked = new File(host.getCacheDir(), "picked.png");
        writePng(picked);
        shadowOf(host).callOnActivityResult(chooser.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // peek leaves the request recorded. It is consumed only when it is a crop, whose
        // EXTRA_OUTPUT path gets a PNG before an OK with no data is returned.
        ShadowActivity.IntentForResult crop = shadowOf(host).peekNextStartedActivityForResult();
        if (crop != null && "com.android.camera.action.CROP".equals(crop.intent.getAction())) {
            shadowOf(host).getNextStartedActivityForResult();
            writePng(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
            shadowOf(host).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, null);
        }
        AppDriver.settle();
    }

    private static void writePng(File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Opens the city chooser that {@code from} started and clicks the named areas down to a leaf. */
    static void chooseCity(Activity from, String... names) throws Exception {
        // Each name must be listed at the chooser's current level. The last one should be a leaf,
        // so the chooser sets its result.
        ChooseCityActivity chooser = follow(from, ChooseCityActivity.class);
        for (String name : names) {
            click(chooser, name);
        }
        returnResult(from, chooser);
    }

    /**
     * Reads every adapter item, including rows not laid out.
     */
    static List<String> names(ChooseCityActivity chooser) {
        ListView list = (ListView) chooser.findViewById(R.id.city_list);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((AreaMode) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    static void click(ChooseCityActivity chooser, String name) throws Exception {
        ListView list = (ListView) chooser.findViewById(R.id.city_list);
        // Fails with "<name> not listed" when the name is absent at this level.
        int position = names(chooser).indexOf(name);
        assertTrue(name + " not listed", position >= 0);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppDriver.settle();
    }

    /** Types a value in the one-field editor that the row opens. */
    static void input(Activity screen, int row, String text) throws Exception {
        // The row opens the one-field editor, whose right button saves and whose result is handed
        // back.
        screen.findViewById(row).performClick();
        Activity editor = follow(screen, MInput1Activity.class);
        ((EditText) editor.findViewById(R.id.editMInput1)).setText(text);
        pressRight(editor);
        returnResult(screen, editor);
    }

    /** Presses the top bar's right button (save, ok, preview...). */
    static void pressRight(Activity screen) {
        screen.findViewById(R.id.bar_right_item).performClick();
    }

    /** Presses a button of the dialog fragment that the screen shows. */
    static void clickDialog(FragmentActivity screen, int button) throws Exception {
        // Dialogs found this way default to ChoiceDialog.
        clickDialog(screen, ChoiceDialog.class, button);
    }

    static void clickDialog(FragmentActivity screen, Class<?> type, int button) throws Exception {
        // Settle first so the transaction that shows the dialog has run. The fragment is found by
        // a tag equal to the class name, and is null when none is shown.
        AppDriver.settle();
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag(type.getName());
        AppDriver.click(dialog.getView(), button);
    }

    /** A call straight to the backend as the signed-in user (to set up what another person did). */
    static JSONObject call(String api, String... params) throws Exception {
        // uid and token of the signed-in user go in first. The parameters are read as name-value
        // pairs, so an odd count throws, and a repeated name keeps its last value.
        CtUserInfo me = LoginInstance.getInstance().getUserInfo();
        JSONObject body = new JSONObject();
        body.put("uid", me.getUid());
        body.put("token", me.getToken());
        for (int i = 0; i < params.length; i += 2) {
            body.put(params[i], params[i + 1]);
        }
        return AppDriver.call(api, body);
    }

    /** The fields of a complete trip in Kyoto, posted for review (operation 1) or kept as a draft (2). */
    static String[] trip(String name, String operation) {
        // Alternating names and values, ready for call.
        return new String[]{"name", name, "address", "Gion", "cityAbbr", "JP-26", "backPic", "http://p/1.jpg",
                "brightSpot", "Tea", "serviceDescript", "A walk", "serviceStory", "Story", "priceType", "1", "price", "30",
                "moneyType", "USD", "feeInclude", "Tea", "feeExclude", "Taxi", "serviceTime", "3", "minbuyerNum", "1",
                "maxbuyerNum", "4", "preOrderDays", "1", "meetingPlace", "Gion gate", "cateIds", "102",
                "operation", operation};
    }
}
