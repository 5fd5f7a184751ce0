/*
 * Presenter for a trip-service editing screen: it owns one ServiceInfo that several sub-screens
 * edit in turn, and keeps that object in sync with the view. Each sub-screen is started for a
 * result under one of the type constants, and handleActivityResult copies the returned extras back
 * into the ServiceInfo and re-renders that section. Saving (commit, preview or draft) first
 * validates, then sets the online state and mSaveAction before calling ServiceApi; onProxyResult
 * routes the reply by API name, and handleSuccessResult uses mSaveAction to pick the next screen.
 * The main picture goes chooser, picked file, OSS token request, upload, then setBackPic.
 * attachView and initServiceInfo must run before any render, navigate or save call, since those
 * read mTripEditView and mServiceInfo without null checks.
 */
package com.tordetia.business.tripservice.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.tordetia.apiservice.OssTokenApi;
import com.tordetia.apiservice.ServiceApi;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.tripservice.CreateServiceSuccessActivity;
import com.tordetia.business.tripservice.EditTripHighLightActivity;
import com.tordetia.business.tripservice.ServiceDetailActivity;
import com.tordetia.business.tripservice.TripDemandInstructionActivity;
import com.tordetia.business.tripservice.TripDescriptionActivity;
import com.tordetia.business.tripservice.TripEditActivity;
import com.tordetia.business.tripservice.TripOtherInstructionActivity;
import com.tordetia.business.tripservice.TripPayInstructionFragment;
import com.tordetia.business.tripservice.model.CategoryInfo;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.proxy.ServiceFormProxy;
import com.tordetia.business.tripservice.ui.TripEditView;
import com.tordetia.business.user.ChooseCityActivity;
import com.tordetia.component.choicedialog.ChoiceDialog;
import com.tordetia.component.choicedialog.MultiItem;
import com.tordetia.component.para.proxy.ParaProxy;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.ImageFetcherManager;
import com.tordetia.util.CacheDirs;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.app.BaseActivity;
import com.lab.app.BaseFragment;
import com.lab.app.AppContextHolder;
import com.lab.logtrack.LogTrack;
import com.lab.mvp.presenter.Presenter;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.photopicker.EasyImage;
import com.lab.photopicker.EasyImageCallback;
import com.lab.utils.ToastUtils;
import com.lab.utils.imageupload.imp.OssService;
import com.lab.utils.imageupload.model.OssTokenObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MVP presenter for TripEditView and as the network callback for its own ApiProxy, so
 * every API reply it triggers comes back through onProxyResult.
 */
public class TripEditPresenter implements Presenter<TripEditView>, IProxyCallback {

    public static final String SERVICE_INFO_KEY = "service_info";
    /**
     * Request codes passed to startActivityForResult and matched again in handleActivityResult to
     * tell which sub-screen returned.
     */
    public static final int TITLE_TYPE = 1;
    public static final int LOCATION_TYPE = 2;
    public static final int HIGHLIGHT_TYPE = 3;
    public static final int DESCRIPTION_TYPE = 4;
    public static final int OTHER_INSTRUCTION_TYPE = 5;
    public static final int DEMAND_INSTRUCTION_TYPE=6;
    public static final int PAY_INSTRUCTION_TYPE = 7;

    /**
     * Recorded in mSaveAction just before commitServiceInfo is sent; handleSuccessResult reads it
     * to choose what happens after a successful save.
     */
    public static final int PREVIEW_ACTION = 1;
    public static final int DRAFT_ACTION = 2;
    public static final int COMMIT_ACTION = 3;


    /**
     * Built with this presenter as the callback, so both the commitServiceInfo and
     * getMobileOssToken replies arrive at onProxyResult and must be told apart by API name.
     */
    private ApiProxy mApiProxy = new ApiProxy(this);

    private TripEditView mTripEditView;

    private ServiceInfo mServiceInfo;


    /**
     * Only the most recent save sets this, and it is never reset. If two saves are in flight, each
     * reply is handled according to the last one started.
     */
    private int mSaveAction;


    /**
     * Initialised again with a fresh token before each upload in onProxyResult.
     */
    private OssService mOssService = new OssService();
    private ImageFetcherManager mImageFetcherManager;

    @Override
    public void attachView(TripEditView view) {
        mTripEditView = view;
        // The view's context is cast to BaseActivity, so a view hosted by any other context type
        // throws ClassCastException here.
        mImageFetcherManager = new ImageFetcherManager((BaseActivity) view.getContext(), ImageFetcherManager.Source.CREATE_SERVICE);
    }

