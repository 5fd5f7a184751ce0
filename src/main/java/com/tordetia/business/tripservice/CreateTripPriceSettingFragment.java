/*
 * Edits the pricing part of a trip service: pre-order days, duration, group size, pricing type,
 * currency, price, and the lists of what the fee includes and excludes. All values live on the
 * ServiceInfo passed in through the fragment arguments. initData builds the picker menus, copies
 * stored values into fields and views, and requests info pages. Pickers write days, duration and
 * group size straight to ServiceInfo. Pricing type, price, currency and the fee lists are held in
 * fields and views until saveAction copies them back. saveAction runs on every back press and
 * posts a ServiceChangeEvent on RxBus.
 */
package com.tordetia.business.tripservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.apiservice.HomeApi;
import com.tordetia.app.MainApplication;
import com.tordetia.app.base.CurrentUser;
import com.tordetia.business.bill.model.Rate;
import com.tordetia.business.notice.model.FeeDescription;
import com.tordetia.business.pay.model.PayMode;
import com.tordetia.business.tripservice.event.ServiceChangeEvent;
import com.tordetia.business.tripservice.model.FormType;
import com.tordetia.business.tripservice.model.SelectMenu;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.proxy.PriceProxy;
import com.tordetia.business.tripservice.ui.EditDetailLayout;
import com.tordetia.business.tripservice.ui.SelectMenuFragment;
import com.tordetia.business.tripservice.ui.SelectTwoMenuFragment;
import com.tordetia.business.webview.H5UrlMaker;
import com.tordetia.business.webview.proxy.WalletHelpDocProxy;
import com.tordetia.business.webview.proxy.WebViewProxy;
import com.tordetia.component.choicedialog.ChoiceDialog;
import com.tordetia.component.choicedialog.MultiItem;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.para.model.Para;
import com.tordetia.component.para.proxy.ParaProxy;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.input.PluralFormatter;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.rx.bus.RxBus;
import com.lab.utils.ListUtils;
import com.lab.utils.NumberUtils;
import com.lab.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateTripPriceSettingFragment extends CustomUiFragment implements IProxyCallback {

    /**
     * Highest pre-order day offered; initAdvanceDayList fills the choices 1 through 7.
     */
    private static final int ADVANCE_DAY = 7;
    /**
     * PAY_INCLUDE_TYPE and PAY_EXCLUDE_TYPE serve both as ParaEditActivity request codes and as
     * keys for setValueInContent. Because of that, onActivityResult can pass its requestCode
     * straight through, so all five values must stay distinct.
     */
    public static final int PAY_INCLUDE_TYPE = 1;
    public static final int PAY_EXCLUDE_TYPE = 2;
    public static final int PAY_TYPE = 3;
    public static final int PRICE_TYPE = 4;
    public static final int PAY_CURRENCY_TYPE = 5;
    /**
     * Sent as the "max_limit" extra to ParaEditActivity for both fee lists.
     */
    private static final int TEXT_MAX_LIMIT = 500;

    @Bind(R.id.il_required)
    protected ItemLayout mOrderAdvanceNum;
    @Bind(R.id.il_duration)
    protected ItemLayout mOrderDuration;
    @Bind(R.id.il_capacity)
    protected ItemLayout mOrderPersonNumContent;
    @Bind(R.id.il_currency)
    protected ItemLayout mOrderCurrency;
    @Bind(R.id.il_pricing_type)
    protected ItemLayout mOrderPricingType;
    @Bind(R.id.tv_currency)
    protected TextView tvCurrency;

    @Bind(R.id.tv_unit)
    TextView mMoneyEndView;
    @Bind(R.id.et_price)
    EditText mPayCountContent;
    @Bind(R.id.fl_price_layout)
    FrameLayout mPriceLayout;
    @Bind(R.id.price_include_layout)
    EditDetailLayout priceIncludeLayout;
    @Bind(R.id.price_exclude_layout)
    EditDetailLayout priceExcludeLayout;
    /**
     * Fee notes from the getInfoPages response. It is null until that response arrives, and
     * startOtherPage does nothing while it is null.
     */
    private ArrayList<FeeDescription> notice;

    /**
     * Picker sources. Each init method appends to its list without clearing it.
     */
    private List<Integer> advanceDayList = new ArrayList<>();
    private List<SelectMenu> timeList = new ArrayList<>();
    private List<SelectMenu> minPeopleMenuList = new ArrayList<>();
    private List<SelectMenu> maxPeopleMenuList = new ArrayList<>();

    /**
     * Working copies of the fee paragraphs. initValues seeds them from ServiceInfo,
     * ParaEditActivity results replace them, and saveAction writes them back through
     * ParaProxy.outputPara.
     */
    private ArrayList<CharSequence> includePayList = new ArrayList<>();
    private ArrayList<CharSequence> excludePayList = new ArrayList<>();

    private ServiceInfo mServiceInfo;

    private ApiProxy mApiProxy = new ApiProxy(this);

    /**
     * Position in R.array.pay_ways_array, stored as a string. updatePriceType reacts to "0", "1"
     * and "2". initValues sets "2" when ServiceInfo has no value.
     */
    private String priceType = "";
    /**
     * Set from the edited text on the Done key, truncated to an int; for example, "12.7" becomes
     * 12.
     */
    private int mPayCount = 0;
    /**
     * Cleared on the first focus of the price field even when no help page opens, so the help page
     * can open at most once.
     */
    private boolean isFirstClick = true;
    /**
     * Initial price string from ServiceInfo, used only by bindPrice. saveAction reads the EditText
     * instead of this field.
     */
    private String price = "";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CreateTripPriceSettingFragment.
     */
    public static CreateTripPriceSettingFragment newInstance(ServiceInfo serviceInfo) {
        CreateTripPriceSettingFragment fragment = new CreateTripPriceSettingFragment();
        Bundle args = new Bundle();
        // Stored under "service_info"; onCreateView reads it back with the same key.
        args.putSerializable("service_info", serviceInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig customUiConfig = new CustomUiConfig();
        customUiConfig.leftAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        customUiConfig.leftText = getString(R.string.back_icon);
        customUiConfig.middleText = getString(R.string.price);
        customUiConfig.rightAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        customUiConfig.rightText = getString(R.string.query_icon);
        return customUiConfig;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.page_pay_instruction);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments mServiceInfo stays null, and initValues then skips all seeding.
            mServiceInfo = (ServiceInfo) args.getSerializable("service_info");
        }
        return view;
    }

    /**
     * Builds the group-size label. For min 2 and max 5 it gives "2 - " followed by the plural
     * capacity string filled with 5. For equal bounds, such as 3 and 3, the count goes to
     * PluralFormatter with the one and more resources.
     */
    public static String bindPersonNum(int min, int max) {
        if (min != max) {
            return min + " - " + ResHelper.getString(R.string.trip_attribute_capacity_value_more, max);
        } else {
            return PluralFormatter.getInstance().format(min, R.string.trip_attribute_capacity_value_one, R.string.trip_attribute_capacity_value_more);
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, getView());


        mPayCountContent.setTypeface(MainApplication.getInstance().getTypeface());
        String endUnit = getString(R.string.trip_attribute_price_value_per_person);
        // Keeps the text from the last slash on, slash included. For example, "X/person" gives
        // "/person". If there is no slash, the full string is shown.
        int index = endUnit.lastIndexOf("/");
        if (index >= 0) {
            endUnit = endUnit.substring(index, endUnit.length());
        }
        mMoneyEndView.setText(endUnit);
        initNavigation();
        initTitle();
    }

    private void initNavigation() {
        // Opens ParaEditActivity with the current inclusion list. The "para_key" extra is only
        // added when the list is non-empty, so an empty list sends no extra.
        priceIncludeLayout.setNavigateAction(new EditDetailLayout.NavigateAction() {
            @Override
            public void navigate() {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.price_attribute_inclusion));
                bundle.putInt("max_limit", TEXT_MAX_LIMIT);
                if (!ListUtils.isEmpty(includePayList)) {
                    bundle.putCharSequenceArrayList("para_key", includePayList);
                }
                Intent intent = new Intent(getContext(), ParaEditActivity.class);
                intent.putExtras(bundle);
                // onActivityResult uses this request code to route the returned list to
                // includePayList.
                startActivityForResult(intent, PAY_INCLUDE_TYPE);
            }
        });

        // Same flow as the inclusion editor, but routed by PAY_EXCLUDE_TYPE to excludePayList.
        priceExcludeLayout.setNavigateAction(new EditDetailLayout.NavigateAction() {
            @Override
            public void navigate() {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.price_attribute_exclusion));
                bundle.putInt("max_limit", TEXT_MAX_LIMIT);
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
        // A cancelled editor leaves both lists unchanged. A null or empty returned list on
        // RESULT_OK clears the matching list.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<CharSequence> textList = data.getCharSequenceArrayListExtra("para_key");

            if (requestCode == PAY_INCLUDE_TYPE) {
                includePayList.clear();
                if (!ListUtils.isEmpty(textList)) {
                    includePayList.addAll(textList);
                }
            } else if (requestCode == PAY_EXCLUDE_TYPE) {
                excludePayList.clear();
                if (!ListUtils.isEmpty(textList)) {
                    excludePayList.addAll(textList);
                }
            }
            // Works because request codes equal the type constants, so this re-renders the
            // EditDetailLayout that was just edited.
            setValueInContent(requestCode);
        }
    }

    @Override
    public void initData() {
        // Order matters. The menus are filled first. initValues then seeds priceType, price, the
        // fee lists and the default money type. updatePriceType and bindValueToLayout read those
        // fields, and bindValueToLayout writes them into the views bound in initView.
        initAdvanceDayList();
        initDurationList();
        initPeopleList();
        initValues();
        updatePriceType();
        bindValueToLayout(PAY_TYPE, PRICE_TYPE, PAY_CURRENCY_TYPE, PAY_INCLUDE_TYPE, PAY_EXCLUDE_TYPE);
        // The reply is handled in onProxyResult, where it sets notice.
        HomeApi.getInfoPages(mApiProxy, "1");
    }

    private void initTitle() {
        priceIncludeLayout.setTitle(getString(R.string.price_attribute_inclusion));
        priceExcludeLayout.setTitle(getString(R.string.price_attribute_exclusion));
    }

    @Override
    public void initListener() {
        mPayCountContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On Done, mPayCount gets the parsed value and the text is rewritten in
                // formatPrice form with the cursor at the end. Returning false lets TextView still
                // apply its default Done handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String text = v.getText().toString();
                    mPayCount = (int) NumberUtils.parseFloat(text);
                    String num = NumberUtils.formatPrice(text);
                    v.setText(num);
                    mPayCountContent.setSelection(mPayCountContent.length());
                }
                return false;
            }
        });

        mPayCountContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only the first gain of focus counts. Later focus changes never call
                // startOtherPage again.
                if (isFirstClick) {
                    if (hasFocus) {
                        startOtherPage();
                        isFirstClick = false;
                    }
                }
            }
        });

    }

    private void startOtherPage() {
        // Only the presence of notice is checked; its content is not used here.
        if (notice != null) {
            WebViewProxy.getInstance().browseWeb(getHostActivity(), WalletHelpDocProxy.formatUrl(H5UrlMaker.getWalletSettingPriceUrl()), false);
        }
    }

    @OnClick(R.id.il_required)
    public void setAdvanceRequired() {
        // Builds one entry per day, keyed by the day number. Day 1 uses the singular string and
        // larger counts use the plural string; for example, 3 becomes the "more" text filled with
        // 3.
        SelectMenuFragment fragment = new SelectMenuFragment();
        List<SelectMenu> menuList = new ArrayList<>();
        for (int i = 0; i < advanceDayList.size(); i++) {
            SelectMenu menu = new SelectMenu();
            int day = advanceDayList.get(i);
            menu.key = String.valueOf(day);
            if (day > 1) {
                menu.value = getString(R.string.trip_attribute_advance_value_more, day);
            } else {
                menu.value = getString(R.string.trip_attribute_advance_value_one, day);
            }
            menuList.add(menu);
        }
        fragment.setTitle(getString(R.string.trip_attribute_advance_desc));
        fragment.setSelectMenuList(menuList);
        showDialogFragment(fragment);
        fragment.setResultListener(new SelectMenuFragment.OnDataSelectBackListener() {
            @Override
            public void onSelect(SelectMenu menu) {
                // The key parses back to the day count, which is written to ServiceInfo at once
                // rather than in saveAction.
                int days = Integer.parseInt(menu.key);
                mServiceInfo.setPreOrderDays(days);
                bindPreOrderDays();
            }
        });
    }

    @OnClick(R.id.il_duration)
    public void setDuration() {
        SelectTwoMenuFragment fragment = new SelectTwoMenuFragment();
        fragment.setTitle(getString(R.string.trip_attribute_duration_desc));
        fragment.setOnDataSource(new SelectTwoMenuFragment.OnDataSource() {
            @Override
            public List<SelectMenu> onFirstSource() {
                return timeList;
            }

            @Override
            public List<SelectMenu> onSecondSource(int selectFromFirstPos, SelectMenu firstMenu) {
                // Offers only hours after the start hour. Start position 9 (09:00) gives 10:00 to
                // 23:00. Start position 23 gives an empty list, because index 24 is not valid.
                List<SelectMenu> secondMenu = new ArrayList<>();
                if (ListUtils.isValidIndex(selectFromFirstPos + 1, timeList)) {
                    List<SelectMenu> sub = timeList.subList(selectFromFirstPos + 1, timeList.size());
                    secondMenu.addAll(sub);
                }
                return secondMenu;
            }
        });
        fragment.setResultListener(new SelectTwoMenuFragment.OnTwoDataSelectBackListener() {
            @Override
            public void onSelect(SelectMenu firstMenu, SelectMenu secondMenu) {
                if (secondMenu != null) {
                    // Duration is end hour minus start hour. Start key "9" and end key "17" store
                    // bestTime "9" and serviceTime "8". With no second choice, nothing is stored.
                    String duration = String.valueOf(Integer.parseInt(secondMenu.key) - Integer.parseInt(firstMenu.key));
                    String bestTime = firstMenu.key;
                    mServiceInfo.setBestTime(bestTime);
                    mServiceInfo.setServiceTime(duration);
                    bindDuration();
                }
            }
        });
        showDialogFragment(fragment);
    }

    @OnClick(R.id.il_capacity)
    public void setCapacity() {
        SelectTwoMenuFragment fragment = new SelectTwoMenuFragment();
        fragment.setTitle(getString(R.string.trip_attribute_capacity_desc));
        fragment.setOnDataSource(new SelectTwoMenuFragment.OnDataSource() {
            @Override
            public List<SelectMenu> onFirstSource() {
                // Minimum column is 1 to 6 people.
                return minPeopleMenuList;
            }

            @Override
            public List<SelectMenu> onSecondSource(int selectFromFirstPos, SelectMenu firstMenu) {
                List<SelectMenu> secondMenu = new ArrayList<>();
                // The maximum column starts at the same index as the chosen minimum, so the
                // maximum can never be below it. Picking 3 (position 2) offers 3 to 6. An
                // out-of-range position yields null instead of a list.
                if (ListUtils.isValidIndex(selectFromFirstPos, maxPeopleMenuList)) {
                    int lastIndex = maxPeopleMenuList.size();
                    List<SelectMenu> sub = maxPeopleMenuList.subList(selectFromFirstPos, lastIndex);
                    secondMenu.addAll(sub);
                } else {
                    secondMenu = null;
                }
                return secondMenu;
            }
        });
        fragment.setResultListener(new SelectTwoMenuFragment.OnTwoDataSelectBackListener() {
            @Override
            public void onSelect(SelectMenu firstMenu, SelectMenu secondMenu) {
                // Both bounds go straight to ServiceInfo, and the label is rebuilt with
                // bindPersonNum.
                int min = Integer.parseInt(firstMenu.key);
                int max = Integer.parseInt(secondMenu.key);
                mServiceInfo.setMinBuyerNum(min);
                mServiceInfo.setMaxbuyerNum(max);
                mOrderPersonNumContent.setmRightText(bindPersonNum(min, max));
            }
        });
        showDialogFragment(fragment);
    }

    @OnClick(R.id.il_pricing_type)
    public void setPricingType() {

        ChoiceDialog dialog = ChoiceDialog.getInstance();
        dialog.setDialogTitleVisibility(false);


        List<MultiItem> multiItemList = new ArrayList<>();

        // Each pay_ways_array entry becomes a choice, and the clicked position becomes priceType.
        // The array order must therefore match the "0"/"1"/"2" cases in updatePriceType and the
        // PAY_TYPE lookup in setValueInContent.
        String[] splits = getResources().getStringArray(R.array.pay_ways_array);

        for (String apiString : splits) {
            MultiItem multiItem = new MultiItem(apiString);
            multiItemList.add(multiItem);
        }

        dialog.setDialogMessageVisibility(false);
        dialog.setDialogMultiStyleSetting(multiItemList, new ChoiceDialog.DialogStyleMultiCallback() {
            @Override
            public boolean onMultiItemClick(MultiItem multiItem, int position) {
                if (!TextUtils.isEmpty(multiItem.getItemTitle())) {
                    // Stored on both the field and ServiceInfo. updatePriceType then shows or
                    // hides the price inputs for the new type.
                    priceType = position + "";
                    mServiceInfo.setPriceType(priceType);
                    updatePriceType();
                    bindPayType(multiItem.getItemTitle());
                }
                return false;
            }
        });

        showDialogFragment(dialog);
    }

    @OnClick(R.id.il_currency)
    public void setCurrency() {
        // onProxyResult hides the loading indicator on both its success and error paths once
        // getRates answers.
        showLoading();
        ApiRequests.getRates(mApiProxy, 0, 20);
    }

    private void initAdvanceDayList() {
        for (int i = 1; i <= ADVANCE_DAY; i++) {
            advanceDayList.add(i);
        }
    }

    private void initDurationList() {
        // Adds 24 entries with keys "0" to "23" and labels "00:00" to "23:00". setDuration does
        // arithmetic on the keys, so they must stay plain hour numbers.
        for (int i = 0; i <= 23; i++) {
            StringBuilder stringBuilder = new StringBuilder();
            if (i < 10) {
                stringBuilder.append(0).append(i);
            } else {
                stringBuilder.append(i);
            }
            stringBuilder.append(":00");
            SelectMenu selectMenu = new SelectMenu();
            selectMenu.key = (String.valueOf(i));
            selectMenu.value = stringBuilder.toString();
            timeList.add(selectMenu);
        }
    }

    private void initPeopleList() {
        // Both lists get six entries with the same keys at the same positions, which the index
        // matching in setCapacity relies on.
        for (int i = 1; i <= 6; i++) {
            SelectMenu selectMenu1 = new SelectMenu();
            selectMenu1.key = String.valueOf(i);
            selectMenu1.value = PluralFormatter.getInstance().format(i, R.string.trip_attribute_capacity_value_min_one, R.string.trip_attribute_capacity_value_min_more);
            minPeopleMenuList.add(selectMenu1);

            SelectMenu selectMenu2 = new SelectMenu();
            selectMenu2.key = String.valueOf(i);
            selectMenu2.value = PluralFormatter.getInstance().format(i, R.string.trip_attribute_capacity_value_max_one, R.string.trip_attribute_capacity_value_max_more);
            maxPeopleMenuList.add(selectMenu2);
        }
    }


    @Override
    public void onTopbarLeftPress() {
        // Routes the top-bar back button through onBackPressed so it also saves.
        onBackPressed(false);
    }

    @Override
    public boolean onBackPressed(boolean fromKey) {
        // Saving comes before leaving, so ServiceInfo is updated and the event posted before the
        // page closes. The keyboard is then hidden from the focused view, if there is one.
        saveAction();
        InputMethodManager ma = (InputMethodManager) getHostActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        if (getHostActivity().getCurrentFocus() != null)
            ma.hideSoftInputFromWindow(getHostActivity().getCurrentFocus().getApplicationWindowToken(), 0);

        return super.onBackPressed(fromKey);
    }

    @Override
    public void onTopbarRightPress() {
        WebViewProxy.getInstance().browseWeb(getHostActivity(), WalletHelpDocProxy.formatUrl(H5UrlMaker.getWalletSettingPriceUrl()), false);
    }

    private void bindPreOrderDays() {
        int para = mServiceInfo.getPreOrderDays();
        // Passes the stored day count with the singular and plural resources and shows the result
        // on the advance item.
        String preOrderDays = PluralFormatter.getInstance().format(para, R.string.trip_attribute_advance_value_one, R.string.trip_attribute_advance_value_more);
        mOrderAdvanceNum.setmRightText(preOrderDays);
    }

    private void bindDuration() {
        String serviceTime = PluralFormatter.getInstance().format(mServiceInfo.getServiceTime(), R.string.trip_attribute_duration_value_one, R.string.trip_attribute_duration_value_more);
        mOrderDuration.setmRightText(serviceTime);
    }

    private void bindPayType(String paymentWay) {
        // Null, as when priceType is empty, shows a blank value.
        if (paymentWay == null) {
            mOrderPricingType.setmRightText("");
        } else {
            mOrderPricingType.setmRightText(paymentWay);
        }
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        // Each reply is dispatched by API name and result type. Loading is hidden on both the
        // normal and the error path, and any other reply shows its msg as a toast.
        CtApiResponse apiResponse = (CtApiResponse) result.getData();
        if (apiResponse.isResponseNormal()) {
            hideLoading();
            if ("getRates".equals(apiResponse.getApiName()) && apiResponse.result instanceof List<?>) {
                List<Rate> rates = (List<Rate>) apiResponse.result;
                // If no rate has currency USD (case-insensitive), a placeholder Rate for USD with
                // empty other fields is inserted at the front of the response list, so USD is
                // always offered.
                boolean isExist = false;
                for (int i = 0; i < rates.size(); i++) {
                    if ("USD".equalsIgnoreCase(rates.get(i).currency)) {
                        isExist = (true);
                    }
                }
                if (!isExist) {
                    Rate rate = new Rate("", "", "USD");
                    rates.add(0, rate);
                }

                PriceProxy.getInstance().showCurrencySelect(getHostActivity(), rates, new PriceProxy.CurrencyCallback() {
                    @Override
                    public void onCurrencySelect(String currency) {
                        // Only the two views change here. ServiceInfo receives the currency in
                        // saveAction, read from mOrderCurrency's right text.
                        mOrderCurrency.setmRightText(currency);
                        tvCurrency.setText(currency);
                    }
                });
            } else if ("getInfoPages".equals(apiResponse.getApiName()) && apiResponse.result instanceof PayMode) {
                PayMode payMode = (PayMode) apiResponse.result;
                notice = payMode.getNotice();
            } else {
                if (!TextUtils.isEmpty(apiResponse.msg))
                    ToastUtils.showToast(apiResponse.msg);
            }
        } else {
            hideLoading();
            if (!TextUtils.isEmpty(apiResponse.msg))
                ToastUtils.showToast(apiResponse.msg);
        }
        return false;
    }

    private void updatePriceType() {
        // "2" hides the price input, the price frame and the currency item. "1" shows them all
        // plus the per-person unit. "0" shows them without the unit. Any other value leaves
        // visibility as it was.
        if (priceType.equals("2")) {
            mPayCountContent.setVisibility(View.GONE);
            mPriceLayout.setVisibility(View.GONE);
            mOrderCurrency.setVisibility(View.GONE);
        } else if (priceType.equals("1")) {
            mPayCountContent.setVisibility(View.VISIBLE);
            mMoneyEndView.setVisibility(View.VISIBLE);
            mOrderCurrency.setVisibility(View.VISIBLE);
            mPriceLayout.setVisibility(View.VISIBLE);
        } else if (priceType.equals("0")) {
            mPayCountContent.setVisibility(View.VISIBLE);
            mMoneyEndView.setVisibility(View.GONE);
            mOrderCurrency.setVisibility(View.VISIBLE);
            mPriceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders each listed type in the given order through setValueInContent.
     */
    private void bindValueToLayout(int... types) {
        for (int type : types) {
            setValueInContent(type);
        }
    }

    private void setValueInContent(int type) {
        switch (type) {
            case PAY_INCLUDE_TYPE:
                setValueToLayout(priceIncludeLayout, includePayList);
                break;
            case PAY_EXCLUDE_TYPE:
                setValueToLayout(priceExcludeLayout, excludePayList);
                break;
            case PAY_TYPE:
                // priceType indexes the pay_ways array; "1" shows the second entry. An empty
                // priceType shows a blank.
                if (!TextUtils.isEmpty(priceType)) {
                    int index = Integer.parseInt(priceType);
                    bindPayType(getResources().getStringArray(R.array.pay_ways_array)[index]);
                } else {
                    bindPayType(null);
                }
                break;
            case PRICE_TYPE:
                bindPrice(price);
                break;
            case PAY_CURRENCY_TYPE:
                // initValues defaults the money type to the user's currency, so this shows a value
                // even for a new service.
                mOrderCurrency.setmRightText(mServiceInfo.getMoneyType());
                tvCurrency.setText(mServiceInfo.getMoneyType());
                break;
        }
    }

    private void bindPrice(String payCount) {
        // An empty price leaves the field as it is. Otherwise the formatted text is shown with the
        // cursor at its end.
        if (!TextUtils.isEmpty(payCount)) {
            String num = NumberUtils.formatPrice(payCount);
            mPayCountContent.setText(num);
            mPayCountContent.setSelection(num.length());
        }

    }

    private void setValueToLayout(EditDetailLayout layout, List<CharSequence> paras) {
        // Each text becomes one Para. A null or empty list sets an empty Para list, which clears
        // the layout.
        List<Para> paraList = new ArrayList<>();
        if (!ListUtils.isEmpty(paras)) {
            for (CharSequence text : paras) {
                Para para = new Para(text);
                paraList.add(para);
            }
        }
        layout.setParaList(paraList);
    }

    private void initValues() {
        if (mServiceInfo != null) {
            if (!TextUtils.isEmpty(mServiceInfo.getPriceType())) {
                priceType = mServiceInfo.getPriceType();
            } else {
                // The default "2" makes updatePriceType hide the price fields for a service with
                // no pricing type.
                priceType = "2";
            }


            //get Price
            if (!TextUtils.isEmpty(mServiceInfo.getPrice())) {
                price = mServiceInfo.getPrice();
            }

            if (!TextUtils.isEmpty(mServiceInfo.getFeeExclude())) {
                excludePayList.clear();
                // The stored fee text is split into paragraphs by ParaProxy. The list is replaced
                // only when the stored value is non-empty.
                excludePayList.addAll(ParaProxy.getInstance().getParaList(mServiceInfo.getFeeExclude()));
            }

            if (!TextUtils.isEmpty(mServiceInfo.getFeeInclude())) {
                includePayList.clear();
                includePayList.addAll(ParaProxy.getInstance().getParaList(mServiceInfo.getFeeInclude()));
            }

            if (TextUtils.isEmpty(mServiceInfo.getMoneyType())) {
                // The money type is filled from the current user's currency, upper-cased, when
                // none is stored.
                mServiceInfo.setMoneyType(CurrentUser.getCurrency().toUpperCase());
            }

            // Zero counts as unset. Group size is shown only when both bounds are non-zero.
            if (mServiceInfo.getPreOrderDays() != 0) {
                bindPreOrderDays();
            }

            if (!TextUtils.isEmpty(mServiceInfo.getServiceTime())) {
                bindDuration();
            }

            if (mServiceInfo.getMaxbuyerNum() != 0 && mServiceInfo.getMinBuyerNum() != 0) {
                int min = mServiceInfo.getMinBuyerNum();
                int max = mServiceInfo.getMaxbuyerNum();
                mOrderPersonNumContent.setmRightText(bindPersonNum(min, max));
            }
        }
    }


    private int getPrice() {
        // Parses the current field text and truncates it; "99.9" gives 99.
        return (int) NumberUtils.parseFloat(mPayCountContent.getText().toString());
    }

    /**
     * Copies the held values into ServiceInfo. Price is saved as a whole-number string, such as
     * "99". Currency comes from the displayed item text. The posted ServiceChangeEvent with
     * FormType.PAY tells RxBus subscribers the pricing form changed.
     */
    private void saveAction() {
        mServiceInfo.setPriceType(priceType);
        mServiceInfo.setPrice(getPrice() + "");
        mServiceInfo.setMoneyType(mOrderCurrency.getmRightText().toString());
        mServiceInfo.setFeeInclude(ParaProxy.getInstance().outputPara(includePayList));
        mServiceInfo.setFeeExclude(ParaProxy.getInstance().outputPara(excludePayList));
        RxBus.getInstance().post(new ServiceChangeEvent(FormType.PAY));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
