/*
 * Drives the create-or-edit page for a trip service as the passive view of a TripEditPresenter.
 * onCreate reads the fragment arguments to pick the content mode and the starting ServiceInfo,
 * then creates, attaches and seeds the presenter. Section clicks, commit, preview and back are
 * forwarded to the presenter, and commit, preview and back all pass the trimmed title text. The
 * presenter fills the page through the render methods and reports a failed check through
 * performInvalidAction, which marks that section and, for most sections, scrolls to it. The commit
 * button stays enabled only while the agreement box is checked.
 */
package com.tordetia.business.tripservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.business.login.ui.agreement.AgreementLayout;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.presenter.TripEditPresenter;
import com.tordetia.business.tripservice.proxy.PriceProxy;
import com.tordetia.business.tripservice.proxy.ServiceFormProxy;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.business.tripservice.ui.TripEditView;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.para.ParaListView;
import com.tordetia.component.para.model.ExistStylePara;
import com.tordetia.component.para.model.FullStylePara;
import com.tordetia.component.para.model.Para;
import com.tordetia.component.para.model.TimPara;
import com.tordetia.component.para.proxy.ParaProxy;
import com.tordetia.service.R;
import com.tordetia.util.input.PluralFormatter;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.rx.HintSubscriberFactory;
import com.lab.utils.ScreenUtils;
import com.lab.utils.ImageLoaderUtils;
import com.lab.widget.WordCountView;
import com.lab.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TripEditView, so every render method, the loading dialog pair, finishPage and
 * performInvalidAction are the calls through which the presenter updates this page; the fragment
 * itself keeps no copy of the service data.
 */
public class TripEditMainFragment extends CustomUiFragment implements TripEditView {
    private TripEditPresenter mTripEditPresenter;
    /**
     * Starts as NEW_MODE and becomes EDIT_MODE only when the "service_mode" argument is true;
     * initCustomUiConfig reads it to choose the page title, so it has to be set in onCreate before
     * that config is built.
     */
    private TripEditActivity.ContentMode contentMode = TripEditActivity.ContentMode.NEW_MODE;
    /**
     * The title check marks this wrapper layout, not the WordCountView, so the highlight covers
     * the whole name row while the scroll position is measured from mTripTitle.
     */
    @Bind(R.id.name_layout)
    View mNameLayout;
    @Bind(R.id.commit)
    protected TextView commitView;
    @Bind(R.id.edit_hint)
    protected IconTextView mTitleEditHint;
    @Bind(R.id.address_layout)
    protected ItemLayout mAddressLayout;
    @Bind(R.id.description_title_layout)
    protected ItemLayout mDescLayout;
    @Bind(R.id.highlight_layout)
    protected ItemLayout mHighLightLayout;
    @Bind(R.id.description_content)
    protected LinearLayout descriptionContent;
    @Bind(R.id.description_text)
    protected TextView descriptionText;
    @Bind(R.id.full_content)
    protected View mFullContent;
    @Bind(R.id.trip_name)
    protected WordCountView mTripTitle;
    @Bind(R.id.main_pic)
    protected ImageView descriptionImage;
    @Bind(R.id.other_instruction_layout)
    protected ItemLayout mOtherInstructionLayout;
    @Bind(R.id.other_instruction_para_list)
    protected ParaListView mOtherInstructionParaView;
    @Bind(R.id.demand_layout)
    protected ItemLayout mDemandLayout;
    @Bind(R.id.demand_para_list)
    protected ParaListView mDemandParaView;
    @Bind(R.id.main_title_layout)
    protected ItemLayout mMainPicTitleLayout;
    @Bind(R.id.main_pic_layout)
    protected View mMainPicLayout;
    @Bind(R.id.agreement_layout)
    protected AgreementLayout agreementLayout;

    @Bind(R.id.pay_layout)
    protected ItemLayout mPayLayout;

    @Bind(R.id.pay_para_list)
    protected ParaListView mPayParaListView;

    @Bind(R.id.highlight_para_list)
    protected ParaListView mHighLightParaListView;