    /**
     * A null argument is replaced by an empty ServiceInfo. The edit mode is stamped on either way,
     * and the same instance is returned so the caller and the presenter share one object.
     */
    public ServiceInfo initServiceInfo(ServiceInfo serviceInfo, TripEditActivity.ContentMode editMode) {

        this.mServiceInfo = serviceInfo;
        if (mServiceInfo == null) {
            mServiceInfo = new ServiceInfo();

        }
        mServiceInfo.setEditMode(editMode);

        return mServiceInfo;
    }

    /**
     * Pushes every section of the shared ServiceInfo to the view. Highlight and pay info go
     * through the public helpers, which other callers can also use to refresh just their section.
     */
    public void renderUi() {
        mTripEditView.renderTitle(mServiceInfo);
        mTripEditView.renderLocation(mServiceInfo);
        renderHighLight();
        mTripEditView.renderDescription(mServiceInfo);
        mTripEditView.renderMainPic(mServiceInfo);
        mTripEditView.renderOtherNotes(mServiceInfo);
        mTripEditView.renderDemands(mServiceInfo);
        renderPayInstruction();
    }


    /**
     * Hands the fragment to the city chooser so the picked location comes back through that
     * fragment's activity result.
     */
    public void navigateToSelectCity(BaseFragment fragment) {
        ChooseCityActivity.chooseLocation(fragment, LOCATION_TYPE, true);
    }

    public void navigateToHighLight(BaseActivity activity,Fragment fragment) {
        Intent intent = new Intent(activity, EditTripHighLightActivity.class);
        intent.putExtra("title", ResHelper.getString(R.string.trip_attribute_highlight));
        intent.putExtra("service_info", mServiceInfo);
        // The existing highlight string is split into a paragraph list only when it is non-empty;
        // otherwise the extra is left out and the editor gets no prior paragraphs.
        if (!TextUtils.isEmpty(mServiceInfo.getHighLight())) {
            intent.putExtra("para_key", ParaProxy.getInstance().getParaList(mServiceInfo.getHighLight()));
        }

        // Comparing ordinals here gives the same result as comparing the enum values themselves.
        // New-mode screens are tracked under the create path, and every other mode under the edit
        // path.
        if(mServiceInfo.getEditMode().ordinal() == TripEditActivity.ContentMode.NEW_MODE.ordinal()) {
            ScreenTracker.trackScreen("/insider/trips/create/set/highlights");
        } else {
            ScreenTracker.trackScreen("/insider/trips/edit/set/highlights");
        }



        // Started through the fragment, so the result comes back with request code HIGHLIGHT_TYPE
        // on the fragment side.
        fragment.startActivityForResult(intent, HIGHLIGHT_TYPE);
    }

    public void navigateToDescription(BaseActivity activity,Fragment fragment) {
        if(mServiceInfo.getEditMode().ordinal() == TripEditActivity.ContentMode.NEW_MODE.ordinal()) {
            ScreenTracker.trackScreen("/insider/trips/create/set/description");
        } else {
            ScreenTracker.trackScreen("/insider/trips/edit/set/description");
        }
        Intent intent = new Intent(activity, TripDescriptionActivity.class);

        // The ServiceInfo and the edit flag are only sent when a description already exists, so an
        // empty description opens the editor with no data passed.
        if (!TextUtils.isEmpty(mServiceInfo.getServiceDescript())) {
            intent.putExtra(SERVICE_INFO_KEY, mServiceInfo)
                    .putExtra("edit_mode", true);
        }
        fragment.startActivityForResult(intent, DESCRIPTION_TYPE);
    }

    public void navigateOtherInstruction(BaseActivity activity,Fragment fragment) {
        if(mServiceInfo.getEditMode().ordinal() == TripEditActivity.ContentMode.NEW_MODE.ordinal()) {
            ScreenTracker.trackScreen("/insider/trips/create/set/additional");
        } else {
            ScreenTracker.trackScreen("/insider/trips/edit/set/additional");
        }
        // Copies the page's edit mode onto the nested notes object before it is packed into the
        // intent, so the notes screen sees the same mode.
        mServiceInfo.otherNotes.setContentMode(mServiceInfo.getEditMode());
        Intent intent = TripOtherInstructionActivity.getOtherNotesIntent(activity, mServiceInfo.getOtherNotes(), true);
        fragment.startActivityForResult(intent, OTHER_INSTRUCTION_TYPE);
    }

