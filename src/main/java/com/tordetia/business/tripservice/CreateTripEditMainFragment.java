/*
 * Drives the main page for creating or editing a trip service. It shows one row per form section,
 * colours each row's icon by whether ServiceFormProxy judges that section complete, and opens a
 * sub-page for editing each one. Every sub-page gets the single ServiceInfo taken from the
 * arguments, and an RxBus listener repaints a section whenever a ServiceChangeEvent names it. On
 * start it asks the server for the user's basic info. Commit, preview and save-as-draft all send
 * the ServiceInfo through ServiceApi.commitServiceInfo, and onProxyResult routes each reply by API
 * name, using mSaveAction to choose the follow-up after a successful save.
 */
package com.tordetia.business.tripservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.apiservice.ServiceApi;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.setting.SubmitSuccessActivity;
import com.tordetia.business.setting.model.SubmitSuccessModel;
import com.tordetia.business.tripservice.event.ServiceChangeEvent;
import com.tordetia.business.tripservice.model.FormType;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.proxy.ServiceFormProxy;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.business.user.ChooseCityActivity;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.business.webview.H5UrlMaker;
import com.tordetia.business.webview.proxy.WebViewProxy;
import com.tordetia.component.choicedialog.ChoiceDialog;
import com.tordetia.component.choicedialog.MultiItem;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.tracking.ScreenTracker;
import com.tordetia.util.SubmitSuccessLauncher;
import com.lab.app.AppContextHolder;
import com.lab.app.BaseActivity;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.jumper.FragmentReplacer;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.rx.bus.RxBus;
import com.lab.utils.DimenUtils;
import com.lab.utils.ImageLoaderUtils;
import com.lab.utils.ListUtils;
import com.lab.utils.ToastUtils;
import com.lab.utils.photo.PhotoPickerLauncher;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Receives every network reply sent through mApiProxy in onProxyResult, acting as its
 * IProxyCallback.
 */
public class CreateTripEditMainFragment extends CustomUiFragment implements IProxyCallback {
    /**
     * Values for mSaveAction. They record which of the three save paths sent the pending
     * commitServiceInfo call, so handleSuccessResult can pick the right follow-up.
     */
    public static final int COMMIT_ACTION = 3;
    public static final int PREVIEW_ACTION = 1;
    public static final int DRAFT_ACTION = 2;

    /**
     * Request code handed to SubmitSuccessLauncher when the user is not fully validated;
     * REQUEST_IMAGE_CODE below tags the photo picker launch and is matched in onActivityResult.
     */
    public static final int REQUEST_CODE_COMPLETE_POP = 3;
    public static final int REQUEST_IMAGE_CODE = 1;

    /**
     * Built with this fragment as its callback, so every request sent through it returns to
     * onProxyResult.
     */
    private ApiProxy mApiProxy = new ApiProxy(this);
    /**
     * Flipped by setAgree on each tap. It starts true, and while it is true a tap paints the agree
     * icon green and enables the commit button.
     */
    private boolean isAgree = true;
    public static final String EDIT_KEY = "edit";

    /**
     * Results of checkUserInfo, tested in this order: basic info unfinished, then the mobile bit,
     * then ID check status 2 or 3, otherwise all passed. The value -1 means no user info has
     * arrived yet.
     */
    public static final int TYPE_VALIDATE_BASIC_INFO = 0;
    public static final int TYPE_VALIDATE_MOBILE = 1;
    public static final int TYPE_VALIDATE_ID = 2;
    public static final int TYPE_VALIDATE_ALL = 3;
    /**
     * Set just before each commitServiceInfo call and read when the reply succeeds; a later save
     * overwrites it.
     */
    private int mSaveAction;

    @Bind(R.id.il_trip_title)
    ItemLayout tripTitleLayout;
    @Bind(R.id.il_trip_location)
    ItemLayout tripLocationLayout;
    @Bind(R.id.il_trip_price)
    ItemLayout tripPriceLayout;
    @Bind(R.id.il_trip_desc)
    ItemLayout tripDescLayout;
    @Bind(R.id.il_trip_cates)
    ItemLayout tripCatesLayout;
    @Bind(R.id.il_trip_other)
    ItemLayout tripOtherLayout;
    @Bind(R.id.agree_icon)
    IconTextView agreeIcon;
    @Bind(R.id.tv_agree_term)
    TextView tvAgreeTerm;
    @Bind(R.id.commit)
    TextView tvCommit;
    @Bind(R.id.full_content)
    LinearLayout mFullContent;
    @Bind(R.id.scroll_view)
    ScrollView mScrollView;

