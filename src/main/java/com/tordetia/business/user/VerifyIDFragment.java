/*
 * Collects an identity document for a trip service: the user picks a document type from a menu,
 * then picks or takes a photo, which is uploaded to Qiniu storage, and submits the resulting URL
 * with the type. Every server reply arrives in onProxyResult through the ApiProxy. There, a
 * successful uploadCreditInfo reply leads to a commitServiceInfo call with online state 1, and
 * that reply opens a success screen. Returning from that screen with RESULT_OK sends the user to
 * the first home tab and closes the activity. The top bar's skip action commits the service with
 * online state 2 instead, which goes straight to the home tab. picUrl and type are the shared
 * state that submit requires; both start null.
 */
package com.tordetia.business.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.ServiceApi;
import com.tordetia.apiservice.UserApi;
import com.tordetia.business.home.IndexActivity;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.tripservice.model.FormType;
import com.tordetia.business.tripservice.model.SelectMenu;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.proxy.ServiceFormProxy;
import com.tordetia.business.tripservice.ui.SelectMenuFragment;
import com.tordetia.business.user.identity.ImageBitmap;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.SubmitSuccessLauncher;
import com.lab.app.AppContextHolder;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.logtrack.LogTrack;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.photopicker.EasyImage;
import com.lab.photopicker.EasyImageCallback;
import com.lab.utils.BitmapUtils;
import com.lab.utils.DimenUtils;
import com.lab.utils.ImageLoaderUtils;
import com.lab.utils.ToastUtils;
import com.lab.utils.imageupload.imp.QiniuService;
import com.lab.utils.imageupload.model.QiniuTokenObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the callback of its own ApiProxy, so every API call this fragment makes reports
 * back through onProxyResult.
 */
public class VerifyIDFragment extends CustomUiFragment implements IProxyCallback {
    /**
     * Request code for the success screen launched after a commit with online state 1;
     * onActivityResult matches it before handing results to the image picker.
     */
    private static final int REQUEST_CODE_ID_SUCCESS = 1;
    /**
     * Document type codes sent to the server: menu position 0 maps to "1" and any other position
     * maps to "2".
     */
    private static final String TYPE_IDCARD = "1";
    private static final String TYPE_PASSPORT = "2";

    @Bind(R.id.v1)
    View mStep1;
    @Bind(R.id.v2)
    View mStep2;
    @Bind(R.id.v3)
    View mStep3;
    @Bind(R.id.il_id_type)
    ItemLayout mIdTypeLayout;
    @Bind(R.id.iv_id_pic)
    ImageView mIdPic;

    /**
     * Built with this fragment as its callback, so replies to both uploadIdCard and
     * commitServiceInfo come back to onProxyResult.
     */
    private ApiProxy mApiProxy = new ApiProxy(this);
    private ServiceInfo mServiceInfo;

    /**
     * Set only when the image upload succeeds, so submit refuses until then; a later photo
     * overwrites it.
     */
    private String picUrl;
    private String type;

    /**
     * Filled in initData; chooseIdType depends on its order because a menu key is an index into
     * this array.
     */
    private String[] idTypes;

