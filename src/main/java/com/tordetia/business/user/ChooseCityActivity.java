/*
 * Lets the user walk down a hierarchy of areas and returns the city picked at a leaf.
 * CityChoosePresenter loads each level and calls back into renderUi and the display methods, and
 * it keeps a stack of LocationPoint entries for the levels visited. Clicking an item with children
 * loads the next level. Clicking a leaf fills the country, city and address fields from that
 * stack. In PROFILE_MODE the choice is then handed to the presenter to save; in SERVICE_MODE
 * success returns it at once. The back button pops the stack to redraw the previous level.
 */
package com.tordetia.business.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.business.location.model.AreaMode;
import com.tordetia.business.location.model.LocationMode;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.user.presenter.CityChoosePresenter;
import com.tordetia.business.user.presenter.ICityView;
import com.tordetia.business.user.ui.CityChooseAdapter;
import com.tordetia.business.webview.H5UrlMaker;
import com.tordetia.business.webview.proxy.WebViewProxy;
import com.tordetia.component.item.CustomIndexBar;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;
import com.lab.app.BaseFragment;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class ChooseCityActivity extends CustomUiFragmentActivity implements ICityView {

    /**
     * Keys of the extras that success puts into the result intent.
     */
    public static final String COUNTRY_NAME_KEY = "COUNTRY_NAME_KEY";
    public static final String COUNTRY_ABBR_KEY = "COUNTRY_ABBR_KEY";
    public static final String CITY_NAME_KEY = "CITY_NAME_KEY";
    public static final String CITY_ABBR_KEY = "CITY_ABBR_KEY";
    public static final String ADDRESS_KEY = "ADDRESS_KEY";

    /**
     * Request code used by both chooseLocation overloads; callers match on it when the result
     * comes back.
     */
    public static final int REQUEST_CHOOSE_LOCATION = 8888;
    public static final String KEY_CHOOSE_MODE = "choose_mode"; // 选择模式

    public static final int PROFILE_MODE = 1; // 更新国家、城市信息
    public static final int SERVICE_MODE = 2; // 不更新

    /**
     * initData shows the hint views only when this flag is set in SERVICE_MODE, while the title in
     * initCustomUiConfig follows the flag in either mode.
     */
    public static final String SHOW_LOCAITON_HINT_FLAG = "show_locaiton_hint_flag"; // 显示创建行程时设置目的地的文案和链接

    public static final String CREATE_TRIP_LOCATION = "location";

    private CityChooseAdapter adapter;
    /**
     * Level currently on screen, set by renderUi; item clicks map a list position into its content
     * list, so a click needs renderUi to have run first.
     */
    private LocationMode locationMode;

    private CityChoosePresenter cityChoosePresenter;

    @Bind(R.id.city_list) ListView mCityList;
    @Bind(R.id.state_layout) StateLayout mStateLayout;
    @Bind(R.id.index_bar) CustomIndexBar mIndexBar;

    /**
     * Read from KEY_CHOOSE_MODE in onCreate and defaulting to PROFILE_MODE; it decides whether a
     * leaf click saves through the presenter or returns at once.
     */
    private int chooseMode = PROFILE_MODE;

    @Bind(R.id.tv_create_city_desc)
    TextView tvDesc;

    @Bind(R.id.tv_ambassador_link)
    TextView tvAmbassadorLink;


    /**
     * Starts the picker for a result under REQUEST_CHOOSE_LOCATION; on RESULT_OK the intent
     * carries the *_KEY extras written by success.
     */
    public static void chooseLocation(Activity from, int chooseMode, boolean isShow) {
        Intent intent = new Intent(from, ChooseCityActivity.class);
        intent.putExtra(KEY_CHOOSE_MODE, chooseMode);
        intent.putExtra(SHOW_LOCAITON_HINT_FLAG, isShow);
        from.startActivityForResult(intent, REQUEST_CHOOSE_LOCATION);
    }

    /**
     * Same extras as the Activity overload, with the intent built on the fragment's host activity
     * and started through the fragment.
     */
    public static void chooseLocation(BaseFragment from, int chooseMode, boolean isShow) {
        Intent intent = new Intent(from.getHostActivity(), ChooseCityActivity.class);
        intent.putExtra(KEY_CHOOSE_MODE, chooseMode);
        intent.putExtra(SHOW_LOCAITON_HINT_FLAG, isShow);
        from.startActivityForResult(intent, REQUEST_CHOOSE_LOCATION);
    }

    private boolean isShow;
    /**
     * Uses the destination hint title when isShow is true and the country setting title otherwise;
     * onCreate sets isShow before it calls super.onCreate.
     */
    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftText = getString(R.string.back_icon);
        if (isShow)
            config.middleText = getString(R.string.trip_attribute_destination_desc_3);
        else
            config.middleText = getString(R.string.setting_country);
        return config;
    }

    /**
     * Filled on a leaf click and sent back by success; any that were never set go out as null.
     */
    private String cityName;
    private String cityAbbr;
    private String countryName;
    private String countryAbbr;
    private String address;
    private String abbr = "";
    /**
     * Passed to every loadLocationMode call; initData switches it to "service" in SERVICE_MODE.
     */
    private String userType = "user";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent() == null) {
            finish();
        }
        chooseMode = getIntent().getIntExtra(KEY_CHOOSE_MODE, PROFILE_MODE);
        isShow = getIntent().getBooleanExtra(SHOW_LOCAITON_HINT_FLAG, false);

        // The presenter is created and attached before super.onCreate inflates the layout, so it
        // is already set when initData and initListener use it.
        cityChoosePresenter = new CityChoosePresenter();
        cityChoosePresenter.attachView(this);
        super.onCreate(savedInstanceState, R.layout.activity_choose_city);
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public void initView() {
        // Fills the @Bind fields through the generated ViewBinder; the views are null until this
        // runs, and initData and initListener both depend on them.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

        // The hint views are only touched in SERVICE_MODE; in PROFILE_MODE they keep the
        // visibility set in the layout.
        if (chooseMode == SERVICE_MODE) {
            userType = "service";
            if(isShow){
                tvDesc.setVisibility(View.VISIBLE);
                tvAmbassadorLink.setVisibility(View.VISIBLE);
                String message = getString(R.string.TRIP_ATTRIBUTE_DESTINATION_DESC_2);
                SpannableString spannableString = new SpannableString(message);
                // The underline covers the whole message, from index 0 to its length.
                spannableString.setSpan(new UnderlineSpan(), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAmbassadorLink.setText(spannableString);
                tvAmbassadorLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens a web page built from the logged-in user's uid, so this click
                        // needs LoginInstance to hold user info.
                        WebViewProxy.getInstance().browseWeb(ChooseCityActivity.this,
                                H5UrlMaker.getAmbaURL(
                                        LoginInstance.getInstance()
                                                .getUserInfo().getUid()));
                    }
                });
            }else{
                tvDesc.setVisibility(View.GONE);
                tvAmbassadorLink.setVisibility(View.GONE);
            }
        }
        // The first load starts from a root AreaMode titled with setting_country; every later
        // level is loaded from a clicked item.
        cityChoosePresenter.loadLocationMode(new AreaMode(getString(R.string.setting_country), null, ""), userType);
    }

    /**
     * Builds the address text from the visited levels and the clicked leaf. If the presenter's
     * isZXS accepts the leaf abbreviation, the result is the titles at stack indexes 1 and 2
     * joined by a dash, but only when the stack has exactly three entries; otherwise it is empty.
     * For other leaves, a one-entry stack gives the leaf name alone, for example "X". A larger
     * stack gives the index-1 title, a dash and the leaf name, for example "A-X". The caller only
     * gets here with at least one entry, so get(1) is reached only with two or more.
     */
    private String getFormatAddress(Stack<CityChoosePresenter.LocationPoint> mStack, AreaMode mode) {
        String address = "";
        int size = mStack.size();
        boolean isZXS = cityChoosePresenter.isZXS(mode.getAbbr());
        if (isZXS) {
            if (size == 3) {
                StringBuilder sb = new StringBuilder(mStack.get(1).title);
                sb.append("-").append(mStack.get(2).title);
                address = sb.toString();
            }
        } else {
            if (size == 1) {
                StringBuilder sb = new StringBuilder(mode.getName());
                address = sb.toString();
            } else {
                StringBuilder sb = new StringBuilder(mStack.get(1).title);
                sb.append("-").append(mode.getName());
                address = sb.toString();
            }
        }

        return address;
    }

    @Override
    public void initListener() {
        mCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used directly as an index into the displayed level's
                // content list.
                List<AreaMode> contentList = locationMode.getContent();

                if (contentList != null) {
                    AreaMode mode = contentList.get(position);
                    abbr = mode.getAbbr();
                    int isHasChild = mode.getHasChild();
                    // An item with children loads its own level and hides the hint views. It is
                    // provisionally recorded as the country, and a later leaf click overwrites
                    // that when the stack holds more than one entry.
                    if (isHasChild == 1) {
                        tvDesc.setVisibility(View.GONE);
                        tvAmbassadorLink.setVisibility(View.GONE);

                        countryAbbr = mode.getAbbr();
                        countryName = mode.getName();
                        cityChoosePresenter.loadLocationMode(mode, userType);

                    }else {
                        // With more than one level on the stack, the entry at index 1 is taken as
                        // the country; with only the root level, the leaf itself is the country.
                        // On an empty stack the click does nothing.
                        Stack<CityChoosePresenter.LocationPoint> mStack = cityChoosePresenter.getStack();
                        if (mStack.size() >= 1) {
                            int size = mStack.size();
                            if (size > 1) {
                                countryAbbr = mStack.get(1).abbr;
                                countryName = mStack.get(1).title;
                            } else {
                                countryAbbr = mode.getAbbr();
                                countryName = mode.getName();
                            }

                            address = getFormatAddress(mStack, mode);

                            cityName = mode.getName();
                            cityAbbr = mode.getAbbr();

                            // PROFILE_MODE shows a dialog that cannot be cancelled and asks the
                            // presenter to save the choice; SERVICE_MODE returns the result
                            // straight away. Any other mode value leaves the screen as it is.
                            if (chooseMode == PROFILE_MODE) {
                                showNoCancelDialog();
                                cityChoosePresenter.saveCity(countryAbbr, cityAbbr, address);

                            }else if (chooseMode == SERVICE_MODE) {
                                success();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void renderUi(LocationMode locationMode, ArrayList<String> index, HashMap<String, Integer> map) {
        this.locationMode = locationMode;
        List<AreaMode> contentList = locationMode.getContent();

        List<String> nameList = new ArrayList<String>();
        for (AreaMode mode : contentList) {
            String name = mode.getName();
            nameList.add(name);
        }

        adapter = new CityChooseAdapter();
        adapter.setData(locationMode, map);
        mCityList.setAdapter(adapter);

        String source = index.toString().replaceAll(", ", "");
        source = source.substring(1, source.length() - 1);
        mIndexBar.setData(source, mCityList);
    }

    @Override
    public void displayLoading() {
        mStateLayout.changeState(StateLayout.State.Loading);
    }

    @Override
    public void displayContent() {
        // The content state is StateLayout.State.INIT.
        mStateLayout.changeState(StateLayout.State.INIT);
    }

    @Override
    public void displayEmpty() {
        mStateLayout.changeState(StateLayout.State.Empty);
    }

    @Override
    public void displayNoNetwork() {
        mStateLayout.changeState(StateLayout.State.NoNetwork);
    }

    @Override
    public void displayLoadingDialog() {
        showLoading();
    }

    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }

    @Override
    public void success() {
        Intent intent = new Intent();
        intent.putExtra(CITY_NAME_KEY, cityName);
        intent.putExtra(CITY_ABBR_KEY, cityAbbr);

        intent.putExtra(COUNTRY_NAME_KEY, countryName);
        intent.putExtra(COUNTRY_ABBR_KEY, countryAbbr);

        intent.putExtra(ADDRESS_KEY, address);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public Context getContext() {
        return ChooseCityActivity.this;
    }

    @Override
    public void onTopbarLeftPress() {
        Stack<CityChoosePresenter.LocationPoint> mStack = cityChoosePresenter.getStack();
        if (mStack.isEmpty()) {
            finish();
        } else {
            mStack.pop();
            if (mStack.empty()) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            } else {
                CityChoosePresenter.LocationPoint point = mStack.peek();
                mTopbarMiddleArea.setText(point.title);
                renderUi(point.locationMode, point.index, point.indexMap);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }
}