    @Bind(R.id.main_pic)
    ImageView mMainPic;
    @Bind(R.id.main_pic_icon)
    IconTextView mMainPicIcon;
    @Bind(R.id.main_pic_layout)
    FrameLayout mMainPicLayout;

    /**
     * Stays NEW_MODE unless the arguments carry service_mode set to true. It only changes the top
     * bar title.
     */
    private TripEditActivity.ContentMode contentMode = TripEditActivity.ContentMode.NEW_MODE;
    /**
     * The same instance is passed to every sub-page this fragment opens, and it is updated in
     * place by onActivityResult and onProxyResult.
     */
    private ServiceInfo mServiceInfo;
    /**
     * Filled by the checkBasicUserInfo reply. It stays null until then, which makes checkUserInfo
     * return -1.
     */
    private CtUserInfo userInfo;


    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    /**
     * RxBus subscription for section changes. It is replaced in onCreateView and released in
     * onDestroy.
     */
    private Subscription subscription;

    /**
     * Stores only service_info. Fragments built here therefore start in NEW_MODE, because
     * getBoolean falls back to false when service_mode is absent.
     */
    public static CreateTripEditMainFragment newInstance(ServiceInfo serviceInfo) {
        CreateTripEditMainFragment tripEditMainFragment = new CreateTripEditMainFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("service_info", serviceInfo);
        tripEditMainFragment.setArguments(bundle);
        return tripEditMainFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            // A missing key yields false, which keeps NEW_MODE.
            boolean isEditSceneMode = data.getBoolean("service_mode", false);

            if (isEditSceneMode) {
                contentMode = TripEditActivity.ContentMode.EDIT_MODE;
            }
            if (data.containsKey("service_info")) {
                mServiceInfo = (ServiceInfo) data.getSerializable("service_info");
            }
        }
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        // Reads contentMode, so the title reflects the arguments only once onCreate has run.
        if (contentMode.equals(TripEditActivity.ContentMode.EDIT_MODE)) {
            config.middleText = getResources().getString(R.string.operation_edit);
        } else {
            config.middleText = getResources().getString(R.string.trip_operation_create);
        }
        config.leftText = getString(R.string.back_icon);
        config.rightText = getString(R.string.operation_preview);
        config.rightAreaStyle = CustomUiConfig.AreaStyle.TEXT_STYLE;