    /**
     * Only the service info is stored in the arguments, under "service_info", which onCreateView
     * reads back.
     */
    public static VerifyIDFragment newInstance(ServiceInfo serviceInfo, CtUserInfo mUserInfo) {
        VerifyIDFragment verifyIDFragment = new VerifyIDFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("service_info", serviceInfo);
        verifyIDFragment.setArguments(bundle);
        return verifyIDFragment;
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.middleText = getString(R.string.trip_operation_profile_title_1);
        config.rightAreaStyle = CustomUiConfig.AreaStyle.TEXT_STYLE;
        config.rightText = getString(R.string.operation_skip);
        return config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_verify_id);
        if (getArguments() != null) {
            // If no arguments were set, mServiceInfo stays null, and skipping then does nothing.
            mServiceInfo = (ServiceInfo) getArguments().getSerializable("service_info");
        }
        return view;
    }

    @Override
    public void initView() {
        // Binding has to come before the colour calls below, because the bound views are null
        // until then.
        ButterKnife.bind(this, getView());
        mStep1.setBackgroundColor(ResHelper.getPrimaryColor());
        mStep2.setBackgroundColor(ResHelper.getPrimaryColor());
        mStep3.setBackgroundColor(ResHelper.getPrimaryColor());
    }

    @Override
    public void initData() {
        // Position 0 is the ID document and position 1 is the passport, matching the type mapping
        // in onSelect.
        idTypes = new String[]{getString(R.string.user_attribute_id_document), getString(R.string.user_attribute_id_document_type_value_passport)};
    }

    @OnClick(R.id.il_id_type)
    public void chooseIdType() {
        SelectMenuFragment selectMenuFragment = new SelectMenuFragment();
        final List<SelectMenu> selectMenuList = new ArrayList<>();
        for (int i = 0; i < idTypes.length; i++) {
            SelectMenu selectMenu = new SelectMenu();
            // The key is the array index as text and is parsed back in onSelect; for example,
            // choosing the passport gives key "1", so index 1 sets type to "2".
            selectMenu.key = String.valueOf(i);
            selectMenu.value = idTypes[i];
            selectMenuList.add(selectMenu);
        }
        selectMenuFragment.setTitle(getString(R.string.user_attribute_id_document_type));
        selectMenuFragment.setSelectMenuList(selectMenuList);
        showDialogFragment(selectMenuFragment);

        selectMenuFragment.setResultListener(new SelectMenuFragment.OnDataSelectBackListener() {
            @Override
            public void onSelect(SelectMenu selectMenu) {
                int index = Integer.parseInt(selectMenu.key);
                if (index == 0) {
                    type = TYPE_IDCARD;
                } else {
                    type = TYPE_PASSPORT;
                }
                // The same index shows the chosen label in the layout's right text.
                mIdTypeLayout.setmRightText(selectMenuList.get(index).value);
            }
        });
    }

    @OnClick(R.id.fl_id_pic)
    public void uploadIdPic() {
        // The picked or captured image comes back later through onActivityResult and
        // EasyImage.handleActivityResult.
        EasyImage.openChooser(this, "", true);

    }

    /**
     * Uses the remote URL when one is set and the in-memory bitmap otherwise; right after a pick
     * the upload is still running, so the bitmap is shown.
     */
    public void setImage(ImageView imageView, ImageBitmap imageBitmap) {
        if (TextUtils.isEmpty(imageBitmap.getUrl())) {
            imageView.setImageBitmap(imageBitmap.getBitmap());
        } else {
            ImageLoaderUtils.displayPlaceholder(imageBitmap.getUrl(), imageView, null);
        }
    }

    @OnClick(R.id.tv_btn_submit)
    public void submit() {
        // Checks the photo before the type; a missing type marks the type row invalid instead of
        // showing a toast.
        if (TextUtils.isEmpty(picUrl)) {
            ToastUtils.showToast(getString(R.string.trip_operation_profile_id_desc_2));
            return;
        }
        if (TextUtils.isEmpty(type)) {
            DimenUtils.markInvalid(mIdTypeLayout);
            return;
        }
        // The server reply is handled in onProxyResult.
        UserApi.uploadIdCard(mApiProxy, picUrl, type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked first so the success screen's result is not passed on to EasyImage.
        if (REQUEST_CODE_ID_SUCCESS == requestCode && resultCode == Activity.RESULT_OK) {
            IndexActivity.gotoTab(getActivity(), 0);
            getActivity().finish();
            return;
        }

        EasyImage.handleActivityResult(requestCode, resultCode, data, getHostActivity(), new EasyImageCallback() {
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source) {
                // If decoding returns null, nothing is uploaded and the preview stays as it was.
                Bitmap bp = BitmapUtils.decodeBitmap(getHostActivity(), Uri.fromFile(imageFile));
                if (null != bp) {
                    final ImageBitmap imageBitmap = new ImageBitmap();
                    imageBitmap.setBitmap(bp);
                    // The upload starts before the preview is set, and it sets the URL on the same
                    // ImageBitmap only when it finishes.
                    uploadBitmap(imageBitmap, imageFile);
                    setImage(mIdPic, imageBitmap);
                }
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source) {
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source) {
                //Cancel handling, you might wanna remove taken photo if it was canceled
                if (source == EasyImage.ImageSource.CAMERA) {
                    // A photo taken and then canceled from the camera is removed so it does not
                    // stay in storage.
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(AppContextHolder.context);
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    public void uploadBitmap(final ImageBitmap imageBitmap, final File file) {
        // The loading indicator is hidden on every callback path: token failure, upload success,
        // upload failure and any progress report.
        showLoading();
        QiniuService.INSTANCE.requestTokenObject(new QiniuService.RequestQiniuTokenCallback() {
            @Override
            public void onSuccess(QiniuTokenObject qiniuTokenObject) {
                CtUserInfo userInfo = LoginInstance.getInstance().getUserInfo();
                // The object name is derived from the logged-in user's uid, and the local file
                // path is uploaded asynchronously.
                QiniuService.INSTANCE.asyncPutImage(QiniuService.getObjectName(userInfo.getUid()), file.getAbsolutePath(), new QiniuService.UploadCallback() {
                    @Override
                    public void onSuccess(String s) {
                        // The returned string becomes the picture URL used by submit and by
                        // setImage.
                        picUrl = s;
                        imageBitmap.setUrl(s);
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String s) {
                        ToastUtils.showToast(getString(R.string.feedback_upload_fail));
                        hideLoading();
                    }

                    @Override
                    public void onProgress(int i) {
                        LogTrack.logDebug("progress" + i);
                        // Hides the loading indicator as soon as the first progress report
                        // arrives, before the upload has finished.
                        hideLoading();
                    }
                });
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showToast(errorMsg);
                hideLoading();
            }
        });
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> proxyResult) {
        // Replies that arrive after the fragment is detached are ignored; every path returns
        // false.
        if (!isAdded()) {
            return false;
        }
        CtApiResponse response = (CtApiResponse) proxyResult.getData();
        if (response.isResponseNormal()) {
            if ("uploadCreditInfo".equals(response.getApiName())) {
                // Marks the service online (state 1) before committing it and locally sets the
                // user's ID check status to 0.
                mServiceInfo.setOnlineState(1);
                ServiceApi.commitServiceInfo(mApiProxy, mServiceInfo);
                LoginInstance.getInstance().getUserInfo().setIdCheckStatus(0);
            }

            // On a commit reply, copies the server-assigned sid, broadcasts a status change and
            // then branches on online state: 1 opens the success screen, while any other value,
            // such as 2 from skip, goes home.
            if ("commitServiceInfo".equals(response.getApiName()) && response.result instanceof ServiceInfo) {
                ServiceInfo serviceInfoResult = (ServiceInfo) response.result;
                mServiceInfo.setSid(serviceInfoResult.getSid());
                Context context = AppContextHolder.context;
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ct_trip_service_status_changed"));
                if (mServiceInfo.getOnlineState() == 1) {
                    SubmitSuccessLauncher.launchTripSubmitSuccess(this, REQUEST_CODE_ID_SUCCESS);
                } else {
                    IndexActivity.gotoTab(getActivity(), 0);
                    getActivity().finish();
                }
            }
        }
        return false;
    }

    @Override
    public void onTopbarRightPress() {
        // Skip acts only when service info exists and its status is unsynced, check failed, draft
        // or checking; any other status ignores the press.
        if (null != mServiceInfo
                && (mServiceInfo.isUnSync()
                || mServiceInfo.isCheckFailed()
                || mServiceInfo.isDraft()
                || mServiceInfo.isChecking())) {

            boolean isTitleComplete = ServiceFormProxy.getInstance().isFormComplete(mServiceInfo,
                    FormType.TITLE);
            // When the title form is incomplete, the press does nothing and no message is shown.
            if (isTitleComplete) {
                showLoading();
                mServiceInfo.setOnlineState(2);
                ServiceApi.commitServiceInfo(mApiProxy, mServiceInfo);
            }
        }
    }
}
