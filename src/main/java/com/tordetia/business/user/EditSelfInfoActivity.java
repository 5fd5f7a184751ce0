/*
 * Shows the logged-in user's profile fields and avatar, and routes each field tap to an editor
 * screen. Any activity result that is neither an image-picker result nor request code 1003 makes
 * the screen reload its fields from LoginInstance. The avatar takes a longer path: the picker,
 * then a crop into tempPhotoFile, then a decode for preview, then a Qiniu token and upload, and
 * finally a modifyUserInfo call carrying only the uploaded headPic. The shared fields
 * tempPhotoFile, mUploadedAvaUrl and apiProxy carry data between these asynchronous steps.
 */
package com.tordetia.business.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.UserApi;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;
import com.tordetia.util.CacheDirs;
import com.tordetia.util.ImageFetcherManager;
import com.tordetia.util.ResourceFetcherHolder;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.app.AppContextHolder;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.logtrack.LogTrack;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.proxy.ApiProxy;
import com.lab.network.proxy.ProxyBuilder;
import com.lab.network.proxy.TypedProxyCallback;
import com.lab.photopicker.EasyImage;
import com.lab.photopicker.EasyImageCallback;
import com.lab.utils.BitmapUtils;
import com.lab.utils.DimenUtils;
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

public class EditSelfInfoActivity extends CustomUiFragmentActivity implements View.OnClickListener {
    public final static String KEY_VALUE = "KEY_VALUE";
    public final static String KEY_TIP = "KEY_TIP";
    public final static String KEY_DIALOG_TITLE = "KEY_DIALOG_TITLE";

    public final static String KEY_DIALOG_CONTENT = "KEY_DIALOG_CONTENT";
    public final static String KEY_PLACE_HOLDER = "KEY_PLACE_HOLDER";
    public final static String KEY_VALUE_MAX_LENGTH = "KEY_VALUE_MAX_LENGTH";
    public final static String KEY_SELECT_ARRAY = "KEY_SELECT_ARRAY";
    public final static String KEY_SELECTED_VALUES = "KEY_SELECTED_VALUES";
    public final static String KEY_REQUEST_CODE = "REQUEST_CODE";
    /**
     * Request codes derived from this base: nick name 3089, job 3091, hobby 3092, introduction
     * 3110, country and city 3074, language 3125; onClick also copies the chosen code into the
     * KEY_REQUEST_CODE extra.
     */
    public final static int REQUEST_CODE_EDIT_NICK_NAME = 3089;
    public final static int REQUEST_CODE_EDIT_JOB = REQUEST_CODE_EDIT_NICK_NAME + 2;
    public final static int REQUEST_CODE_EDIT_HOBBY = REQUEST_CODE_EDIT_JOB + 1;
    public final static int REQUEST_CODE_EDIT_INTRODUCTION = REQUEST_CODE_EDIT_JOB + 19;
    public final static int REQUEST_CODE_SELECT_COUNTRY_AND_CITY = REQUEST_CODE_EDIT_JOB - 17;

    public final static int REQUEST_CODE_EDIT_LANGUAGE = REQUEST_CODE_EDIT_JOB + 34;
    @Bind(R.id.viewNickName)
    ItemLayout viewNickName;
    @Bind(R.id.viewHobby)
    ItemLayout viewHobby;
    @Bind(R.id.viewIntroduction)
    ItemLayout viewIntroduction;
    @Bind(R.id.viewCity)
    ItemLayout viewCity;
    @Bind(R.id.viewJob)
    ItemLayout viewJob;
    @Bind(R.id.viewLanguage)
    ItemLayout viewLanguage;
    @Bind(R.id.author_img)
    CircleImageView authorImg;

    /**
     * The crop target and the upload source; its path is saved in onSaveInstanceState and restored
     * in onCreate, so it survives the activity being recreated while the picker or cropper is in
     * front.
     */
    private File tempPhotoFile;

    private ImageFetcherManager mImageFetcherManager;

    private ApiProxy apiProxy;