    /**
     * Only the section-check path uses it: contentOffset turns a screen position into an offset
     * inside this scroll view so the failing section can be scrolled into view.
     */
    @Bind(R.id.scroll_view)
    ScrollView mScrollView;


    private View mContentView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle dataBundle = getArguments();
        ServiceInfo serviceInfo = null;
        if (dataBundle != null) {
            if (dataBundle.getBoolean("service_mode", false)) {
                contentMode = TripEditActivity.ContentMode.EDIT_MODE;
            }
            if (dataBundle.containsKey("service_info")) {
                serviceInfo = (ServiceInfo) dataBundle.getSerializable("service_info");
            }
        }
        mTripEditPresenter = new TripEditPresenter();
        mTripEditPresenter.attachView(this);
        mTripEditPresenter.initServiceInfo(serviceInfo, contentMode);
    }

    @Override
    public void onDestroy() {
        // Detaches before the base class is destroyed so the presenter drops its reference to this
        // view as the fragment is torn down.
        mTripEditPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates page_create_trip; the returned root is kept because the binding
        // in initView needs it.
        mContentView = super.onCreateView(inflater, container, savedInstanceState, R.layout.page_create_trip);
        return mContentView;
    }

    @Override
    public void initView() {
        // Has to come first: every field styled below, and every click handler, relies on this
        // binding.
        ButterKnife.bind(this, mContentView);
        EditText editText = mTripTitle.getEditView();
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setHintTextColor(getResources().getColor(R.color.ganshi_ded8d7));
        // Horizontal padding comes from a dimension resource and vertical padding is 10dp
        // converted to pixels; setTextSize(17) is read as scaled pixels by TextView.
        editText.setPadding(getResources().getDimensionPixelOffset(R.dimen.ct_width_padding), ScreenUtils.dpToPx(10),
                getResources().getDimensionPixelOffset(R.dimen.ct_width_padding), ScreenUtils.dpToPx(10));
        editText.setTextSize(17);
        editText.setTextColor(getResources().getColor(R.color.ct_black));
        // Copies the starting state of the agreement box; from then on the callback set in
        // initListener keeps the two in step.
        commitView.setEnabled(agreementLayout.isChecked());
        agreementLayout.changeMode(2);
    }

    @Override
    public void initListener() {
        // toggles the title edit hint while the title text changes
        RxTextView.textChangeEvents(mTripTitle.getEditView()).subscribe(addSubscriber(new HintSubscriberFactory().create(mTitleEditHint, false)));

        // Makes the commit button mirror the agreement box, so commitTrip can only be triggered by
        // a click while the box is checked.
        agreementLayout.setAgreeCheckCallback(new AgreementLayout.AgreeCheckCallback() {
            @Override
            public void onAgreeCheckChanged(boolean checked) {
                commitView.setEnabled(checked);
            }
        });
    }

    @Override
    public void initData() {
        // Asks the presenter to draw the whole page; it is invoked as a lifecycle hook, and the
        // render methods below are how the presenter fills each section.
        mTripEditPresenter.renderUi();
    }

    @OnClick(R.id.pay_layout)
    public void navigatePayLayout() {
        mTripEditPresenter.navigateToPayInstruction(getHostActivity());
    }

    @OnClick(R.id.address_layout)
    public void clickCity() {
        mTripEditPresenter.navigateToSelectCity(TripEditMainFragment.this);
    }

    @OnClick(R.id.highlight_layout)
    public void navigateHightLight() {
        mTripEditPresenter.navigateToHighLight(getHostActivity(), TripEditMainFragment.this);
    }

    @OnClick(R.id.description_title_layout)
    public void clickDescription() {
        mTripEditPresenter.navigateToDescription(getHostActivity(), TripEditMainFragment.this);
    }

    @OnClick(R.id.other_instruction_layout)
    public void navigateOtherInstruction() {
        mTripEditPresenter.navigateOtherInstruction(getHostActivity(), TripEditMainFragment.this);
    }

    @OnClick(R.id.demand_layout)
    public void navigateDemandLayout() {
        mTripEditPresenter.navigate2Demand(getHostActivity(), TripEditMainFragment.this);
    }

    @OnClick(R.id.main_pic_layout)
    public void chooseMainPic() {
        mTripEditPresenter.chooseMainImagePic(TripEditMainFragment.this);
    }

    @OnClick(R.id.commit)
    public void commitTrip() {
        // The title is never held in the model here; it is read fresh from the edit box on every
        // commit, preview and back.
        mTripEditPresenter.commitTrip(getTitle());
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        // The middle text depends on contentMode, so a page opened with "service_mode" true shows
        // the edit title and any other page shows the create title.
        CustomUiConfig mCustomUiConfig = new CustomUiConfig();
        if (contentMode.equals(TripEditActivity.ContentMode.EDIT_MODE)) {
            mCustomUiConfig.middleText = getResources().getString(R.string.operation_edit);
        } else {
            mCustomUiConfig.middleText = getResources().getString(R.string.trip_operation_create);
        }
        mCustomUiConfig.leftText = getString(R.string.back_icon);
        mCustomUiConfig.rightText = getString(R.string.operation_preview);
        mCustomUiConfig.rightAreaStyle = CustomUiConfig.AreaStyle.TEXT_STYLE;
        return mCustomUiConfig;
    }

    @Override
    public void onTopbarLeftPress() {
        backPress();
    }

    /**
     * Both the top-bar back arrow and the system back key end up here, so leaving the page is
     * always up to the presenter, which can close it through finishPage.
     */
    private void backPress() {
        mTripEditPresenter.onLeftPage(getTitle());
    }

    public String getTitle() {
        // Leading and trailing spaces are dropped, so " Lake walk " becomes "Lake walk" and a
        // title of only spaces becomes an empty string.
        return mTripTitle.getEditView().getText().toString().trim();
    }

    @Override
    public void onTopbarRightPress() {
        mTripEditPresenter.preview(getTitle());
    }

    @Override
    public void showLoadingDialog() {
        showNoCancelDialog();
    }

    @Override
    public void hideLoadingDialog() {
        hideNoCancelDialog();
    }

    @Override
    public void finishPage() {
        // Finishes the whole host activity, not just this fragment.
        getHostActivity().finish();
    }

    @Override
    public void renderTitle(ServiceInfo model) {
        mTripTitle.setText(model.getName());
    }

    @Override
    public void renderLocation(ServiceInfo model) {
        StringBuilder address = new StringBuilder();
        // A null or empty address shows the location prompt string in its place.
        if (TextUtils.isEmpty(model.getAddress())) {
            address.append(getString(R.string.trip_attribute_location_desc_1));
        } else {
            address.append(model.getAddress());
        }
        mAddressLayout.setleftText(address.toString());
    }

    @Override
    public void renderHighLight(ServiceInfo model) {
        // Highlight text is split into items by ParaProxy, one plain Para per item, and the
        // category string goes last as a TimPara. For example, two highlights plus a category give
        // three entries and switch the header to its filled style.
        List<Para> paras = new ArrayList<>();
        if (!TextUtils.isEmpty(model.getHighLight())) {
            CharSequence[] values = ParaProxy.getInstance().getParaArray(model.getHighLight());
            for (CharSequence _s : values) {
                Para _p = new Para(_s);
                paras.add(_p);
            }
        }
        String cate = model.toCateString();
        if (!TextUtils.isEmpty(cate)) {
            Para para = new TimPara(cate);
            paras.add(para);
        }
        setHighLightTitle(!paras.isEmpty());
        // Passes a color resource id, not a resolved color value.
        mHighLightParaListView.setTextColor(R.color.ct_black);
        mHighLightParaListView.setParas(paras);
    }

    @Override
    public void renderDescription(ServiceInfo model) {
        // The block is shown only when there is a service description. Its text line depends on
        // the text-without-pictures field on its own, so the block can be visible with its text
        // hidden.
        if (!TextUtils.isEmpty(model.getServiceDescript())) {
            descriptionContent.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(model.getDescptWithnoPic())) {
                descriptionText.setText(model.getDescptWithnoPic());
                descriptionText.setVisibility(View.VISIBLE);
            } else {
                descriptionText.setVisibility(View.GONE);
            }
            mDescLayout.setleftText(getString(R.string.trip_attribute_description));
            mDescLayout.setBottomLineStyle(2);
        } else {
            mDescLayout.setleftText(getString(R.string.trip_attribute_description_desc_1));
            descriptionContent.setVisibility(View.GONE);
            mDescLayout.setBottomLineStyle(0);
        }
    }

    @Override
    public void renderMainPic(ServiceInfo model) {
        // An empty picture field switches the header back to its prompt and hides the image.
        // Otherwise the picture is loaded through ImageLoaderUtils with a placeholder.
        if (TextUtils.isEmpty(model.getBackPic())) {
            mMainPicTitleLayout.setleftText(com.tordetia.util.ResHelper.getString(R.string.trip_attribute_cover_photo_desc));
            descriptionImage.setVisibility(View.GONE);
        } else {
            mMainPicTitleLayout.setleftText(com.tordetia.util.ResHelper.getString(R.string.trip_attribute_cover_photo));
            descriptionImage.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayPlaceholder(model.getBackPic(), descriptionImage, null);
        }
    }

    @Override
    public void renderMainPic(Bitmap mBitmap) {
        mMainPicTitleLayout.setleftText(com.tordetia.util.ResHelper.getString(R.string.trip_attribute_cover_photo));
        descriptionImage.setVisibility(View.VISIBLE);
        descriptionImage.setImageBitmap(mBitmap);
    }

    @Override
    public void renderOtherNotes(ServiceInfo model) {
        // Four fixed entries, in the order advice, safety, outfit and weather, are each added only
        // when their note text is non-empty, and they carry only an "exists" mark, not the text.
        // validNum always equals paras.size(), so the clear on zero runs on a list that is already
        // empty. For example, a notice and a weather note give two marked entries and bottom line
        // style 2.
        int validNum = 0;
        List<ExistStylePara> paras = new ArrayList<>();
        ExistStylePara serviceNotice = new ExistStylePara(getString(R.string.trip_attribute_advice));
        if (!TextUtils.isEmpty(model.otherNotes.getServiceNotice())) {
            serviceNotice.setIsExist(true);
            paras.add(serviceNotice);
            validNum++;
        }
        ExistStylePara serviceSafe = new ExistStylePara(getString(R.string.trip_attribute_safety));
        if (!TextUtils.isEmpty(model.otherNotes.getServiceSafeTips())) {
            serviceSafe.setIsExist(true);
            paras.add(serviceSafe);
            validNum++;
        }
        ExistStylePara service_wear = new ExistStylePara(getString(R.string.trip_attribute_outfit));
        if (!TextUtils.isEmpty(model.otherNotes.getServiceWearTips())) {
            service_wear.setIsExist(true);
            paras.add(service_wear);
            validNum++;
        }
        ExistStylePara service_weather = new ExistStylePara(getString(R.string.trip_attribute_weather));
        if (!TextUtils.isEmpty(model.otherNotes.getUnexpectedWeather())) {
            service_weather.setIsExist(true);
            paras.add(service_weather);
            validNum++;
        }
        // The header text is the same in both branches; only the bottom line style changes, 0 when
        // the section is empty and 2 when it has entries.
        if (validNum == 0) {
            paras.clear();
            mOtherInstructionLayout.setleftText(getString(R.string.trip_group_additional_info));
            mOtherInstructionLayout.setBottomLineStyle(0);
        } else {
            mOtherInstructionLayout.setleftText(getString(R.string.trip_group_additional_info));
            mOtherInstructionLayout.setBottomLineStyle(2);
        }
        mOtherInstructionParaView.setTextColor(R.color.ct_black);
        mOtherInstructionParaView.setParas(paras);
    }


    @Override
    public void renderDemands(ServiceInfo model) {
        int validNum = 0;
        List<FullStylePara> paras = new ArrayList<>();
        FullStylePara doThing = new FullStylePara(getString(R.string.trip_attribute_advance));
        // A pre-order day count of zero leaves this entry out. Otherwise the count is passed to
        // PluralFormatter with a singular and a plural template.
        if (model.getPreOrderDays() != 0) {
            doThing.setHeadColor(R.color.ct_black);
            validNum++;
            String preTemplate = PluralFormatter.getInstance().format(Integer.valueOf(model.getPreOrderDays()),
                    R.string.trip_attribute_advance_value_one,
                    R.string.trip_attribute_advance_value_more);
            doThing.setContent(preTemplate);
            paras.add(doThing);
        }
        FullStylePara whatCanDo = new FullStylePara(getString(R.string.trip_attribute_duration));
        if (!TextUtils.isEmpty(model.getServiceTime())) {
            validNum++;
            whatCanDo.setHeadColor(R.color.ct_black);
            String template = PluralFormatter.getInstance().format(model.getServiceTime(),
                    R.string.trip_attribute_duration_value_one,
                    R.string.trip_attribute_duration_value_more);
            whatCanDo.setContent(template);
            paras.add(whatCanDo);
        }


        FullStylePara personNum = new FullStylePara(getString(R.string.trip_attribute_capacity));
        // Capacity is shown only when both the minimum and the maximum are non-zero. The maximum
        // is a boxed Integer read through intValue(). For example, min 2 and max 0 leaves the
        // entry out; min 2 and max 6 is formatted by bindPersonNum.
        if (model.getMinBuyerNum() != 0 && model.getMaxbuyerNum().intValue() != 0) {
            validNum++;
            personNum.setHeadColor(R.color.ct_black);
            personNum.setContent(TripDemandInstructionActivity.bindPersonNum(model.getMinBuyerNum(), model.getMaxbuyerNum()));
            paras.add(personNum);
        }


        FullStylePara otherInstruction = new FullStylePara(getString(R.string.trip_attribute_meet));
        // The meeting place text is shown as it is, with no formatting.
        if (!TextUtils.isEmpty(model.getMeetingPlace())) {
            validNum++;
            otherInstruction.setContent(model.getMeetingPlace());
            otherInstruction.setHeadColor(R.color.ct_black);
            paras.add(otherInstruction);
        }
        // As with the other sections, an empty list keeps the same header and only drops the
        // bottom line style to 0.
        if (validNum == 0) {
            paras.clear();
            mDemandLayout.setleftText(getString(R.string.trip_group_book));
            mDemandLayout.setBottomLineStyle(0);
        } else {
            mDemandLayout.setleftText(getString(R.string.trip_group_book));
            mDemandLayout.setBottomLineStyle(2);
        }
        mDemandParaView.setParas(paras);
    }

    /**
     * Shared pattern for the highlight header: with content it shows the plain label with bottom
     * line style 2; without content it shows the prompt label with style 0.
     */
    private void setHighLightTitle(boolean isValid) {
        if (isValid) {
            mHighLightLayout.setleftText(getString(R.string.trip_attribute_highlight));
            mHighLightLayout.setBottomLineStyle(2);
        } else {
            mHighLightLayout.setleftText(getString(R.string.trip_attribute_highlight_desc_1));
            mHighLightLayout.setBottomLineStyle(0);
        }
    }

    @Override
    public void renderPayInfo(ServiceInfo model) {
        int validNum = 0;
        List<Para> paras = new ArrayList<>();
        FullStylePara payWay = new FullStylePara(getString(R.string.price_attribute_type));
        payWay.setHeadColor(R.color.ct_black);
        // The price type string is used as a decimal index into pay_ways_array, so "1" picks the
        // array's second entry. It has to parse as an int inside the array's bounds.
        if (!TextUtils.isEmpty(model.getPriceType())) {
            validNum++;
            int index = Integer.parseInt(model.getPriceType());
            payWay.setContent(getResources().
                    getStringArray(R.array.pay_ways_array)[index]);
            paras.add(payWay);
        }
        FullStylePara price = new FullStylePara(getString(R.string.price));
        price.setHeadColor(R.color.ct_black);
        if (!TextUtils.isEmpty(model.getPrice())) {
            validNum++;
            // The price text is built from the price type and the currency together with the
            // amount, so the same amount can read differently under a different price type.
            price.setContent(PriceProxy.getInstance().priceFormatText(model.getPriceType(), model.getMoneyType(), model.getPrice()));
            paras.add(price);
        }
        ExistStylePara priceDetail = new ExistStylePara(getString(R.string.price_group_detail));
        priceDetail.setHeadColor(R.color.ct_black);
        // The price-detail mark needs both the included-fee text and the excluded-fee text; having
        // only one of them leaves it out.
        if (!TextUtils.isEmpty(model.getFeeInclude()) && !TextUtils.isEmpty(model.getFeeExclude())) {
            validNum++;
            priceDetail.setIsExist(true);
            paras.add(priceDetail);
        }
        // Unlike the other sections, the header text itself changes here: the "set price" prompt
        // when nothing is filled in, and the plain price label otherwise.
        if (validNum == 0) {
            paras.clear();
            mPayLayout.setleftText(getString(R.string.price_set));
            mPayLayout.setBottomLineStyle(0);
        } else {
            mPayLayout.setleftText(getString(R.string.price));
            mPayLayout.setBottomLineStyle(2);
        }
        mPayParaListView.setParas(paras);
    }


    /**
     * Adds the current scroll to the distance between the target's screen top and the scroll
     * view's screen top, which gives the target's position inside the scroll content. For example,
     * scrollY 300, target top 900 and scroll view top 200 give 1000, and scrolling to 1000 puts
     * the target at the top of the viewport.
     */
    private int contentOffset(int[] screenLocation) {
        int[] scrollLocation = new int[2];
        mScrollView.getLocationOnScreen(scrollLocation);
        return mScrollView.getScrollY() + screenLocation[1] - scrollLocation[1];
    }

    @Override
    public boolean performInvalidAction(ServiceFormProxy.InValidType invalidType) {
        switch (invalidType) {
            case TITLE:
                int[] titleLocation = new int[2];
                mTripTitle.getLocationOnScreen(titleLocation);
                mScrollView.scrollTo(0, contentOffset(titleLocation));
                DimenUtils.markInvalid(mNameLayout);
                return false;
            case ADDRESS:
                int[] addressLocation = new int[2];
                mAddressLayout.getLocationOnScreen(addressLocation);
                mScrollView.scrollTo(0, contentOffset(addressLocation));
                DimenUtils.markInvalid(mAddressLayout);
                return false;
            case HIGHLIGHT:
                int[] highArray = new int[2];
                mHighLightLayout.getLocationOnScreen(highArray);
                mScrollView.scrollTo(0, contentOffset(highArray));
                DimenUtils.markInvalid(mHighLightLayout);
                return false;
            case DESCRIPTION:
                int[] descArray = new int[2];
                mDescLayout.getLocationOnScreen(descArray);
                mScrollView.scrollTo(0, contentOffset(descArray));
                DimenUtils.markInvalid(mDescLayout);
                return false;
            case OTHERS:
                int[] otherLocation = new int[2];
                mOtherInstructionLayout.getLocationOnScreen(otherLocation);
                mScrollView.scrollTo(0, contentOffset(otherLocation));
                DimenUtils.markInvalid(mOtherInstructionLayout);
                return false;
            case DEMAND:
                DimenUtils.markInvalid(mDemandLayout);
                return false;
            case PAY:
                DimenUtils.markInvalid(mPayLayout);
                return false;
            case MAIN_PIC:
                int[] picLocation = new int[2];
                mMainPicLayout.getLocationOnScreen(picLocation);
                mScrollView.scrollTo(0, contentOffset(picLocation));
                DimenUtils.markInvalid(mMainPicLayout);
                return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to the presenter before the base class sees it, so picture choices and
        // section edits made on other screens reach the presenter.
        mTripEditPresenter.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed(boolean fromKey) {
        // Always consumes the back event, whatever fromKey is, so the page only closes if the
        // presenter asks for it.
        backPress();
        return true;
    }

    @Override
    public Context getContext() {
        return getHostActivity();
    }


}
