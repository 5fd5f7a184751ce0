/*
 * Collects the profile items a user still lacks (head picture, gender, city) before a booking can
 * go on. The caller passes the service being booked and the user's info; onCreate copies the
 * user's existing picture, gender and city, and loadUserProfile shows inputs only for the ones
 * that are null. A picture is picked through EasyImage and cropped into a temp file, then uploaded
 * to Qiniu, and the city comes back from ChooseCityActivity. Submit sends only the missing items
 * through modifyUserInfo, and onProxyResult then opens order creation with the same service info
 * and closes this screen.
 */
package com.tordetia.business.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.UserApi;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.order.OrderCreateActivity;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.component.item.CtTextView;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;
import com.tordetia.util.CacheDirs;
import com.tordetia.util.ImageFetcherManager;
import com.tordetia.util.ResHelper;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.app.AppContextHolder;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.logtrack.LogTrack;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.photopicker.EasyImage;
import com.lab.photopicker.EasyImageCallback;
import com.lab.utils.BitmapUtils;
import com.lab.utils.ImageLoaderUtils;
import com.lab.utils.ToastUtils;
import com.lab.utils.imageupload.imp.QiniuService;
import com.lab.utils.imageupload.model.QiniuTokenObject;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 *
 *
 * 完善个人信息填写
 */

public class BookingCompleteUserInfoActivity extends CustomUiFragmentActivity implements IProxyCallback {
    /**
     * Built with this activity as its callback, so the modifyUserInfo response arrives in
     * onProxyResult.
     */
    private ApiProxy mApiProxy = new ApiProxy(this);