    /**
     * Registered under "modifyUserInfo" in onCreate; completeAction's request is answered here,
     * and doPreWork hides the loading indicator that updateImage showed.
     */
    private IProxyCallback modiftUserInfoCallback = new TypedProxyCallback<CtUserInfo>() {

        @Override
        public void doPreWork(CtApiResponse response) {
            hideLoading();
        }

        @Override
        public boolean onSuccess(CtUserInfo data, CtApiResponse response) {
            // With null data the caches are left untouched and only the superclass handling runs.
            if (data != null) {
                // 重置融云缓存用户信息
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(data.getUid(), data.getNick(),
                        Uri.parse(data.getHeadPic())));
                //login info save
                CtUserInfo userInfo = LoginInstance.updateProfile(AppContextHolder.context, data, false);
                // If the stored profile could not be updated, the unread-message flag is not
                // copied either.
                if (userInfo == null) {
                    return super.onSuccess(data, response);
                }
                if (LoginInstance.getInstance().getUserInfo() != null) {
                    // Copies hasUnReadMsg onto the in-memory user object returned by
                    // LoginInstance.
                    LoginInstance.getInstance().getUserInfo().setHasUnReadMsg(data.getHasUnReadMsg());
                }
            }
            return super.onSuccess(data, response);
        }

