/*
 * Lets the user fill in, correct and resubmit identity-document details and up to two document
 * photos. start packs earlier values and any refusal reason into extras, and initView loads them
 * into mIdentity and the matching TextViews. Every picker afterwards writes to both, so the model
 * and the screen stay in step. Picked photos go through a Qiniu token request and upload, and the
 * resulting URL joins mIdentity's image list, which renderPictures turns into slot visibility.
 * Submitting checks the displayed fields and the image list, then calls UserApi.uploadCreditInfo,
 * whose reply arrives in onProxyResult.
 */
package com.tordetia.business.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.UserApi;
import com.tordetia.app.base.CurrentUser;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.setting.SubmitSuccessActivity;
import com.tordetia.business.setting.model.SubmitSuccessModel;
import com.tordetia.business.tripservice.model.SelectMenu;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.business.tripservice.ui.SelectMenuFragment;
import com.tordetia.business.user.identity.IdentityMode;
import com.tordetia.business.user.modules.MInput1Activity;
import com.tordetia.service.R;
import com.lab.app.AppContextHolder;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.photopicker.EasyImage;
import com.lab.photopicker.EasyImageCallback;
import com.lab.utils.DimenUtils;
import com.lab.utils.ImageLoaderUtils;
import com.lab.utils.ToastUtils;
import com.lab.utils.imageupload.imp.QiniuService;
import com.lab.utils.imageupload.model.QiniuTokenObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 身份认证: 填写证件信息、上传证件正反面照片后提交审核
 */
public class SelfIdentificationActivity extends CustomUiFragmentActivity implements IProxyCallback {

    /**
     * Request codes for the three screens whose results are read directly in onActivityResult; a
     * result with any other code goes to EasyImage.
     */
    private static final int REQUEST_COUNTRY = 1;
    private static final int REQUEST_ID_NUMBER = 2;
    private static final int REQUEST_REAL_NAME = 3;
    /**
     * One slot each for the front and back photo; the add button is hidden once the image list
     * reaches this size.
     */
    private static final int MAX_PICTURES = 2;

    @Bind(R.id.ct_not_pass_tv)
    TextView ctNotPassTv;
    @Bind(R.id.ct_user_country_tv)
    TextView ctUserCountryTv;
    @Bind(R.id.ct_user_identity_type_tv)
    TextView ctUserIdentityTypeTv;
    @Bind(R.id.ct_user_identity_number_tv)
    TextView ctUserIdentityNumberTv;
    @Bind(R.id.ct_user_validate_date_tv)
    TextView ctUserValidateDateTv;
    @Bind(R.id.ct_user_birthbay_tv)
    TextView ctUserBirthDayTv;
    @Bind(R.id.ct_identity_one)
    ImageView ctIdentityOne;
    @Bind(R.id.ct_identity_two)
    ImageView ctIdentityTwo;
    @Bind(R.id.iconIdentityOneClear)
    IconTextView iconIdentityOneClear;
    @Bind(R.id.iconIdentityTwoClear)
    IconTextView iconIdentityTwoClear;
    @Bind(R.id.layoutIdentityOne)
    View layoutIdentityOne;
    @Bind(R.id.layoutIdentityTwo)
    View layoutIdentityTwo;
    @Bind(R.id.ct_user_gender_tv)
    TextView ctUserGenderTv;
    @Bind(R.id.ct_user_real_name_tv)
    TextView ctUserRealName;
    @Bind(R.id.ct_identity_add)
    RelativeLayout ctIdentityAd;

    /**
     * Passes this activity as the callback, so the reply to the submit call lands in
     * onProxyResult.
     */
    private ApiProxy mApiProxy = new ApiProxy(this);
    private IdentityMode mIdentity = new IdentityMode();
    /**
     * Index 0 is male and index 1 female. showMenu numbers them from 1, which matches the "1" and
     * "2" gender codes that initView reads.
     */
    private String[] genders;