    public void navigate2Demand(BaseActivity activity,Fragment fragment){
        if(mServiceInfo.getEditMode().ordinal() == TripEditActivity.ContentMode.NEW_MODE.ordinal()) {
            ScreenTracker.trackScreen("/insider/trips/create/set/booking");
        } else {
            ScreenTracker.trackScreen("/insider/trips/edit/set/booking");
        }
        Intent intent = new Intent(activity, TripDemandInstructionActivity.class);
        intent.putExtra("service_info", mServiceInfo);
        fragment.startActivityForResult(intent, DEMAND_INSTRUCTION_TYPE);
    }

    public void navigateToPayInstruction(BaseActivity activity) {
        if(mServiceInfo.getEditMode().ordinal() == TripEditActivity.ContentMode.NEW_MODE.ordinal()) {
            ScreenTracker.trackScreen("/insider/trips/create/set/price");
        } else {
            ScreenTracker.trackScreen("/insider/trips/edit/set/price");
        }
        // Price is edited in a fragment inside this activity rather than a separate activity, so
        // no request code is used. handleActivityResult has no branch for PAY_INSTRUCTION_TYPE;
        // the presenter itself is given to the fragment as its updater.
        TripPayInstructionFragment tripPayInstructionFragment = new TripPayInstructionFragment();
        tripPayInstructionFragment.setTripMainUpdater(TripEditPresenter.this);
        Bundle bundle = new Bundle();
        // Passed as Serializable in the fragment arguments, the same object other screens receive
        // through intent extras.
        bundle.putSerializable(SERVICE_INFO_KEY, mServiceInfo);
        tripPayInstructionFragment.setArguments(bundle);
        activity.openFragment(tripPayInstructionFragment, R.id.container, TripPayInstructionFragment.class.getName(), true);
    }

    /**
     * The title is stored before validation so isFormComplete checks the text currently on screen.
     * performInvalidAction reports whether the form may be sent; if not, nothing is sent. A commit
     * uses online state 1, and the loading dialog shown here is hidden in onProxyResult.
     */
    public void commitTrip(String title) {
        mServiceInfo.setName(title);
        ServiceFormProxy.InValidType inValidType = ServiceFormProxy.getInstance().isFormComplete(mServiceInfo);
        boolean isValid = mTripEditView.performInvalidAction(inValidType);
        if (isValid) {
            mTripEditView.showLoadingDialog();
            mServiceInfo.setOnlineState(1);
            mSaveAction = COMMIT_ACTION;
            ServiceApi.commitServiceInfo(mApiProxy, mServiceInfo);
        }
    }

    /**
     * Runs the same full validation as a commit but sends online state 2 and shows no loading
     * dialog. On success, handleSuccessResult opens the detail screen instead of closing this
     * page.
     */
    public void preview(String title) {
        mServiceInfo.setName(title);
        ServiceFormProxy.InValidType inValidType = ServiceFormProxy.getInstance().isFormComplete(mServiceInfo);
        boolean isValid = mTripEditView.performInvalidAction(inValidType);
        if (isValid) {

            mServiceInfo.setOnlineState(2);
            mSaveAction = PREVIEW_ACTION;
            ServiceApi.commitServiceInfo(mApiProxy, mServiceInfo);
        }
    }