    @Bind(R.id.tv_upload_hint)
    CtTextView tvUploadHint;
    @Bind(R.id.civ_pic)
    CircleImageView civUploadPic;
    @Bind(R.id.tv_male)
    TextView tvMale;
    @Bind(R.id.tv_female)
    TextView tvFemale;
    @Bind(R.id.il_city_choose)
    ItemLayout ilCityChoose;
    @Bind(R.id.it_icon)
    IconTextView itIcon;
    @Bind(R.id.fl_pic_layout)
    FrameLayout flUploadPic;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.ll_gender)
    LinearLayout llGender;


    /**
     * The service info stored under this key is not used for any display here; it is handed
     * unchanged to OrderCreateActivity after a successful save.
     */
    public static final String SERVICE_INFO = "ORDER_SERVICE_INFO";


    /**
     * Starts as GENDER_MALE, so if the user never taps a gender button, "1" is sent when the
     * profile has no gender.
     */
    private String genderChoose = "1";


    public static final String GENDER_MALE = "1";
    public static final String GENDER_FEMALE = "2";

    /**
     * Along with mHeadPic and mCity, this is copied from the passed user info in onCreate; null
     * means the profile lacks that item, and loadUserProfile shows its input.
     */
    private String mGender;

    /**
     * Set only when a Qiniu upload succeeds, and only this field goes into the request, so a
     * picture the profile already had is not sent again.
     */
    private String mUploadedAvaUrl;
    private String mHeadPic;
    private String mCity;

    /**
     * This field and the three after it are filled from the city chooser's result; address is the
     * value sent under the "city" parameter.
     */
    private String address;
    private String cityAbbr;
    private String country;
    private String countryName;

    /**
     * Holds the chosen city name, or the logged-in user's stored city when the profile already had
     * one; isComplete needs it to be non-null.
     */
    private String cityChose;

    private ImageFetcherManager mImageFetcherManager;
    private CtUserInfo userInfo;

    private File tempPhotoFile;//处理后图片的临时文件

    public static final String KEY_USER_INFO = "userInfo";
    private ServiceInfo serviceInfo;

    /**
     * Both extras are put as Serializable under the same keys that onCreate reads back.
     */
    public static void startActivity(Context context, ServiceInfo info, CtUserInfo userInfo) {
        final Intent intent = new Intent(context, BookingCompleteUserInfoActivity.class)
                .putExtra(SERVICE_INFO, info).putExtra(KEY_USER_INFO, userInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (null != getIntent()) {
            userInfo = (CtUserInfo) getIntent().getSerializableExtra(KEY_USER_INFO);
            serviceInfo = (ServiceInfo) getIntent().getSerializableExtra(SERVICE_INFO);
            // Without a user info extra, mHeadPic, mGender and mCity stay null, so every input is
            // shown as missing.
            if (null != userInfo) {
                mHeadPic = userInfo.getHeadPic();
                mGender = userInfo.getGender();
                mCity = userInfo.getCity();
            }
        }
        super.onCreate(savedInstanceState, R.layout.activity_complete_userinfo);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Submit starts disabled; loadUserProfile and a finished upload re-enable it through
        // isComplete.
        tvSubmit.setEnabled(false);
        tvMale.setText(getString(R.string.user_attribute_gender_value_male).toUpperCase());
        tvFemale.setText(getString(R.string.user_attribute_gender_value_female).toUpperCase());
        mImageFetcherManager = new ImageFetcherManager(this, ImageFetcherManager.Source.SELF_INFO_SELECT);
        loadUserProfile();
    }




    @OnClick(R.id.itv_close)
    public void close(){
        finish();
    }



    @OnClick(R.id.fl_pic_layout)
    public void uploadPic(){
        // A destination file is needed before the chooser opens, because the crop and the upload
        // both use tempPhotoFile later; if none can be had, nothing is opened.
        tempPhotoFile = CacheDirs.getTempImageFile(AppContextHolder.context);
        if (tempPhotoFile == null) {
            return;
        }
        EasyImage.openChooser(this, "", true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city result is handled first and returns early, so EasyImage never sees it; a
        // cancelled city choice falls through to EasyImage instead.
        if (resultCode == RESULT_OK) //选择城市返回
        {
            if (ChooseCityActivity.REQUEST_CHOOSE_LOCATION == requestCode) // 更新城市
            {
                // The chooser's extras replace the city fields, and loadUserProfile then redraws
                // the city label and the submit state.
                cityChose = data.getStringExtra("CITY_NAME_KEY");
                cityAbbr = data.getStringExtra("CITY_ABBR_KEY");
                country = data.getStringExtra("COUNTRY_ABBR_KEY");
                countryName = data.getStringExtra("COUNTRY_NAME_KEY");
                address = data.getStringExtra("ADDRESS_KEY");
                loadUserProfile();

                return;
            }
        }

        //从相册相机返回
        boolean consume = EasyImage.handleActivityResult(requestCode, resultCode, data, this, new EasyImageCallback() {

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source) {
            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source) {
                // Hands the picked file and tempPhotoFile to the crop step; a false return only
                // shows a data error toast.
                boolean pickImageSuccess = mImageFetcherManager.crop(imageFile, tempPhotoFile, null);
                if (!pickImageSuccess) {
                    ToastUtils.showToast(R.string.feedback_data_err);
                }
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source) {
                // Only a cancelled camera capture can leave a partly written photo behind, so that
                // file is deleted.
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(AppContextHolder.context);
                    if (photoFile != null) {
                        photoFile.delete();
                    }
                }
            }
        });
        if (!consume) {


            // A result EasyImage did not consume, with code 1003 and RESULT_OK, is decoded from
            // tempPhotoFile and shown as a preview. If decoding gives null, there is no preview
            // and no upload.
            if (1003 == requestCode && resultCode == RESULT_OK) {

                Bitmap bitmap = BitmapUtils.decodeBitmap(this, Uri.fromFile(tempPhotoFile));
                if (null != bitmap) {
                    itIcon.setVisibility(View.GONE);
                    civUploadPic.setImageBitmap(bitmap);
                    updateImage();
                }
            }
        }
    }

    protected void updateImage() {


        // Loading stays visible until the token request fails or the upload finishes either way,
        // and each of those paths hides it. The upload's object name comes from the logged-in
        // user's uid.
        showLoading();
        QiniuService.INSTANCE.requestTokenObject(new QiniuService.RequestQiniuTokenCallback() {
            @Override
            public void onSuccess(QiniuTokenObject qiniuTokenObject) {
                CtUserInfo ownerInfo = LoginInstance.getInstance().getUserInfo();
                QiniuService.INSTANCE.asyncPutImage(QiniuService.getObjectName(ownerInfo.getUid()), tempPhotoFile.getAbsolutePath(), new QiniuService.UploadCallback() {
                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(String url) {
                        hideLoading();
                        itIcon.setVisibility(View.GONE);
                        // mHeadPic lets isComplete pass, while mUploadedAvaUrl marks the picture
                        // as something to send.
                        mUploadedAvaUrl = url;
                        mHeadPic = url;
                        tvSubmit.setEnabled(isComplete());
                    }

                    @Override
                    public void onProgress(int progress) {
                        LogTrack.logDebug("progress" + progress);
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                hideLoading();
            }
        });
    }


    /**
     * The request holds only what changed or was missing. Example: a user with gender "2" and a
     * city who uploads a picture sends only headPic; a user with no gender who tapped female also
     * sends gender "2".
     */
    public void completeAction() {
        Map<String, String> paramsMap = new HashMap<>();
        if (null != mUploadedAvaUrl) {
            paramsMap.put("headPic", mUploadedAvaUrl);
        }

        // Gender is sent only when the profile had none, and then the default or tapped
        // genderChoose value is used.
        if (null == mGender) {
            paramsMap.put("gender", genderChoose);
        }
        if (!TextUtils.isEmpty(address)) {
            paramsMap.put("city", address);
        }
        if (!TextUtils.isEmpty(cityAbbr)) {
            paramsMap.put("cityAbbr", cityAbbr);
        }
        if (!TextUtils.isEmpty(country)) {
            paramsMap.put("country", country);
        }
        UserApi.modifyUserInfo(mApiProxy, paramsMap);
    }

    private void loadUserProfile() {
        CtUserInfo ownerInfo = LoginInstance.getInstance().getUserInfo();
        // With no logged-in user, nothing is updated and submit stays as it was.
        if (null != ownerInfo) {
            if (null != mHeadPic) {
                ImageLoaderUtils.displayPlaceholder(mHeadPic, civUploadPic, null);
                tvUploadHint.setVisibility(View.GONE);
                itIcon.setVisibility(View.GONE);
                // Once a picture exists, the frame stops taking taps, so it cannot be uploaded
                // again.
                flUploadPic.setClickable(false);
            } else {
                tvUploadHint.setVisibility(View.VISIBLE);
            }
            llGender.setVisibility(mGender == null ? View.VISIBLE : View.GONE);
            if (null == mCity) {
                ilCityChoose.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(cityChose)) {
                    ilCityChoose.setleftText(getString(R.string.user_attribute_city_desc));
                } else {
                    // When the chooser gives the same name for country and city, that name is
                    // shown once; otherwise both are joined, for example "Japan" and "Tokyo"
                    // become "Japan-Tokyo".
                    if (countryName.equals(cityChose)) {
                        ilCityChoose.setleftText(cityChose);
                    } else {
                        ilCityChoose.setleftText(countryName + "-" + cityChose);
                    }
                }
            } else {
                // The city comes from the logged-in user rather than from the passed user info;
                // this makes cityChose non-null so isComplete can pass while the row stays hidden.
                cityChose = ownerInfo.getCity();
                ilCityChoose.setVisibility(View.GONE);
            }
            tvSubmit.setEnabled(isComplete());
        }
    }


    @OnClick(R.id.tv_male)
    public void chooseMale() {
        // Only marks the choice; genderChoose is read only when the profile had no gender.
        tvMale.setBackgroundColor(ResHelper.getColor2(R.color.orange_ff6855));
        tvMale.setTextColor(ResHelper.getColor2(R.color.ct_white));
        tvFemale.setBackgroundColor(ResHelper.getColor2(R.color.ct_white));
        tvFemale.setTextColor(ResHelper.getColor2(R.color.qiaomai_7c706e));
        genderChoose = GENDER_MALE;
    }


    @OnClick(R.id.tv_female)
    public void chooseFemale() {
        tvFemale.setBackgroundColor(ResHelper.getColor2(R.color.orange_ff6855));
        tvFemale.setTextColor(ResHelper.getColor2(R.color.ct_white));

        tvMale.setTextColor(ResHelper.getColor2(R.color.qiaomai_7c706e));
        tvMale.setBackgroundColor(ResHelper.getColor2(R.color.ct_white));

        genderChoose = GENDER_FEMALE;
    }


    @OnClick(R.id.il_city_choose)
    public void chooseCity() {
        ScreenTracker.trackScreen("/user/about/edit/set/city");
        // The choice comes back in onActivityResult under
        // ChooseCityActivity.REQUEST_CHOOSE_LOCATION.
        ChooseCityActivity.chooseLocation(this, 1, false);
    }


    /**
     * Gender is not checked because genderChoose holds "1" or "2" from the start; only the picture
     * and the city decide this.
     */
    private boolean isComplete() {
        if (null != mHeadPic && null != cityChose) {
            return true;
        }
        return false;
    }


    @OnClick(R.id.tv_submit)
    public void basicInfoSubmit() {
        tvSubmit.setEnabled(true);
        // The loading shown here is hidden in onProxyResult once modifyUserInfo answers.
        showLoading();
        completeAction();
    }

    @Override
    public boolean initCloseTopBar() {
        return true;
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> results) {
        CtApiResponse response = (CtApiResponse) results.getData();
        // Responses from any other API are ignored; the method returns false in every case.
        if ("modifyUserInfo".equals(response.getApiName())) {
            hideLoading();
            if (response.isResponseNormal()) {
                if (response.result instanceof CtUserInfo) {
                    CtUserInfo modifiedUserInfo = (CtUserInfo) response.result;
                    // Refreshes RongIM's cached uid, nickname and head picture for this user, so
                    // chat views show the updated profile before the order screen opens.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(modifiedUserInfo.getUid(), modifiedUserInfo.getNick(), Uri.parse(modifiedUserInfo.getHeadPic())));
                    hideLoading();
                    OrderCreateActivity.start(this,serviceInfo);
                    finish();
                }
            } else if (!TextUtils.isEmpty(response.msg)) {
                hideLoading();
                ToastUtils.showToast(response.msg);
            }
        }
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        return null;
    }
}