        @Override
        public boolean onFaild(CtApiResponse response) {
            // Falls back to the generic feedback_data_err text when there is no response or its
            // msg is empty.
            String msg =
                    response == null || TextUtils.isEmpty(response.msg) ? ResourceFetcherHolder.getInstance()
                            .getString(R.string.feedback_data_err) : response.msg;
            ToastUtils.showToast(msg);
            return super.onFaild(response);
        }
    };

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig customUiConfig = new CustomUiConfig();
        customUiConfig.middleText = getString(R.string.user_group_about);
        customUiConfig.leftText = getString(R.string.back_icon);
        customUiConfig.rightText = getString(R.string.operation_preview);
        customUiConfig.barStyle = CustomUiConfig.BarStyle.WHITE_STYLE;
        return customUiConfig;
    }

    @Override
    public void onTopbarLeftPress() {
        finish();
    }

    @Override
    public void onTopbarRightPress() {
        ScreenTracker.trackScreen("/user/about");
        // The preview button opens the public profile page for the current user's uid.
        PersonActivity.jumpPersonActivity(this, null, LoginInstance.getInstance().getUserInfo().getUid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.ct_activity_edit_self_info);
        // Restores the temp photo path written by onSaveInstanceState, so a crop result that
        // arrives after recreation still finds its file.
        if (savedInstanceState != null && savedInstanceState.getString("tempPhotoFile") != null) {
            tempPhotoFile = new File(savedInstanceState.getString("tempPhotoFile"));
        }
        // Must be built before completeAction runs, because that method sends the request through
        // this proxy.
        apiProxy =
                ProxyBuilder.create().register("modifyUserInfo", modiftUserInfoCallback).build();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempPhotoFile != null) {
            outState.putString("tempPhotoFile", tempPhotoFile.getAbsolutePath());
        }
    }

    @Override
    public void initView() {
        // Views must be bound before loadUserProfile and the listener calls below touch them.
        ButterKnife.bind(this);
        mImageFetcherManager = new ImageFetcherManager(this, ImageFetcherManager.Source.SELF_INFO_SELECT);
        loadUserProfile();
        viewNickName.setOnClickListener(this);
        viewHobby.setOnClickListener(this);
        viewIntroduction.setOnClickListener(this);
        viewCity.setOnClickListener(this);
        viewJob.setOnClickListener(this);
        viewLanguage.setOnClickListener(this);
    }

    private void loadUserProfile() {
        CtUserInfo userInfo = LoginInstance.getInstance().getUserInfo();
        if (userInfo != null) {
            // Nick and city are shown as stored; job, hobby and language go through
            // setItemValueOrDefault, with the value_no_set text as the fallback.
            viewNickName.setmRightText(userInfo.getNick());
            String city = userInfo.getCity();
            viewCity.setmRightText(city);
            DimenUtils.setItemValueOrDefault(viewJob, userInfo.getCareer(),
                    getString(R.string.value_no_set));
            DimenUtils.setItemValueOrDefault(viewHobby, userInfo.getInterests(), getString(R.string.value_no_set));
            DimenUtils.setItemValueOrDefault(viewLanguage, userInfo.getLanguage(),
                    getString(R.string.value_no_set));
            ImageLoaderUtils.displayPlaceholder(userInfo.getHeadPic(), authorImg, null);
        }
    }

    @OnClick(R.id.iconLayout)
    public void selectPhoto() {
        // A fresh temp file is requested on each tap; if none can be made, the chooser is not
        // opened at all.
        tempPhotoFile = CacheDirs.getTempImageFile(AppContextHolder.context);
        if (tempPhotoFile != null) {
            EasyImage.openChooser(this, "", true);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Stays -1 unless a case below builds an intent; only intents built here use the shared
        // start code at the end.
        int requestCode = -1;
        switch (v.getId()) {
            case R.id.viewNickName:
                ScreenTracker.trackScreen("/user/about/edit/set/name");
                // The nick editor is launched with a 60-character limit, and the return skips the
                // common startActivityForResult path.
                EditInfoDetailActivity.startActivityWithShowDialig(EditSelfInfoActivity.this,
                        viewNickName.getmRightText().toString(), 60, "",
                        getString(R.string.user_attribute_nickname),
                        getString(R.string.user_attribute_nickname_save_confirm),
                        getString(R.string.user_attribute_nickname_limit, 60),
                        REQUEST_CODE_EDIT_NICK_NAME);
                return;
            case R.id.viewCity:
                ScreenTracker.trackScreen("/user/about/edit/set/city");
                ChooseCityActivity.chooseLocation(EditSelfInfoActivity.this, 1, false);
                return;
            case R.id.viewJob:
                ScreenTracker.trackScreen("/user/about/edit/set/work");
                // The placeholder text is not passed on as a real value: if the row shows
                // value_no_set, the editor opens with "" instead.
                boolean isNoset = viewJob.getmRightText().toString().equals(getString(R.string.value_no_set));
                EditInfoDetailActivity.startActivityWithoutShowDialig(EditSelfInfoActivity.this,
                        getString(R.string.user_attribute_work), isNoset ? "" : viewJob.getmRightText().toString(), 60, "",
                        getString(R.string.user_attribute_work_limit, 60), REQUEST_CODE_EDIT_JOB);
                return;
              case R.id.viewHobby:
                  ScreenTracker.trackScreen("/user/about/edit/set/passionate");
                  boolean hobby = viewHobby.getmRightText().toString().equals(getString(R.string.value_no_set));
                  EditInfoDetailActivity.startActivityWithoutShowDialig(EditSelfInfoActivity.this,
                        getString(R.string.user_attribute_hobby), hobby ? "" : viewHobby.getmRightText().toString(), 60,
                        getString(R.string.user_attribute_hobby_desc),
                        getString(R.string.user_attribute_work_limit, 60), REQUEST_CODE_EDIT_HOBBY);
                return;
            case R.id.viewLanguage:
                ScreenTracker.trackScreen("/user/about/edit/set/languages");
                intent = new Intent(this, ModifyUserLanguageActivity.class);
                intent.putExtra(KEY_VALUE, viewLanguage.getmRightText().toString());
                // The displayed text is split into preselected entries, for example
                // "English/French" becomes {"English", "French"}.
                intent.putExtra(KEY_SELECTED_VALUES, viewLanguage.getmRightText().toString().split("/"));
                intent.putExtra(KEY_SELECT_ARRAY, getResources().getStringArray(R.array.languages));
                intent.putExtra("KEY_TITLE", getString(R.string.user_attribute_language));
                requestCode = REQUEST_CODE_EDIT_LANGUAGE;
                break;
            case R.id.viewIntroduction:
                ScreenTracker.trackScreen("/user/about/edit/set/description");
                intent = new Intent(this, EditInfoDetailActivity.class);
                intent.putExtra(KEY_DIALOG_TITLE, getString(R.string.user_attribute_introduce));
                intent.putExtra(KEY_PLACE_HOLDER,
                        getString(R.string.user_attribute_introduce_desc));
                intent.putExtra("KEY_TITLE", getString(R.string.user_attribute_introduce));
                requestCode = REQUEST_CODE_EDIT_INTRODUCTION;
                break;
            default:
                break;
        }
        // Only the language and introduction cases reach this point with a non-null intent.
        if (intent != null) {
            intent.putExtra(KEY_REQUEST_CODE, requestCode);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage gets the first look at every result; handle is true when it consumed the
        // result as a picker result.
        boolean handle =
                EasyImage.handleActivityResult(requestCode, resultCode, data, EditSelfInfoActivity.this, new EasyImageCallback() {
                    @Override
                    public void onImagePickerError(Exception e, EasyImage.ImageSource source) {

                    }

                    @Override
                    public void onImagePicked(File imageFile, EasyImage.ImageSource source) {
                        // Crops the picked image into tempPhotoFile; a false return shows the
                        // generic error toast.
                        boolean isSuccess = mImageFetcherManager.crop(imageFile, tempPhotoFile, null);
                        if (!isSuccess) {
                            ToastUtils.showToast(R.string.feedback_data_err);
                        }
                    }

                    @Override
                    public void onCanceled(EasyImage.ImageSource source) {
                        //Cancel handling, you might wanna remove taken photo if it was canceled
                        if (source == EasyImage.ImageSource.CAMERA) {
                            // A canceled camera shot can leave its photo file behind, so it is
                            // deleted here.
                            File photoFile = EasyImage.lastlyTakenButCanceledPhoto(AppContextHolder.context);
                            if (photoFile != null) {
                                photoFile.delete();
                            }
                        }
                    }
                });
        if (!handle) {
            // When request code 1003 returns RESULT_OK, the file at tempPhotoFile is decoded,
            // shown in the avatar view, and uploaded; a null bitmap stops the flow without
            // uploading.
            if (1003 == requestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    Bitmap bp = BitmapUtils.decodeBitmap(EditSelfInfoActivity.this, Uri.fromFile(tempPhotoFile));
                    if (bp != null) {
                        authorImg.setImageBitmap(bp);
                        updateImage();
                    }
                }
            } else {
                // Every other result, including canceled editor results, reloads the fields from
                // the cached login profile.
                loadUserProfile();
            }
        }

    }


    /**
     * Set by the upload's onSuccess and read by completeAction, which runs right after it.
     */
    private String mUploadedAvaUrl;

    /**
     * First fetches a Qiniu upload token, then uploads tempPhotoFile under an object name derived
     * from the uid. Each failure branch hides the loading indicator and shows the error message.
     * On success, the loading indicator is hidden before completeAction sends the new URL.
     */
    protected void updateImage() {
        showLoading();
        QiniuService.INSTANCE.requestTokenObject(new QiniuService.RequestQiniuTokenCallback() {
            @Override
            public void onSuccess(QiniuTokenObject qiniuTokenObject) {
                CtUserInfo userInfo = LoginInstance.getInstance().getUserInfo();
                // The uid read here becomes part of the object name for the upload.
                QiniuService.INSTANCE.asyncPutImage(QiniuService.getObjectName(userInfo.getUid()),
                        tempPhotoFile.getAbsolutePath(), new QiniuService.UploadCallback() {
                            @Override
                            public void onFailure(String errorMessage) {
                                hideLoading();
                                ToastUtils.showToast(errorMessage);
                            }

                            @Override
                            public void onSuccess(String result) {
                                hideLoading();
                                mUploadedAvaUrl = result;
                                completeAction();
                            }

                            @Override
                            public void onProgress(int progress) {
                                LogTrack.logDebug("progress" + progress);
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

    /**
     * Sends only the headPic field, so the other profile fields are not part of this request; the
     * result arrives in modiftUserInfoCallback.
     */
    public void completeAction() {
        Map<String, String> map = new HashMap<>();
        map.put("headPic", mUploadedAvaUrl);
        UserApi.modifyUserInfo(apiProxy, map);
    }
}
