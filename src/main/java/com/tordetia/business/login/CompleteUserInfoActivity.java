/*
 * Lets a logged-in user add an avatar and a location, then sends them on to the home screen.
 * Tapping the photo opens an image chooser, and the picked image is passed with a temp file to the
 * crop helper. When result 1003 returns OK, the temp file is decoded, shown and uploaded to Qiniu,
 * and the returned URL is kept. Submitting sends that URL through the proxy registered in
 * onCreate. On success it updates the cached user and the Rong IM cache, then replaces the task
 * with the index screen.
 */
package com.tordetia.business.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.UserApi;
import com.tordetia.business.home.IndexActivity;
import com.tordetia.business.user.ChooseCityActivity;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.service.R;
import com.tordetia.util.CacheDirs;
import com.tordetia.util.ImageFetcherManager;
import com.lab.app.AppContextHolder;
import com.lab.app.BaseActivity;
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
 * 完善用户信息
 */
public class CompleteUserInfoActivity extends BaseActivity {

    public static final int REQUEST_COMPLETE_USER = 0x01;
    /**
     * Built in onCreate only when cached user info exists at that moment; otherwise it stays null.
     */
    private ApiProxy apiProxy;
    @Bind(R.id.user_photo)
    public CircleImageView userPhoto;
    @Bind(R.id.ct_location)
    public TextView userLocation;
    @Bind(R.id.tvDisplay)
    public TextView tvDisplay;

    /**
     * Set only by the upload success callback; while it is empty, verifyInput refuses to submit.
     */
    private String mUploadedAvaUrl;
    /**
     * Set at the start of updateImage and cleared by either upload callback, so submitting waits
     * for a running upload.
     */
    private boolean mIsUpLoading = false;

    /**
     * Recreated on each photo tap; it is the crop target and later the file that is decoded and
     * uploaded.
     */
    private File tempPhotoFile;

    private ImageFetcherManager mImageFetcherManager = new ImageFetcherManager(this, ImageFetcherManager.Source.SELF_INFO_SELECT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_complete_user_info);

        ButterKnife.bind(this);