    /**
     * Builds the exit menu from the service's state. Unsynced, check-failed, draft and checking
     * services get three items: save as draft, leave without saving, cancel. A checked service
     * gets only leave without saving and cancel. Any other state returns here without showing a
     * dialog or finishing the page.
     */
    public void onLeftPage(final String title) {
        String[] tip;
        if(mServiceInfo.isUnSync()) {
             tip = new String[]{ResHelper.getString(R.string.operation_save_as_draft),
                    ResHelper.getString(R.string.operation_save_no),ResHelper.getString(R.string.operation_cancel)};
        } else if(mServiceInfo.isChecked()) {
             tip = new String[]{ResHelper.getString(R.string.operation_save_no),
                    ResHelper.getString(R.string.operation_cancel)};
        } else if(mServiceInfo.isCheckFailed()) {
            tip = new String[]{ResHelper.getString(R.string.operation_save_as_draft),
                    ResHelper.getString(R.string.operation_save_no),ResHelper.getString(R.string.operation_cancel)};
        } else if(mServiceInfo.isDraft()) {
            tip = new String[]{ResHelper.getString(R.string.operation_save_as_draft),
                    ResHelper.getString(R.string.operation_save_no),ResHelper.getString(R.string.operation_cancel)};
        } else if(mServiceInfo.isChecking()) {
            tip = new String[]{ResHelper.getString(R.string.operation_save_as_draft),
                    ResHelper.getString(R.string.operation_save_no),ResHelper.getString(R.string.operation_cancel)};
        } else {
            return;
        }

        // Menu text comes from string resources, and only the save-as-draft entry is painted in
        // the theme colour; the string comparison below is how that entry is found.
        final ChoiceDialog choiceDialog = ChoiceDialog.getInstance();
        List<MultiItem> multiItemList = new ArrayList<>();
        for(String tipInfo:tip) {
            MultiItem multiItem = new MultiItem(tipInfo);
            if(tipInfo.equals(ResHelper.getString(R.string.operation_save_as_draft))) {
                multiItem.setColor(ResHelper.getThemeColor());
            } else {
                multiItem.setColor(ResHelper.getColor2(R.color.qiaomai_7c706e));
            }

            multiItemList.add(multiItem);
        }
        choiceDialog.setDialogMessageVisibility(false);
        choiceDialog.setDialogTitleVisibility(false);
        choiceDialog.setDialogMultiStyleSetting(multiItemList, new ChoiceDialog.DialogStyleMultiCallback() {
            @Override
            public boolean onMultiItemClick(MultiItem multiItem, int position) {

                // Positions depend on the list built above. In a three-item menu, 0 saves a draft
                // and 1 leaves. In the two-item menu for a checked service, 0 is the leave item,
                // so the else branch finishes the page, and 1 is cancel, which only dismisses.
                if (position == 0) {
                    if(mServiceInfo.isUnSync() ||
                            mServiceInfo.isCheckFailed() ||
                            mServiceInfo.isDraft() ||
                            mServiceInfo.isChecking()) {
                        mServiceInfo.setName(title);
                        // A draft checks only the title, not the full form; an empty title flags
                        // the TITLE error and sends nothing. A draft uses the same online state 2
                        // as a preview, and DRAFT_ACTION tells the success path to close the page.
                        if (TextUtils.isEmpty(mServiceInfo.getName())) {
                            mTripEditView.performInvalidAction(ServiceFormProxy.InValidType.TITLE);
                        } else {
                            mTripEditView.showLoadingDialog();
                            mServiceInfo.setOnlineState(2);
                            mSaveAction = DRAFT_ACTION;
                            ServiceApi.commitServiceInfo(mApiProxy, mServiceInfo);
                        }
                    } else {
                        mTripEditView.finishPage();
                    }
                } else if (position == 1) {
                    if(mServiceInfo.isUnSync() ||
                            mServiceInfo.isCheckFailed() ||
                            mServiceInfo.isDraft() ||
                            mServiceInfo.isChecking()) {
                        mTripEditView.finishPage();
                    }
                }
                // The dialog is dismissed for every choice, including cancel, which changes
                // nothing else.
                choiceDialog.dismiss();
                return true;
            }
        });
        mTripEditView.showDialogFragment(choiceDialog);


    }