    /**
     * Each value goes into an extra whose key initView reads back, so a key renamed here must also
     * be renamed there.
     */
    public static void start(Activity activity, String refuseReason, String idArea, String idType, String idNumber,
                             String idValidTime, String realName, String gender, String birthDay, String idFront, String idBack) {
        Intent intent = new Intent(activity, SelfIdentificationActivity.class)
                .putExtra("refuse_reason", refuseReason)
                .putExtra("id_area", idArea)
                .putExtra("id_type", idType)
                .putExtra("id_number", idNumber)
                .putExtra("id_valid_time", idValidTime)
                .putExtra("real_name", realName)
                .putExtra("gender", gender)
                .putExtra("birthday", birthDay)
                .putExtra("id_front", idFront)
                .putExtra("id_back", idBack);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_self_identification);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Built before the gender label is set further down, because that step indexes into this
        // array.
        genders = new String[]{getString(R.string.user_attribute_gender_value_male), getString(R.string.user_attribute_gender_value_female)};
        Intent intent = getIntent();
        String refuseReason = intent.getStringExtra("refuse_reason");
        ctNotPassTv.setText(refuseReason);
        // The refusal banner is shown only when a reason was passed; a null or empty reason hides
        // it.
        ctNotPassTv.setVisibility(TextUtils.isEmpty(refuseReason) ? View.GONE : View.VISIBLE);
        mIdentity.setCountry(intent.getStringExtra("id_area"));
        mIdentity.setIdentityType(intent.getStringExtra("id_type"));
        mIdentity.setIdentityNumber(intent.getStringExtra("id_number"));
        mIdentity.setIdentityDate(intent.getStringExtra("id_valid_time"));
        mIdentity.setRealName(intent.getStringExtra("real_name"));
        mIdentity.setGender(intent.getStringExtra("gender"));
        mIdentity.setBirthDay(intent.getStringExtra("birthday"));
        // The front picture is added before the back, and empty values are skipped. So if only the
        // back picture exists, it lands at index 0 and shows in the first slot.
        for (String picture : new String[]{intent.getStringExtra("id_front"), intent.getStringExtra("id_back")}) {
            if (!TextUtils.isEmpty(picture)) {
                mIdentity.getImages().add(picture);
            }
        }
        ctUserCountryTv.setText(mIdentity.getCountry());
        ctUserIdentityTypeTv.setText(CurrentUser.documentTypeName(mIdentity.getIdentityType()));
        ctUserIdentityNumberTv.setText(mIdentity.getIdentityNumber());
        ctUserValidateDateTv.setText(mIdentity.getIdentityDate());
        ctUserRealName.setText(mIdentity.getRealName());
        // Code "1" shows the first gender label, "2" the second, and anything else leaves the row
        // blank. A blank row then blocks submission until a gender is picked.
        ctUserGenderTv.setText("1".equals(mIdentity.getGender()) ? genders[0] : "2".equals(mIdentity.getGender()) ? genders[1] : "");
        ctUserBirthDayTv.setText(mIdentity.getBirthDay());
        renderPictures();
    }

    /**
     * Visibility follows the list size. With no image only the add button shows; with one image
     * the first slot and the add button show; with two both slots show and the add button hides.
     */
    private void renderPictures() {
        List<String> images = mIdentity.getImages();
        layoutIdentityOne.setVisibility(images.size() > 0 ? View.VISIBLE : View.GONE);
        layoutIdentityTwo.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        ctIdentityAd.setVisibility(images.size() < MAX_PICTURES ? View.VISIBLE : View.GONE);
        if (images.size() > 0) {
            ImageLoaderUtils.displayPlaceholder(images.get(0), ctIdentityOne, null);
        }
        if (images.size() > 1) {
            ImageLoaderUtils.displayPlaceholder(images.get(1), ctIdentityTwo, null);
        }
    }

    @OnClick(R.id.ct_not_pass_tv)
    void hideReson() {
        ctNotPassTv.setVisibility(View.GONE);
    }

    @OnClick(R.id.iconIdentityOneClear)
    void removeOne() {
        // Removing index 0 shifts the second picture down, so after re-rendering it moves into the
        // first slot.
        mIdentity.getImages().remove(0);
        renderPictures();
    }

    @OnClick(R.id.iconIdentityTwoClear)
    void removeTwo() {
        // The second clear icon is visible only while there are two images, so index 1 exists
        // whenever this runs.
        mIdentity.getImages().remove(1);
        renderPictures();
    }

    @OnClick(R.id.ct_identity_add)
    void addBitmap() {
        // The picked image comes back through onActivityResult, in the branch that is handed to
        // EasyImage.
        EasyImage.openChooser(this, "", true);
    }

    @OnClick(R.id.ct_user_validate_date_ll)
    void showValidateDate() {
        // Passing true stores the picked date as the document's validity date; passing false, as
        // the birthday handler does, stores it as the birthday.
        showDatePicker(ctUserValidateDateTv, true);
    }

    @OnClick(R.id.ct_user_birthday)
    void showBirthDay() {
        showDatePicker(ctUserBirthDayTv, false);
    }

    @OnClick(R.id.ct_user_country_v)
    void showCountry() {
        startActivityForResult(new Intent(this, CountryPageSelectActivity.class), REQUEST_COUNTRY);
    }

    @OnClick(R.id.ct_user_identity_type_ll)
    void showIdentityType() {
        // The key stored in mIdentity is the 1-based position in this array, so ID card is "1" and
        // passport is "2".
        final String[] types = new String[]{getString(R.string.user_attribute_id_document_type_value_idcard),
                getString(R.string.user_attribute_id_document_type_value_passport)};
        showMenu(R.string.user_attribute_id_document_type, types, new SelectMenuFragment.OnDataSelectBackListener() {
            @Override
            public void onSelect(SelectMenu selectMenu) {
                mIdentity.setIdentityType(selectMenu.key);
                ctUserIdentityTypeTv.setText(selectMenu.value);
            }
        });
    }

    @OnClick(R.id.ct_user_gender_ll)
    void showUserGender() {
        showMenu(R.string.user_attribute_gender, genders, new SelectMenuFragment.OnDataSelectBackListener() {
            @Override
            public void onSelect(SelectMenu selectMenu) {
                mIdentity.setGender(selectMenu.key);
                ctUserGenderTv.setText(selectMenu.value);
            }
        });
    }

    @OnClick(R.id.ct_user_identity_number_ll)
    void editIdentityNumber() {
        editText(R.string.user_attribute_id_number, mIdentity.getIdentityNumber(), REQUEST_ID_NUMBER);
    }

    @OnClick(R.id.ct_user_real_name_ll)
    void editUserRealName() {
        editText(R.string.user_attribute_real_name, mIdentity.getRealName(), REQUEST_REAL_NAME);
    }

    /**
     * Uses the field's title both as the heading and as the placeholder. The edited text returns
     * under MInput1Activity.KEY_RESULT with the given request code.
     */
    private void editText(int titleRes, String value, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(MInput1Activity.KEY_TITLE, getString(titleRes));
        bundle.putString(MInput1Activity.KEY_PLACE_HOLDER, getString(titleRes));
        bundle.putString(MInput1Activity.KEY_VALUE, value);
        MInput1Activity.startEditActivityForResult(this, bundle, requestCode);
    }

    /**
     * 单选菜单, 选项的 key 依次为 "1", "2"...
     */
    private void showMenu(int titleRes, String[] values, SelectMenuFragment.OnDataSelectBackListener listener) {
        // For the values {"Male", "Female"} this builds the pairs ("1", "Male") and ("2",
        // "Female"). The listener receives the chosen pair and stores its key and label.
        List<SelectMenu> menus = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            SelectMenu menu = new SelectMenu();
            menu.key = String.valueOf(i + 1);
            menu.value = values[i];
            menus.add(menu);
        }
        SelectMenuFragment selectMenuFragment = new SelectMenuFragment();
        selectMenuFragment.setTitle(getString(titleRes));
        selectMenuFragment.setSelectMenuList(menus);
        selectMenuFragment.setResultListener(listener);
        showDialogFragment(selectMenuFragment);
    }

    private void showDatePicker(final TextView target, final boolean validDate) {
        // The dialog always opens on today's date, not on the value already shown.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, so 1 is added: a picked month index of 0 is
                // written as "01". The result is a zero-padded year-month-day string, and
                // Locale.US keeps the digits ASCII whatever the device locale.
                String date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
                target.setText(date);
                if (validDate) {
                    mIdentity.setIdentityDate(date);
                } else {
                    mIdentity.setBirthDay(date);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from one of the three own request codes updates a field. The
        // text view is then refreshed from mIdentity, so both hold the same value.
        if (resultCode == RESULT_OK && requestCode == REQUEST_COUNTRY) {
            mIdentity.setCountry(data.getStringExtra(CountryPageSelectActivity.KEY_RESULT));
            ctUserCountryTv.setText(mIdentity.getCountry());
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_ID_NUMBER) {
            mIdentity.setIdentityNumber(data.getStringExtra(MInput1Activity.KEY_RESULT));
            ctUserIdentityNumberTv.setText(mIdentity.getIdentityNumber());
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_REAL_NAME) {
            mIdentity.setRealName(data.getStringExtra(MInput1Activity.KEY_RESULT));
            ctUserRealName.setText(mIdentity.getRealName());
        } else {
            // Every other result, including a cancelled country or text edit, is passed to
            // EasyImage, which handles its own picker results.
            EasyImage.handleActivityResult(requestCode, resultCode, data, this, new EasyImageCallback() {
                @Override
                public void onImagePicked(File imageFile, EasyImage.ImageSource source) {
                    uploadPicture(imageFile);
                }

                @Override
                public void onImagePickerError(Exception e, EasyImage.ImageSource source) {
                }

                @Override
                public void onCanceled(EasyImage.ImageSource source) {
                    // A cancelled camera capture can leave a file behind, so it is looked up and
                    // deleted; only the camera case does this cleanup.
                    if (source == EasyImage.ImageSource.CAMERA) {
                        File photoFile = EasyImage.lastlyTakenButCanceledPhoto(AppContextHolder.context);
                        if (photoFile != null) photoFile.delete();
                    }
                }
            });
        }
    }

    private void uploadPicture(final File file) {
        showLoading();
        // A fresh upload token is fetched before every upload. The loading indicator stays up
        // until the upload succeeds or either step fails.
        QiniuService.INSTANCE.requestTokenObject(new QiniuService.RequestQiniuTokenCallback() {
            @Override
            public void onSuccess(QiniuTokenObject qiniuTokenObject) {
                String uid = LoginInstance.getInstance().getUserInfo().getUid();
                // The object name is derived from the user's uid. On success the returned URL is
                // appended to the image list, so it fills the next free slot.
                QiniuService.INSTANCE.asyncPutImage(QiniuService.getObjectName(uid), file.getAbsolutePath(), new QiniuService.UploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                        hideLoading();
                        mIdentity.getImages().add(url);
                        renderPictures();
                    }

                    @Override
                    public void onFailure(String s) {
                        hideLoading();
                        ToastUtils.showToast(getString(R.string.feedback_upload_fail));
                    }

                    @Override
                    public void onProgress(int i) {
                    }
                });
            }

            @Override
            public void onFailed(String errorMsg) {
                hideLoading();
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.user_attribute_id_document);
        config.rightText = getString(R.string.trip_operation_profile_submit_2);
        config.rightAreaStyle = CustomUiConfig.AreaStyle.TEXT_STYLE;
        return config;
    }

    @Override
    public void onTopbarLeftPress() {
        finish();
    }

    @Override
    public void onTopbarRightPress() {
        // Checks what the text views show, in this order, and marks only the first empty row. The
        // user therefore fixes the fields one at a time from the top.
        TextView[] fields = new TextView[]{ctUserCountryTv, ctUserIdentityTypeTv, ctUserIdentityNumberTv,
                ctUserValidateDateTv, ctUserRealName, ctUserGenderTv, ctUserBirthDayTv};
        for (TextView field : fields) {
            if (TextUtils.isEmpty(field.getText())) {
                DimenUtils.markInvalid((View) field.getParent());
                return;
            }
        }
        // One photo is enough to pass this check; a second is optional.
        if (mIdentity.getImages().isEmpty()) {
            DimenUtils.markInvalid(ctIdentityAd);
            return;
        }
        // A dialog the user cannot cancel blocks further taps until onProxyResult hides it.
        showNoCancelDialog();
        UserApi.uploadCreditInfo(mApiProxy, mIdentity);
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> proxyResult) {
        hideNoCancelDialog();
        CtApiResponse response = (CtApiResponse) proxyResult.getData();
        // On success, the cached user's ID check status is set to 0 locally, the success page
        // opens and this screen closes.
        if (response.isResponseNormal()) {
            LoginInstance.getInstance().getUserInfo().setIdCheckStatus(0);
            SubmitSuccessActivity.launchSuccessPage(this, new SubmitSuccessModel(SubmitSuccessModel.ContentType.VERIFIED_SUCCESS,
                    getString(R.string.feedback_submit_suc), getString(R.string.user_verify_submit_desc), getString(R.string.operation_ok_1)));
            finish();
        } else if (!TextUtils.isEmpty(response.msg)) {
            ToastUtils.showToast(response.msg);
        }
        return false;
    }
}
