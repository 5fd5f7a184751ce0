/*
 * Edits the pricing part of a trip service: the price mode, the amount, the currency and two
 * paragraph lists of included and excluded fees. onCreate takes a ServiceInfo from the arguments,
 * initValues copies its fields into local state, and bindValueToLayout pushes that state into the
 * views. Edits then arrive from a choice dialog, from ParaEditActivity results, from the IME and
 * from a currency picker fed by a rates request. On back, saveAction writes everything into
 * mServiceInfo and asks the presenter to re-render. Both network replies, notice pages and rates,
 * come back through onProxyResult via mApiProxy.
 */
package com.tordetia.business.tripservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.HomeApi;
import com.tordetia.apiservice.ApiRequests;
import com.tordetia.app.MainApplication;
import com.tordetia.app.base.CurrencyHelper;
import com.tordetia.business.bill.ExplainActivity;
import com.tordetia.business.bill.model.Rate;
import com.tordetia.business.notice.model.FeeDescription;
import com.tordetia.business.pay.model.PayMode;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.presenter.TripEditPresenter;
import com.tordetia.business.tripservice.proxy.PriceProxy;
import com.tordetia.business.tripservice.ui.EditDetailLayout;
import com.tordetia.business.webview.H5UrlMaker;
import com.tordetia.business.webview.proxy.WebViewProxy;
import com.tordetia.component.choicedialog.ChoiceDialog;
import com.tordetia.component.choicedialog.MultiItem;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.para.model.Para;
import com.tordetia.component.para.proxy.ParaProxy;
import com.tordetia.service.R;
import com.tordetia.util.tracking.ScreenTracker;
import com.tordetia.util.span.ClickSpan;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ToastUtils;
import com.lab.utils.ListUtils;
import com.lab.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class TripPayInstructionFragment extends CustomUiFragment implements IProxyCallback {

    /**
     * PAY_INCLUDE_TYPE and PAY_EXCLUDE_TYPE serve both as request codes for startActivityForResult
     * and as selectors in setValueInContent; the other three are only selectors.
     */
    public static final int PAY_INCLUDE_TYPE = 1;
    public static final int PAY_EXCLUDE_TYPE = 2;
    public static final int PAY_TYPE = 3;
    public static final int PRICE_TYPE = 4;
    public static final int PAY_CURRENCY_TYPE = 5;

    @Bind(R.id.pay_way_content)
    protected TextView mPayWayContent;

    @Bind(R.id.pay_count_content)
    protected EditText mPayCountContent;

    @Bind(R.id.pay_count_layout)
    protected View payCountLayout;

    @Bind(R.id.pay_include_layout)
    protected EditDetailLayout mPayIncludeLayout;

    @Bind(R.id.pay_exclude_layout)
    protected EditDetailLayout mPayExcludeLayout;

    @Bind(R.id.money_type)
    protected TextView mMoneyTypeView;

    @Bind(R.id.money_count_end)
    protected TextView mMoneyEndView;

    @Bind(R.id.full_content)
    protected View mFullContent;

    @Bind(R.id.currency_layout)
    protected ItemLayout currencyLayout;

    @Bind(R.id.tv_help_link)
    TextView tvHelpLink;

    private View mContentView;
    /**
     * Each entry is one fee paragraph; the lists are handed to ParaEditActivity under "para_key"
     * and turned into or out of ServiceInfo strings by ParaProxy.
     */
    private ArrayList<CharSequence> includePayList = new ArrayList<>();
    private ArrayList<CharSequence> excludePayList = new ArrayList<>();
    /**
     * Holds "0", "1" or "2"; updatePriceType compares it and setValueInContent parses it as an
     * index into pay_ways_array.
     */
    private String priceType = "";
    /**
     * Used only for the first binding; after that the EditText is the source that getPrice reads.
     */
    private String price = "";
    private int mPayCount = 0;

    private ServiceInfo mServiceInfo;

    private TripEditPresenter mTripMainUpdater;

    /**
     * Null until the getInfoPages reply arrives; while null, startOtherPage does nothing.
     */
    private ArrayList<FeeDescription> notice;

    public void setTripMainUpdater(TripEditPresenter tripMainUpdater) {
        this.mTripMainUpdater = tripMainUpdater;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContentView = super.onCreateView(inflater, container, savedInstanceState, R.layout.page_pay_instruction);

        return mContentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Callers must pass a ServiceInfo under "service_info", since saveAction, the navigate
        // actions and the currency binding dereference mServiceInfo without a null check.
        Bundle bundle = getArguments();
        if (bundle != null) {

            mServiceInfo = (ServiceInfo) bundle.getSerializable("service_info");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

        // Needs mContentView from onCreateView, so onCreateView must run before initView.
        ButterKnife.bind(this, mContentView);
        MainApplication.getInstance();
        mPayCountContent.setTypeface(MainApplication.getContentTypeface());

        // Keeps only the tail from the last '/', so "12/unit" gives "/unit"; with no slash the
        // whole string is used as the suffix.
        String moneyEnd = getString(R.string.trip_attribute_price_value_per_person);
        int index = moneyEnd.lastIndexOf("/");
        if (index >= 0) {
            moneyEnd = moneyEnd.substring(index, moneyEnd.length());
        }
        mMoneyEndView.setText(moneyEnd);

        initNavigation();

        initTitle();

        getString(R.string.trip_price_desc_1, R.string.trip_price_desc_2);
        String link = getString(R.string.trip_price_desc_2);
        // The whole link text gets both spans, so any tap on it opens the web page.
        SpannableString content = new SpannableString(link);
        content.setSpan(new ClickSpan() {

            @Override
            public void onClick(View widget) {
                WebViewProxy.getInstance().browseWeb(getHostActivity(), H5UrlMaker.getInsiderAgreement());
            }
            }, 0, link.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sky_blue_00d4ff)), 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHelpLink.setText(content);
        // Without LinkMovementMethod the ClickSpan would never receive taps.
        tvHelpLink.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Passing this as the callback routes the getInfoPages and getRates replies to onProxyResult.
     */
    private ApiProxy mApiProxy = new ApiProxy(this);

    @Override
    public void initData() {
        // The notice request runs asynchronously. initValues must precede the binding so the views
        // show ServiceInfo values, and updatePriceType then sets visibility to match the bound
        // mode.
        HomeApi.getInfoPages(mApiProxy, "1");
        initValues();
        bindValueToLayout(PAY_TYPE, PRICE_TYPE, PAY_CURRENCY_TYPE, PAY_INCLUDE_TYPE, PAY_EXCLUDE_TYPE);
        updatePriceType();
    }

    @Override
    public void initListener() {

        mPayCountContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // On Done the text is parsed, truncated to int into mPayCount, reformatted with
                // formatPrice and the cursor moved to the end. Returning false leaves the action
                // unconsumed so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String payCount = v.getText().toString();
                    mPayCount = (int) NumberUtils.parseFloat(payCount);
                    payCount = NumberUtils.formatPrice(payCount);
                    v.setText(payCount);
                    mPayCountContent.setSelection(mPayCountContent.length());
                }

                return false;
            }
        });
        mPayCountContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The first focus opens the explanation page; the flag is cleared even when notice
                // is still null, so that page is not tried again on later focus.
                if (isFirstClick && hasFocus) {
                    startOtherPage();
                    isFirstClick = false;
                }
            }

        });

    }

    private void initValues() {
        // With no ServiceInfo the fields keep their defaults, so PAY_TYPE binds an empty name and
        // updatePriceType matches no branch.
        if (mServiceInfo != null) {

            if (!TextUtils.isEmpty(mServiceInfo.getPriceType())) {
                priceType = mServiceInfo.getPriceType();
            } else {
                // An empty mode falls back to "2", which hides the amount, suffix and currency.
                priceType = "2";
            }

            if (!TextUtils.isEmpty(mServiceInfo.getPrice())) {
                price = mServiceInfo.getPrice();
            }

            // A list is replaced only when the ServiceInfo string is non-empty; otherwise its
            // current content stays.
            if (!TextUtils.isEmpty(mServiceInfo.getFeeExclude())) {
                excludePayList.clear();
                excludePayList.addAll(ParaProxy.getInstance().getParaList(mServiceInfo.getFeeExclude()));
            }

            if (!TextUtils.isEmpty(mServiceInfo.getFeeInclude())) {
                includePayList.clear();
                includePayList.addAll(ParaProxy.getInstance().getParaList(mServiceInfo.getFeeInclude()));
            }

            // The default currency, uppercased, is written into mServiceInfo itself so the
            // currency binding and saveAction both see it.
            if (TextUtils.isEmpty(mServiceInfo.getMoneyType())) {
                mServiceInfo.setMoneyType(CurrencyHelper.getDefaultCurrency().toUpperCase());
            }

        }
    }

    private void initTitle() {

        mPayIncludeLayout.setTitle(getString(R.string.price_attribute_inclusion));
        mPayExcludeLayout.setTitle(getString(R.string.price_attribute_exclusion));
    }

    private void bindValueToLayout(int... args) {
        for (int arg : args) {
            setValueInContent(arg);
        }
    }

    /**
     * "2" hides the amount row, clears its text and hides the suffix and currency; "1" shows all
     * three; "0" shows the amount and currency without the suffix. Any other value leaves
     * visibility as it was.
     */
    private void updatePriceType() {
        if (priceType.equals("2")) {
            payCountLayout.setVisibility(View.GONE);
            mPayCountContent.setText("");
            mMoneyEndView.setVisibility(View.GONE);
            currencyLayout.setVisibility(View.GONE);
        } else if (priceType.equals("1")) {
            payCountLayout.setVisibility(View.VISIBLE);
            mMoneyEndView.setVisibility(View.VISIBLE);
            currencyLayout.setVisibility(View.VISIBLE);
        } else if (priceType.equals("0")) {
            payCountLayout.setVisibility(View.VISIBLE);
            mMoneyEndView.setVisibility(View.GONE);
            currencyLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.pay_way_layout})
    public void selectPayWay() {

        ChoiceDialog dialog = ChoiceDialog.getInstance();
        dialog.setDialogTitleVisibility(false);

        List<MultiItem> multiItemList = new ArrayList<>();
        // The tapped position becomes priceType, so the order of pay_ways_array must match the
        // codes in updatePriceType: picking the third item gives "2" and hides the amount.
        String[] hostArray = getResources().getStringArray(R.array.pay_ways_array);
        for (String apiString : hostArray) {
            MultiItem multiItem = new MultiItem(apiString);

            multiItemList.add(multiItem);
        }

        dialog.setDialogMessageVisibility(false);
        dialog.setDialogMultiStyleSetting(multiItemList, new ChoiceDialog.DialogStyleMultiCallback() {
            @Override
            public boolean onMultiItemClick(MultiItem multiItem, int position) {

                if (!TextUtils.isEmpty(multiItem.getItemTitle())) {
                    priceType = position + "";
                    updatePriceType();
                    bindPayType(multiItem.getItemTitle());
                }
                return false;
            }
        });
        showDialogFragment(dialog);
    }

    private void initNavigation() {

        mPayIncludeLayout.setNavigateAction(new EditDetailLayout.NavigateAction() {
            @Override
            public void navigate() {

                // Comparing ordinals picks the create or edit tracking path for the same screen.
                if (mServiceInfo.getEditMode().ordinal() == TripEditActivity.ContentMode.NEW_MODE.ordinal()) {
                    ScreenTracker.trackScreen("/insider/trips/create/set/price/include");
                } else {
                    ScreenTracker.trackScreen("/insider/trips/edit/set/price/include");
                }

                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.price_attribute_inclusion));
                // The editor gets a limit of 1500 and the current paragraphs; an empty list is
                // left out, not sent empty.
                bundle.putInt("max_limit", 1500);

                if (!ListUtils.isEmpty(includePayList)) {
                    bundle.putCharSequenceArrayList("para_key", includePayList);
                }
                Intent intent = new Intent(getContext(), ParaEditActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, PAY_INCLUDE_TYPE);
            }
        });

        mPayExcludeLayout.setNavigateAction(new EditDetailLayout.NavigateAction() {
            @Override
            public void navigate() {

                if (mServiceInfo.getEditMode().ordinal() == TripEditActivity.ContentMode.NEW_MODE.ordinal()) {
                    ScreenTracker.trackScreen("/insider/trips/create/set/price/not_include");
                } else {
                    ScreenTracker.trackScreen("/insider/trips/edit/set/price/not_include");
                }

                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.price_attribute_exclusion));
                bundle.putInt("max_limit", 1500);

                if (!ListUtils.isEmpty(excludePayList)) {
                    bundle.putCharSequenceArrayList("para_key", excludePayList);
                }
                Intent intent = new Intent(getContext(), ParaEditActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, PAY_EXCLUDE_TYPE);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results leave both lists unchanged. On RESULT_OK, data is read without a null
        // check, and a null or empty "para_key" list clears the matching list.
        if (resultCode == Activity.RESULT_OK) {

            ArrayList<CharSequence> highList = data.getCharSequenceArrayListExtra("para_key");

            if (requestCode == PAY_INCLUDE_TYPE) {

                includePayList.clear();
                if (!ListUtils.isEmpty(highList)) {
                    includePayList.addAll(highList);

                }
            } else if (requestCode == PAY_EXCLUDE_TYPE) {

                excludePayList.clear();
                if (!ListUtils.isEmpty(highList)) {
                    excludePayList.addAll(highList);
                }

            }
            // Reusing the request code as the content selector re-renders only the layout that was
            // edited.
            setValueInContent(requestCode);
        }
    }

    /**
     * Read by the focus listener so the explanation page opens on the first focus only.
     */
    private boolean isFirstClick = true;

    @OnClick(R.id.currency_layout)
    protected void selectCurrencyLayout() {

        // The picker is not shown here; it opens only when the getRates reply reaches
        // onProxyResult.
        ApiRequests.getRates(mApiProxy, 0, 20);
    }

    private void bindPayType(String name) {

        // A null name clears the label and does not leave the old text.
        if (name == null) {
            mPayWayContent.setText("");
        } else {
            mPayWayContent.setText(name);
        }
    }

    private void bindPrice(String price) {

        // An empty price leaves the field as it is, so a free mode keeps the empty text set by
        // updatePriceType.
        if (!TextUtils.isEmpty(price)) {

            price = NumberUtils.formatPrice(price);
            mPayCountContent.setText(price);
            mPayCountContent.setSelection(price.length());

        }
    }

    private void setValueInContent(int contentType) {

        switch (contentType) {

            case PAY_INCLUDE_TYPE:

                setValueToLayout(mPayIncludeLayout, includePayList);
                break;
            case PAY_EXCLUDE_TYPE:

                setValueToLayout(mPayExcludeLayout, excludePayList);
                break;
            case PAY_TYPE:

                if (!TextUtils.isEmpty(priceType)) {
                    // priceType must be a numeric index within pay_ways_array; initValues and
                    // selectPayWay keep it so.
                    int priceIndex = Integer.parseInt(priceType);
                    bindPayType(getResources().getStringArray(R.array.pay_ways_array)[priceIndex]);
                } else {
                    bindPayType(null);
                }
                break;

            case PRICE_TYPE:

                bindPrice(price);
                break;
            case PAY_CURRENCY_TYPE:

                // The item's right text and the label both mirror the ServiceInfo money type;
                // saveAction later reads the right text back.
                currencyLayout.setmRightText(mServiceInfo.getMoneyType());
                mMoneyTypeView.setText(mServiceInfo.getMoneyType());
            default:
                break;
        }
    }

    private void setValueToLayout(EditDetailLayout editDetailLayout, List<CharSequence> paraTextList) {
        // A fresh Para list is built each time, so an empty input clears the layout.
        List<Para> paraList = new ArrayList<>();
        if (!ListUtils.isEmpty(paraTextList)) {
            for (CharSequence charSequence : paraTextList) {

                Para para = new Para(charSequence);
                paraList.add(para);
            }
        }

        editDetailLayout.setParaList(paraList);
    }

    @Override
    public boolean onBackPressed() {

        // Saving happens before the keyboard is hidden and before the base class handles back.
        saveAction();
        InputMethodManager ma = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (getHostActivity().getCurrentFocus() != null) {
            ma.hideSoftInputFromWindow(getHostActivity().getCurrentFocus().getApplicationWindowToken(), 0);
        }

        return super.onBackPressed();
    }

    private int getPrice() {

        // Fractions are truncated: "12.7" is saved as 12, and saveAction stores it as the string
        // "12".
        return (int) NumberUtils.parseFloat(mPayCountContent.getText().toString());
    }

    @Override
    public boolean onBackPressed(boolean useDefaultAnim) {
        // Values are saved only when the default animation is used; otherwise this path closes
        // without writing back.
        if (useDefaultAnim) {
            saveAction();
        }

        return super.onBackPressed(useDefaultAnim);
    }

    private void saveAction() {

        // Values go back into mServiceInfo in a fixed order, and the presenter is asked to render
        // only after all five are set.
        mServiceInfo.setPriceType(priceType);
        mServiceInfo.setPrice(getPrice() + "");
        // The currency comes from the item's right text, which onCurrencySelect and the initial
        // binding keep equal to the money type.
        mServiceInfo.setMoneyType(currencyLayout.getmRightText().toString());

        mServiceInfo.setFeeInclude(ParaProxy.getInstance().outputPara(includePayList));

        mServiceInfo.setFeeExclude(ParaProxy.getInstance().outputPara(excludePayList));

        if (mTripMainUpdater != null) {
            mTripMainUpdater.renderPayInstruction();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the presenter makes any later saveAction skip renderPayInstruction.
        mTripMainUpdater = null;
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {

        CustomUiConfig config = new CustomUiConfig();

        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.price);
        // The right icon leads to onTopbarRightPress, which opens the same explanation page as the
        // first focus.
        config.rightText = getString(R.string.query_icon);

        config.rightAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;

        return config;
    }

    @Override
    public void onTopbarLeftPress() {

        onBackPressed();
    }

    @Override
    public void onTopbarRightPress() {

        startOtherPage();
    }

    private void startOtherPage() {

        // Passes code 3 under KEY_CODE with the loaded notice list; before the notice reply
        // arrives, the tap is ignored.
        if (notice != null) {

            Intent intent = new Intent(getHostActivity(), ExplainActivity.class);
            intent.putExtra("KEY_CODE", 3);
            intent.putParcelableArrayListExtra("notice", notice);
            ExplainActivity.startActivityBy(getHostActivity(), intent);
        }

    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {

        // Only normal responses are handled. Returning false leaves the result unconsumed for
        // whatever else the proxy layer does with it.
        CtApiResponse response = (CtApiResponse) result.getData();

        if (response.isResponseNormal()) {

            if ("getRates".equals(response.getApiName()) && response.result instanceof List<?>) {

                List<Rate> rateList = (List<Rate>) response.result;

                // If no rate's currency equals "USD" ignoring case, a placeholder Rate for USD is
                // put first in the reply list itself: [EUR, JPY] becomes [USD, EUR, JPY].
                boolean hasUSD = false;
                for (int i = 0; i < rateList.size(); i++) {
                    if ("USD".equalsIgnoreCase(rateList.get(i).currency)) {
                        hasUSD = true;
                    }
                }
                if (!hasUSD) {
                    Rate usd = new Rate("", "", "USD");
                    rateList.add(0, usd);
                }
                // A pick updates the item's right text, mServiceInfo and the amount's currency
                // label together, so all three stay in step.
                PriceProxy.getInstance().showCurrencySelect(getHostActivity(), rateList, new PriceProxy.CurrencyCallback() {
                    @Override
                    public void onCurrencySelect(String currency) {
                        currencyLayout.setmRightText(currency);
                        mServiceInfo.setMoneyType(currency);
                        mMoneyTypeView.setText(currency);
                    }
                });
                
            } else if ("getInfoPages".equals(response.getApiName()) && response.result instanceof PayMode) {

                PayMode payMode = (PayMode) response.result;
                notice = payMode.getNotice();

            } else if (!TextUtils.isEmpty(response.msg)) {
                // The message is shown only for normal responses that match neither API branch.
                ToastUtils.showToast(response.msg);
            }
        }
        return false;
    }
}