        return config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.page_create_trip);

        // The view can be built more than once while the fragment lives. Dropping the earlier
        // subscription first keeps a single listener, so each event repaints once.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // The bus carries any object. Only ServiceChangeEvent instances are acted on; everything
        // else is ignored.
        subscription = RxBus.getInstance().toObservable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof ServiceChangeEvent) {
                            ServiceChangeEvent event = (ServiceChangeEvent) o;
                            handleServiceChange(event.type);
                        }
                    }
                });

        return view;
    }

    private void handleServiceChange(FormType type) {
        // Skips repainting while the fragment is not attached to an activity.
        if (!isAdded()) {
            return;
        }
        // Each FormType repaints only its own row. Types not listed here, such as PIC, do nothing.
        switch (type) {
            case MAIN_PIC:
                renderMainPic();
                break;
            case ADDRESS:
                renderAddress();
                break;
            case TITLE:
                renderTitle();
                break;
            case CATEGORY:
                renderCategory();
                break;
            case PAY:
                renderPay();
                break;
            case DESCRIPTION:
                renderDescription();
                break;
            case OTHERS:
                renderOtherInstruction();
                break;
        }

    }

    @Override
    public void initView() {
        // Binds the annotated views. This must run before initData, which uses them.
        ButterKnife.bind(this, getView());
    }

    @Override
    public void initData() {
        // Fills the agreement text by inserting the terms string into the agree template.
        tvAgreeTerm.setText(getString(R.string.term_operation_agree, getString(R.string.term_service_en_fi)));

        // Paints every section from the current ServiceInfo before any change event arrives. After
        // that, judgeBasicUserInfo starts the request that commit later relies on.
        renderTitle();
        renderAddress();
        renderPay();
        renderDescription();
        renderOtherInstruction();
        renderCategory();

        renderMainPic();
        judgeBasicUserInfo();
    }

    public void judgeBasicUserInfo() {
        // The loading indicator is hidden in onProxyResult when the checkBasicUserInfo reply comes
        // back.
        showLoading();
        ApiRequests.checkBasicUserInfo(mApiProxy, "1");
    }

    private void renderAddress() {
        // Green icon when ServiceFormProxy reports the section complete, grey otherwise. The other
        // render methods apply the same rule to their own rows.
        if (ServiceFormProxy.getInstance().isFormComplete(mServiceInfo, FormType.ADDRESS)) {
            tripLocationLayout.setLeftIconColor(ResHelper.getColor(R.color.apple_7ecc1e));
        } else {
            tripLocationLayout.setLeftIconColor(ResHelper.getColor(R.color.ganshi_ded8d7));
        }
    }

    public void renderMainPic() {
        // The list check guards the get(0) call. The picture is shown only when the section is
        // complete and at least one picture exists, and it uses the first picture's URL.
        if (ServiceFormProxy.getInstance().isFormComplete(mServiceInfo, FormType.MAIN_PIC) && !ListUtils.isEmpty(mServiceInfo.getPictureDescriptionList())) {
            mMainPic.setVisibility(View.VISIBLE);
            String backPic = mServiceInfo.getPictureDescriptionList().get(0).getUrl();
            ImageLoaderUtils.displayPlaceholder(backPic, mMainPic, null);
        } else {
            mMainPic.setVisibility(View.GONE);
        }
    }

    private void renderTitle() {
        if (ServiceFormProxy.getInstance().isFormComplete(mServiceInfo, FormType.TITLE)) {
            tripTitleLayout.setLeftIconColor(ResHelper.getColor(R.color.apple_7ecc1e));
        } else {
            tripTitleLayout.setLeftIconColor(ResHelper.getColor(R.color.ganshi_ded8d7));
        }
    }

    private void renderPay() {
        if (ServiceFormProxy.getInstance().isFormComplete(mServiceInfo, FormType.PAY)) {
            tripPriceLayout.setLeftIconColor(ResHelper.getColor(R.color.apple_7ecc1e));
        } else {
            tripPriceLayout.setLeftIconColor(ResHelper.getColor(R.color.ganshi_ded8d7));
        }
    }

    private void renderDescription() {
        if (ServiceFormProxy.getInstance().isFormComplete(mServiceInfo, FormType.DESCRIPTION)) {
            tripDescLayout.setLeftIconColor(ResHelper.getColor(R.color.apple_7ecc1e));
        } else {
            tripDescLayout.setLeftIconColor(ResHelper.getColor(R.color.ganshi_ded8d7));
        }
    }

    private void renderCategory() {
        if (ServiceFormProxy.getInstance().isFormComplete(mServiceInfo, FormType.CATEGORY)) {
            tripCatesLayout.setLeftIconColor(ResHelper.getColor(R.color.apple_7ecc1e));
        } else {
            tripCatesLayout.setLeftIconColor(ResHelper.getColor(R.color.ganshi_ded8d7));
        }
    }

    private void renderOtherInstruction() {
        if (ServiceFormProxy.getInstance().isFormComplete(mServiceInfo, FormType.OTHERS)) {
            tripOtherLayout.setLeftIconColor(ResHelper.getColor(R.color.apple_7ecc1e));
        } else {
            tripOtherLayout.setLeftIconColor(ResHelper.getColor(R.color.ganshi_ded8d7));
        }
    }


    //click operations

    @OnClick(R.id.il_trip_title)
    public void modifyTitle() {
        // Opens the title editor over R.id.container on the host's fragment manager and hands it
        // the same ServiceInfo instance. The other row handlers below do the same with their own
        // editors.
        CreateTripTitleFragment createTripTitleFragment = CreateTripTitleFragment.newInstance(mServiceInfo, true);
        FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(),
                R.id.container, createTripTitleFragment, CreateTripTitleFragment.class.getName(), true);
    }

    @OnClick(R.id.il_trip_location)
    public void modifyLocation() {
        // The picked place comes back in onActivityResult under
        // ChooseCityActivity.REQUEST_CHOOSE_LOCATION.
        ChooseCityActivity.chooseLocation(this, 2, true);
    }

    @OnClick(R.id.il_trip_cates)
    public void modifyCates() {
        SelectTripCatesFragment selectTripCatesFragment = SelectTripCatesFragment.newInstance(mServiceInfo, true);
        FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(),
                R.id.container, selectTripCatesFragment, SelectTripCatesFragment.class.getName(), true);
    }

    @OnClick(R.id.il_trip_desc)
    public void completeDesc() {
        CreateTripDescFragment createTripDescFragment = CreateTripDescFragment.newInstance(mServiceInfo);
        FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(),
                R.id.container, createTripDescFragment, CreateTripDescFragment.class.getName(), true);
    }

    @OnClick(R.id.il_trip_price)
    public void completePrice() {
        CreateTripPriceSettingFragment createTripPriceSettingFragment = CreateTripPriceSettingFragment.newInstance(mServiceInfo);
        FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(),
                R.id.container, createTripPriceSettingFragment, CreateTripPriceSettingFragment.class.getName(), true);
    }

    @OnClick(R.id.il_trip_other)
    public void completeOtherInfo() {
        CreateTripOtherInfoFragment createTripOtherInfoFragment = CreateTripOtherInfoFragment.newInstance(mServiceInfo, true);
        FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(),
                R.id.container, createTripOtherInfoFragment, CreateTripOtherInfoFragment.class.getName(), true);
    }

    @OnClick(R.id.agree_icon)
    public void setAgree() {
        // Toggles both the icon colour and the commit button together, so the two always match
        // isAgree's state.
        if (isAgree) {
            agreeIcon.setTextColor(ResHelper.getColor(R.color.apple_7ecc1e));
            tvCommit.setEnabled(true);
            isAgree = false;
        } else {
            agreeIcon.setTextColor(ResHelper.getColor(R.color.ganshi_ded8d7));
            tvCommit.setEnabled(false);
            isAgree = true;
        }
    }

    @OnClick(R.id.tv_agree_term)
    public void jump2Agree() {
        // Records the screen view first, then opens the agreement page in the web view.
        ScreenTracker.trackScreen("/terms/insider");
        WebViewProxy.getInstance().browseWeb(getHostActivity(), H5UrlMaker.getInsiderAgreement());
    }

    @OnClick(R.id.commit)
    public void commit() {
        // Only a fully validated user goes straight to commitTrip. Otherwise the form is still
        // checked first: an invalid section is highlighted and the method stops. If the form is
        // valid, the success launcher receives the validation type, which is -1 when user info has
        // not arrived yet.
        int type = checkUserInfo();
        if (type == TYPE_VALIDATE_ALL) {
            commitTrip();
        } else {
            FormType formType = ServiceFormProxy.getInstance().hasFormInvalidType(mServiceInfo);
            boolean isValid = performInvalidAction(formType);
            if (isValid) {
                //type, 0 基本信息未完成 , 1 手机TYPE_VALIDATE_MOBILE, 2, 3
                SubmitSuccessLauncher.launchInsiderInfoSuccess(this,
                        mServiceInfo, userInfo, type, REQUEST_CODE_COMPLETE_POP);
            }
        }
    }

    private int checkUserInfo() {
        int type = -1;
        // The login instance's user info is used only for the ID check status. The finished flag
        // and the mobile bit come from the server reply held in userInfo.
        CtUserInfo ctUserInfo = LoginInstance.getInstance().getUserInfo();
        if (userInfo != null) {
            if (!userInfo.isFinished()) {
                type = TYPE_VALIDATE_BASIC_INFO;
            } else {
                int validType = userInfo.getValidType();
                // Tests only the lowest bit of validType. For example, 6 & 1 is 0, which gives
                // TYPE_VALIDATE_MOBILE, while 5 & 1 is 1, so the check moves on to the ID status.
                if ((validType & 1) != 1) {
                    type = TYPE_VALIDATE_MOBILE;
                } else {
                    // An ID check status of 3 or 2 yields TYPE_VALIDATE_ID; any other status
                    // counts as fully validated.
                    if (3 ==
                            ctUserInfo.getIdCheckStatus()
                            || 2 ==
                            ctUserInfo.getIdCheckStatus()) {
                        type = TYPE_VALIDATE_ID;
                    } else {
                        type = TYPE_VALIDATE_ALL;
                    }
                }
            }
        }
        return type;
    }

    public boolean performInvalidAction(FormType formType) {
        // Returns true only when formType matches none of the listed cases, and callers treat true
        // as a valid form. A listed section gets its row marked through DimenUtils.markInvalid,
        // while PIC shows a toast instead.
        boolean isValid = false;
        switch (formType) {
            case MAIN_PIC:
                DimenUtils.markInvalid(mMainPicLayout);
                break;
            case ADDRESS:
                DimenUtils.markInvalid(tripLocationLayout);
                break;
            case TITLE:
                DimenUtils.markInvalid(tripTitleLayout);
                break;
            case CATEGORY:
                DimenUtils.markInvalid(tripCatesLayout);
                break;
            case PAY:
                DimenUtils.markInvalid(tripPriceLayout);
                break;
            case DESCRIPTION:
                DimenUtils.markInvalid(tripDescLayout);
                break;
            case OTHERS:
                DimenUtils.markInvalid(tripOtherLayout);
                break;
            case PIC:
                ToastUtils.showToast(getHostActivity(), getString(R.string.trip_photo_desc_1), 0);
                break;
            default:
                isValid = true;
        }

        return isValid;
    }

    @OnClick(R.id.main_pic_layout)
    public void mainPicSelect() {
        chooseMainImagePic();
    }

    public void chooseMainImagePic() {
        // With neither a back picture nor any listed pictures, it opens the photo picker, and the
        // count passed is then 0 whether the list is null or empty. Otherwise it goes straight to
        // the picture editor with no new uploads.
        if (TextUtils.isEmpty(mServiceInfo.getBackPic()) && ListUtils.isEmpty(mServiceInfo.getPictureDescriptionList())) {
            PhotoPickerLauncher.launchImagePicker(this, REQUEST_IMAGE_CODE,
                    mServiceInfo.getPictureDescriptionList() == null ? 0 : mServiceInfo.getPictureDescriptionList().size());
        } else {
            navigateImageSelect(getHostActivity(), null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: the selected paths go to the picture editor as new uploads.
        if (requestCode == REQUEST_IMAGE_CODE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
            navigateImageSelect(getHostActivity(), mSelectPath);
        } else if (resultCode == Activity.RESULT_OK && requestCode == ChooseCityActivity.REQUEST_CHOOSE_LOCATION) {
            data.getStringExtra("COUNTRY_NAME_KEY");
            String countryAbbr = data.getStringExtra("COUNTRY_ABBR_KEY");
            String cityAbbr = data.getStringExtra("CITY_ABBR_KEY");
            String city = data.getStringExtra("CITY_NAME_KEY");
            String address = data.getStringExtra("ADDRESS_KEY");
            // Writes the chosen place into the shared ServiceInfo. The country is stored by
            // abbreviation and the city by both name and abbreviation, then only the address row
            // is repainted.
            mServiceInfo.setAddress(address);
            mServiceInfo.setCountry(countryAbbr);
            mServiceInfo.setCity(city);
            mServiceInfo.setCityAbbr(cityAbbr);
            renderAddress();
        }
    }

    public  void navigateImageSelect(BaseActivity activity, ArrayList<String> uploadList) {
        // Opens the picture editor over R.id.container on the given activity. A null uploadList
        // means the editor starts from the existing pictures only.
        TripEditPicFragment tripEditPicFragment = TripEditPicFragment.getInstance(mServiceInfo, uploadList);
        activity.openFragment(tripEditPicFragment, R.id.container, TripEditPicFragment.class.getName(), true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in initView when the view goes away.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription together with the fragment, so no later event reaches it.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }


    private void onLeftPage() {
        String[] tip;
        // Builds the leave-page choices from the service's state, and the first matching state
        // wins. Unsynced, check-failed, draft and checking services get save-as-draft,
        // leave-without-saving and cancel. A checked service gets only leave and cancel, and any
        // other state shows no dialog.
        if (mServiceInfo.isUnSync()) {
            tip = new String[]{ResHelper.getString(R.string.operation_save_as_draft)
                    , ResHelper.getString(R.string.operation_save_no), ResHelper.getString(R.string.operation_cancel)};
        } else if (mServiceInfo.isChecked()) {
            tip = new String[]{ResHelper.getString(R.string.operation_save_no), ResHelper.getString(R.string.operation_cancel)};
        } else if (mServiceInfo.isCheckFailed()) {
            tip = new String[]{ResHelper.getString(R.string.operation_save_as_draft)
                    , ResHelper.getString(R.string.operation_save_no), ResHelper.getString(R.string.operation_cancel)};
        } else if (mServiceInfo.isDraft()) {
            tip = new String[]{ResHelper.getString(R.string.operation_save_as_draft)
                    , ResHelper.getString(R.string.operation_save_no), ResHelper.getString(R.string.operation_cancel)};
        } else if (mServiceInfo.isChecking()) {
            tip = new String[]{ResHelper.getString(R.string.operation_save_as_draft)
                    , ResHelper.getString(R.string.operation_save_no), ResHelper.getString(R.string.operation_cancel)};
        } else {
            return;
        }
        final ChoiceDialog choiceDialog = ChoiceDialog.getInstance();
        List<MultiItem> multiItemList = new ArrayList<>();
        for (String apiString : tip) {
            MultiItem multiItem = new MultiItem(apiString);
            // Entries are matched by their text, and only save-as-draft gets the primary colour.
            if (apiString.equals(ResHelper.getString(R.string.operation_save_as_draft))) {
                multiItem.setColor(ResHelper.getPrimaryColor());
            } else {
                multiItem.setColor(ResHelper.getColor(R.color.qiaomai_7c706e));
            }
            multiItemList.add(multiItem);
        }

        choiceDialog.setDialogMessageVisibility(false);
        choiceDialog.setDialogTitleVisibility(false);
        choiceDialog.setDialogMultiStyleSetting(multiItemList,
                new ChoiceDialog.DialogStyleMultiCallback() {
                    @Override
                    public boolean onMultiItemClick(MultiItem item, int pos) {
                        // Positions depend on the list built above. With three entries, 0 saves a
                        // draft, 1 leaves and 2 only dismisses. For a checked service with two
                        // entries, 0 is leave-without-saving, which fails the state test and
                        // finishes in the else branch; 1 is cancel, which also fails the state
                        // test and only dismisses.
                        if (pos == 0) {
                            if (mServiceInfo.isUnSync() || mServiceInfo.isCheckFailed() || mServiceInfo.isDraft()
                                    || mServiceInfo.isChecking()) {
                                //保存为草稿,同时提审但是审核失败/待提审的也可以保存为草稿
                                if (ServiceFormProxy.getInstance().isFormComplete(mServiceInfo, FormType.TITLE)) {
                                    showLoading();
                                    // Online state 2 goes with the draft save. DRAFT_ACTION tells
                                    // handleSuccessResult to simply close the page once the server
                                    // replies.
                                    mServiceInfo.setOnlineState(2);
                                    mSaveAction = DRAFT_ACTION;
                                    ServiceApi.commitServiceInfo(mApiProxy, mServiceInfo);
                                } else {
                                    //判断是服务数据对象标题字段是否完整
                                    performInvalidAction(FormType.TITLE);
                                }

                            } else {
                                finishPage();
                            }
                        } else if (pos == 1) {
                            //取消编辑,不保存直接跳走
                            if (mServiceInfo.isUnSync() || mServiceInfo.isCheckFailed() || mServiceInfo.isDraft() || mServiceInfo.isChecking()) {
                                finishPage();
                            }
                        }
                        choiceDialog.dismiss();
                        return true;
                    }
                });

        showDialogFragment(choiceDialog);

    }

    private void finishPage() {
        getHostActivity().finish();
    }

    @Override
    public boolean onBackPressed(boolean fromSystem) {
        // Always consumes the back press. The page is left only through the dialog's choices, and
        // back does nothing when no dialog is shown.
        onLeftPage();
        return true;
    }

    @Override
    public void onTopbarLeftPress() {
        onLeftPage();
    }

    @Override
    public void onTopbarRightPress() {
        previewTrip();
    }

    private void commitTrip() {
        //判断是否符合提审资格
        FormType formType = ServiceFormProxy.getInstance().hasFormInvalidType(mServiceInfo);
        boolean isValid = performInvalidAction(formType);
        if (isValid) {
            //全部有效,就提审
            showLoading();
            // Online state 1 is sent only on this path; preview and draft send 2.
            mServiceInfo.setOnlineState(1);
            mSaveAction = COMMIT_ACTION;
            ServiceApi.commitServiceInfo(mApiProxy, mServiceInfo);
        }

    }

    private void previewTrip() {
        // Preview also saves to the server first. The detail screen opens only after the reply,
        // using the sid that the reply returns.
        FormType formType = ServiceFormProxy.getInstance().hasFormInvalidType(mServiceInfo);
        boolean isValid = performInvalidAction(formType);
        if (isValid) {
            mServiceInfo.setOnlineState(2);
            mSaveAction = PREVIEW_ACTION;
            ServiceApi.commitServiceInfo(mApiProxy, mServiceInfo);
        }
    }

    // network request & response callback
    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        // Replies that arrive after the fragment is detached are dropped and reported as
        // unhandled.
        if (!isAdded()) {
            return false;
        }
        CtApiResponse response = (CtApiResponse) result.getData();
        // Replies are told apart by API name; any other name falls through and is still reported
        // as handled.
        if ("commitServiceInfo".equals(response.getApiName())) {
            hideLoading();
            if (response.isResponseNormal()) {
                if (response.result instanceof ServiceInfo) {
                    ServiceInfo serviceInfo = (ServiceInfo) response.result;
                    // Only the sid and check status are copied from the reply, so the rest of the
                    // local ServiceInfo keeps the user's edits.
                    mServiceInfo.setSid(serviceInfo.getSid());
                    mServiceInfo.setCheckStatus(serviceInfo.getCheckStatus());
                    // Called only for a normal reply whose result is a ServiceInfo; an error reply
                    // shows its message, if it has one, as a toast.
                    handleSuccessResult(serviceInfo);
                }
            } else if (!TextUtils.isEmpty(response.msg)) {
                ToastUtils.showToast(response.msg);
            }
        } else if ("checkBasicUserInfo".equals(response.getApiName())) {
            hideLoading();
            if (response.isResponseNormal()) {
                if (response.result instanceof CtUserInfo) {
                    //用户信息:是否完整,手机验证状态,身份验证状态
                    userInfo = (CtUserInfo) response.result;
                }
            } else if (!TextUtils.isEmpty(response.msg)) {
                ToastUtils.showToast(response.msg);
            }
        }
        return true;
    }

    private void handleSuccessResult(ServiceInfo serviceInfo) {
        // Stops here if the fragment has lost its context by the time the reply lands.
        if (getContext() == null) {
            return;
        }
        // The broadcast goes out for every successful save, whatever mSaveAction holds.
        LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(new Intent("ct_trip_service_status_changed"));
        // Commit shows the success page and then closes; a draft only closes; preview keeps this
        // page and opens the detail screen for the saved sid.
        if (mSaveAction == COMMIT_ACTION) {
            SubmitSuccessModel.ContentType type = SubmitSuccessModel.ContentType.CREATE_TRIP;
            String title = ResHelper.getString(R.string.feedback_submit_suc);
            String content = ResHelper.getString(R.string.trip_state_submission_desc_1);
            String actionText = ResHelper.getString(R.string.operation_ok_1);

            SubmitSuccessModel submitSuccessModel
                    = new SubmitSuccessModel(type, title, content, actionText);
            SubmitSuccessActivity.launchSuccessPage(getContext(), submitSuccessModel);
            finishPage();
        } else if (mSaveAction == DRAFT_ACTION) {
            finishPage();
        } else if (mSaveAction == PREVIEW_ACTION) {
            ScreenTracker.trackScreen("/insider/trips/preview");
            ServiceDetailActivity.startFinder(getContext(), serviceInfo.getSid(), 3);
        }
    }
}