    /**
     * 处理照相，相册选照片，location的回传
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true only when a location, highlight or description result was applied.
        // Other-instruction and demand results are applied too but fall through, like all other
        // codes, to the image picker and return false.
        if (requestCode == ChooseCityActivity.REQUEST_CHOOSE_LOCATION) {
            if (resultCode == Activity.RESULT_OK) {
                String countryName = data.getStringExtra("COUNTRY_NAME_KEY");
                String countryAbbr = data.getStringExtra("COUNTRY_ABBR_KEY");
                String cityAbbr = data.getStringExtra("CITY_ABBR_KEY");
                String cityName = data.getStringExtra("CITY_NAME_KEY");
                String address = data.getStringExtra("ADDRESS_KEY");
                // The country is stored as its abbreviation, while the city is stored both by name
                // and by abbreviation.
                mServiceInfo.setAddress(address);
                mServiceInfo.setCountry(countryAbbr);
                mServiceInfo.setCity(cityName);
                mServiceInfo.setCityAbbr(cityAbbr);
                mTripEditView.renderLocation(mServiceInfo);
                return true;
            }
        } else if (requestCode == HIGHLIGHT_TYPE) {
            if (resultCode == Activity.RESULT_OK) {
                List<CharSequence> highList = data.getCharSequenceArrayListExtra("para_key");
                List<CategoryInfo> categoryInfoList = data.getParcelableArrayListExtra("trip_tag_key");
                // The returned paragraphs are joined back into one string through
                // ParaProxy.outputPara, the inverse of the getParaList split used when opening the
                // editor. The category tags are replaced in the same step.
                mServiceInfo.setHighLight(
                        ParaProxy.getInstance().outputPara(highList));
                mServiceInfo.setCateList(categoryInfoList);
                renderHighLight();
                return true;
            }
        } else if (requestCode == DESCRIPTION_TYPE) {
            if (resultCode == Activity.RESULT_OK) {
                // Both the picture list and the text are replaced from the result, so a missing
                // extra overwrites the earlier value.
                mServiceInfo.setPic(data.getStringArrayListExtra("pic_list"));
                mServiceInfo.setServiceDescript(data.getStringExtra("desc"));
                mTripEditView.renderDescription(mServiceInfo);
                return true;
            }
        } else if (requestCode == OTHER_INSTRUCTION_TYPE) {
            if (resultCode == Activity.RESULT_OK) {
                // Each of the four note lists is converted separately into the single-string form
                // the notes object stores.
                List<CharSequence> safeTips = data.getCharSequenceArrayListExtra("safe_key");
                mServiceInfo.otherNotes.setServiceSafeTips(ParaProxy.getInstance().outputPara(safeTips));
                List<CharSequence> attentionTips = data.getCharSequenceArrayListExtra("attention_key");
                mServiceInfo.otherNotes.setServiceNotice(ParaProxy.getInstance().outputPara(attentionTips));

                List<CharSequence> clothTips = data.getCharSequenceArrayListExtra("cloth_key");
                mServiceInfo.otherNotes.setServiceWearTips(ParaProxy.getInstance().outputPara(clothTips));
                List<CharSequence> weatherTips = data.getCharSequenceArrayListExtra("weather_key");
                mServiceInfo.otherNotes.setUnexpectedWeather(ParaProxy.getInstance().outputPara(weatherTips));
                mTripEditView.renderOtherNotes(mServiceInfo);
            }
        } else if (requestCode == DEMAND_INSTRUCTION_TYPE && resultCode == Activity.RESULT_OK) {
                mServiceInfo.setMeetingPlace(data.getStringExtra("meetingPlace"));
                mServiceInfo.setLat(data.getStringExtra("latitude"));
                mServiceInfo.setLng(data.getStringExtra("longtitude"));
                mServiceInfo.setServiceTime(data.getStringExtra("duration"));
                mServiceInfo.setBestTime(data.getStringExtra("besttime"));
                mServiceInfo.setMinBuyerNum(data.getIntExtra("min_people", 0));
                mServiceInfo.setMaxbuyerNum(data.getIntExtra("max_people", 0));
                mServiceInfo.setPreOrderDays(data.getIntExtra("advance_day",1));
                mTripEditView.renderDemands(mServiceInfo);
        }
        // Reached for every result not returned above, so image-picker results are handled here
        // alongside all other request codes.
        EasyImage.handleActivityResult(requestCode, resultCode, data, mTripEditView.getContext(), new EasyImageCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source) {

            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source) {
                // The picked image is shown at once from the decoded bitmap while the upload
                // starts. tempPhotoFile is overwritten with the picked file, which is the file the
                // upload reads later.
                if (imageFile!=null&&!TextUtils.isEmpty(imageFile.getAbsolutePath())) {
                    ImageLoader.getInstance().loadImage(Uri.fromFile(imageFile).toString(),new SimpleImageLoadingListener(){
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            mTripEditView.renderMainPic(loadedImage);
                        }
                    });
                    tempPhotoFile = imageFile;
                    uploadImage();
                }
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source) {
                // remove the photo taken by the camera when picking was canceled

                if (source == EasyImage.ImageSource.CAMERA) {
                    // Deletes the camera's leftover file so a cancelled shot does not stay in
                    // storage.
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(AppContextHolder.context);
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
        return false;
    }

    /**
     * Only asks for an OSS token; the upload itself starts in onProxyResult once the token
     * arrives, and the loading dialog shown here is hidden there.
     */
    private void uploadImage() {
        mTripEditView.showLoadingDialog();
      OssTokenApi.getMobileOssToken(mApiProxy);
    }