        CtUserInfo ctUserInfo = LoginInstance.getInstance().getUserInfo();
        if (ctUserInfo != null) {
            // Ties the "modifyUserInfo" request sent by completeAction to the handlers in
            // callBack.
            apiProxy = ProxyBuilder.create().register("modifyUserInfo", callBack).build();
            tvDisplay.setText(getString(R.string.other_hello, ctUserInfo.getNick()));
        }

    }

    @OnClick(R.id.ct_location)
    public void chooseLocation() {
        ChooseCityActivity.chooseLocation(this, REQUEST_COMPLETE_USER, false);
    }

    @OnClick(R.id.user_photo)
    public void choosePhoto() {
        selectPhoto();
    }

    private void selectPhoto() {
        tempPhotoFile = CacheDirs.getTempImageFile(AppContextHolder.context);
        // Without a temp file the chooser is not opened, so the crop and upload steps never run
        // for that tap.
        if (tempPhotoFile != null) {
            EasyImage.openChooser(this, "", true);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed on key release and treated as skipping, so the user goes to the index
        // screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            skipCompleteInfo();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @OnClick(R.id.tvPass)
    public void skipCompleteInfo() {
        LogTrack.logErrorWithTag("LoginActivity", "jump index");
        Intent intent = new Intent(this, IndexActivity.class);
        // 关闭自己以前的
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.ct_complete)
    public void completeAction() {
        // On failure, verifyInput has already marked the view or shown a toast, so nothing is sent
        // and no loading is shown.
        if (verifyInput()) {
            showLoading();

            Map<String, String> params = new HashMap<String, String>();
            // Only the avatar URL is sent; the chosen location is checked but not included in the
            // request.
            params.put("headPic", mUploadedAvaUrl);
            UserApi.modifyUserInfo(apiProxy, params);
        }
    }

    private IProxyCallback callBack = new TypedProxyCallback() {
        @Override
        public void doPreWork(CtApiResponse response) {
            // Runs before the success or failure handler and hides the loading shown by
            // completeAction.
            hideLoading();
        }

        @Override
        public boolean onFaild(CtApiResponse response) {

            if (response != null && !TextUtils.isEmpty(response.msg)) {
                ToastUtils.showToast(response.msg);
            }

            return super.onFaild(response);
        }



        @Override
        public boolean onSuccess(Object response, CtApiResponse data) {
            // Stores the new avatar URL on the cached user and refreshes Rong IM's entry for this
            // uid, so chat shows the new picture. It then saves the user through
            // LoginInstance.update.
            CtUserInfo user = LoginInstance.getInstance().getUserInfo();

            user.setHeadPic(mUploadedAvaUrl);
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(user.getUid(),
                    user.getNick(), Uri.parse(user.getHeadPic())));
            LoginInstance.getInstance().update(CompleteUserInfoActivity.this, user, false);

            // 执行 后跳转
            finish();
            LogTrack.logErrorWithTag("LoginActivity", "jump index");
            Intent intent = new Intent(CompleteUserInfoActivity.this, IndexActivity.class);

            // 关闭自己以前的
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return super.onSuccess(response, data);
        }

    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to EasyImage first; its callbacks handle what the chooser
        // returns.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new EasyImageCallback() {

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source) {
            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source) {

                // A false return means no crop took place, so the user sees a data error and the
                // avatar stays unchanged.
                boolean fromSelect = mImageFetcherManager.crop(imageFile, tempPhotoFile, null);
                if (!fromSelect) {
                    ToastUtils.showToast(R.string.feedback_data_err);
                }
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source) {
                // remove the taken photo if the camera was canceled
                if (source == EasyImage.ImageSource.CAMERA) {
                    // Only a canceled camera capture leaves a file behind; it is deleted so temp
                    // photos do not pile up.
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(AppContextHolder.context);
                    if (photoFile != null) {
                        photoFile.delete();
                    }
                }
            }

        });

        // A missing temp file or an undecodable image leaves bp null. That shows the upload-failed
        // toast and skips the upload.
        if (1003 == requestCode && resultCode == RESULT_OK) {
            Bitmap bp = null;
            if (tempPhotoFile != null) {
                bp = BitmapUtils.decodeBitmap(this, Uri.fromFile(tempPhotoFile));
            }

            if (bp == null) {
                ToastUtils.showToast(getString(R.string.feedback_upload_fail));
            } else {
                // 获取到头像后, 上传去后台
                userPhoto.setImageBitmap(bp);
                // The preview appears before the upload finishes; submitting still waits for
                // mUploadedAvaUrl.
                updateImage();
            }

        }


        if (requestCode == ChooseCityActivity.REQUEST_CHOOSE_LOCATION && resultCode == Activity.RESULT_OK) {
            String countryName = data.getStringExtra("COUNTRY_NAME_KEY");
            String countryAbbres = data.getStringExtra("COUNTRY_ABBR_KEY");
            String cityAbbres = data.getStringExtra("CITY_ABBR_KEY");
            String cityName = data.getStringExtra("CITY_NAME_KEY");
            String address = data.getStringExtra("ADDRESS_KEY");
            // Only the address is displayed, and that text is what verifyInput checks as the
            // location.
            userLocation.setText(address);
        }
    }

    /**
     * Works in two steps. It first requests a Qiniu token, then uploads the temp file under an
     * object name built from the user's uid. On success it stores the URL and sets RESULT_OK.
     */
    protected void updateImage() {
        mIsUpLoading = true;
        showLoading();
        QiniuService.INSTANCE.requestTokenObject(new QiniuService.RequestQiniuTokenCallback() {
            @Override
            public void onSuccess(QiniuTokenObject qiniuTokenObject) {
                // The loading view is hidden as soon as the token arrives, so the upload itself
                // runs in the background. During that time mIsUpLoading blocks submission.
                hideLoading();
                CtUserInfo userInfo = LoginInstance.getInstance().getUserInfo();
                QiniuService.INSTANCE.asyncPutImage(QiniuService.getObjectName(userInfo.getUid()),
                        tempPhotoFile.getAbsolutePath(),
                        new QiniuService.UploadCallback() {
                            @Override
                            public void onFailure(String errorMessage) {
                                mIsUpLoading = false;
                                ToastUtils.showToast(errorMessage);
                            }

                            @Override
                            public void onSuccess(String url) {
                                mUploadedAvaUrl = url;
                                mIsUpLoading = false;
                                setResult(Activity.RESULT_OK);
                            }

                            @Override
                            public void onProgress(int percent) {
                                LogTrack.logDebug("progress" + percent);
                            }
                        });
            }

            @Override
            public void onFailed(String errorMessage) {
                hideLoading();
            }
        });
    }

    /**
     * Checks run in order: avatar URL, then upload flag, then location text, and the first failure
     * returns false. For example, with an avatar uploaded and no location chosen, userLocation is
     * marked and the result is false.
     */
    private boolean verifyInput() {
        if (TextUtils.isEmpty(mUploadedAvaUrl)) {
            DimenUtils.markInvalid(userPhoto);
        } else if (mIsUpLoading) {
            ToastUtils.showToast("正在上传图片");
        } else if (TextUtils.isEmpty(userLocation.getText().toString())) {
            DimenUtils.markInvalid(userLocation);
        } else {
            return true;
        }

        return false;
    }
}