    private File tempPhotoFile;

    public void chooseMainImagePic(Fragment fragment) {
        // The temp file only gates opening the chooser; onImagePicked replaces it with the file
        // actually chosen.
        tempPhotoFile = CacheDirs.getTempImageFile(AppContextHolder.context);
        if(tempPhotoFile!=null) EasyImage.openChooser(fragment, "", true);
    }

    public void renderPayInstruction() {
        mTripEditView.renderPayInfo(mServiceInfo);
    }

    public void renderHighLight() {
        mTripEditView.renderHighLight(mServiceInfo);
    }

    @Override
    public void detachView() {
        // Upload callbacks can finish after this and therefore check for a null view before using
        // it.
        mTripEditView = null;
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        // Every reply is cast to CtApiResponse and routed by its API name; the method always
        // returns false.
        CtApiResponse response = (CtApiResponse) result.getData();
        if ("getMobileOssToken".equals(response.getApiName())) {
            if (response.isResponseNormal()) {
                if (response.result instanceof OssTokenObject) {
                    OssTokenObject ossTokenObject = (OssTokenObject) response.result;
                    mOssService.initOss(ossTokenObject);
                    // The object key is built from the logged-in user's id and the picked file,
                    // and the file is uploaded from its absolute path.
                    mOssService.uploadImage(OssService.generateObjectKey(LoginInstance.getInstance().getUserInfo().getUid(), tempPhotoFile), tempPhotoFile.getAbsolutePath(), new OssService.UploadCallback() {
                        @Override
                        public void onFailure(String errorMessage) {
                            if (mTripEditView == null) return;
                            mTripEditView.hideLoadingDialog();
                        }

                        @Override
                        public void onSuccess(String url) {
                            // The uploaded URL is stored before the view check, so the service
                            // keeps the new picture even if the view was detached meanwhile.
                            mServiceInfo.setBackPic(url);
                            if (mTripEditView == null) return;
                            mTripEditView.hideLoadingDialog();
                            mTripEditView.renderMainPic(mServiceInfo);
                        }

                        @Override
                        public void onProgress(int progress) {
                            LogTrack.logDebug("progress" + progress);
                        }
                    });
                }
            } else {
                // A failed token request ends the upload flow: the dialog is hidden, and the
                // server message is shown only when non-empty.
                mTripEditView.hideLoadingDialog();
                if (!TextUtils.isEmpty(response.msg))
                    ToastUtils.showToast(response.msg);
            }
        } else if ("commitServiceInfo".equals(response.getApiName())) {
            // The dialog is hidden for both outcomes; after a preview, which showed none, this
            // does nothing visible.
            mTripEditView.hideLoadingDialog();
            if (response.isResponseNormal()) {
                if (response.result instanceof ServiceInfo) {
                    ServiceInfo serviceInfo = (ServiceInfo) response.result;
                    // The server-returned id is copied onto the shared object, so mServiceInfo now
                    // carries the id the server assigned.
                    mServiceInfo.setSid(serviceInfo.getSid());
                    handleSuccessResult(serviceInfo);
                }
            } else {
                if (!TextUtils.isEmpty(response.msg))
                    ToastUtils.showToast(response.msg);
            }
        }
        return false;
    }

    /**
     * Does nothing, not even the broadcast, when the view has no context. Otherwise it sends the
     * status-changed local broadcast and then acts on mSaveAction: a commit opens the success
     * screen and closes this page, a draft just closes it, and a preview opens the detail screen
     * for the returned id while this page stays open.
     */
    private void handleSuccessResult(ServiceInfo serviceInfo) {
        Context context = mTripEditView.getContext();
        if (null != context) {
            LocalBroadcastManager.getInstance(AppContextHolder.context)
                    .sendBroadcast(new Intent("ct_trip_service_status_changed"));
            if (mSaveAction == COMMIT_ACTION) {
                Intent intent = new Intent(context, CreateServiceSuccessActivity.class);
                context.startActivity(intent);
                mTripEditView.finishPage();
            } else if (mSaveAction == DRAFT_ACTION) {
                mTripEditView.finishPage();
            } else if (mSaveAction == PREVIEW_ACTION) {
                ScreenTracker.trackScreen("/insider/trips/preview");
                ServiceDetailActivity.startFinder(context, serviceInfo.getSid(), 3);
            }

        }

    }
}
