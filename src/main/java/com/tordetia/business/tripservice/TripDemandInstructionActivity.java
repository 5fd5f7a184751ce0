/*
 * Lets a user set a trip service's booking rules and hands them back to the caller as a result
 * Intent. The rules are how many days ahead to book, the group size range, the start hour and
 * length of the service, and a meeting place. An optional ServiceInfo extra seeds the fields, and
 * lists built in initData feed the picker dialogs. Each picker callback writes a field and
 * refreshes the matching row. A location lookup chooses a Google or AMap MapController, which
 * shows the map and later receives the place picked in onActivityResult. Leaving by back or the
 * top-bar button packs every field into the result before finishing.
 */
package com.tordetia.business.tripservice;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.tordetia.business.location.map.GaoDeMapActivity;
import com.tordetia.business.tripservice.model.SelectMenu;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.ui.SelectMenuFragment;
import com.tordetia.business.tripservice.ui.SelectTwoMenuFragment;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;
import com.tordetia.util.AmapController;
import com.tordetia.util.ResHelper;
import com.tordetia.util.GoogleMapController;
import com.tordetia.util.MapController;
import com.tordetia.util.MapProvider;
import com.tordetia.util.tracking.ScreenTracker;
import com.tordetia.util.input.PluralFormatter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class TripDemandInstructionActivity extends CustomUiFragmentActivity {

    /**
     * Extra keys for the result Intent built in setResult; a caller reads the chosen values back
     * under these names.
     */
    public static final String ADVANCE_DAY_KEY = "advance_day";
    public static final String PERSON_MIN_KEY = "min_people";
    public static final String PERSON_MAX_KEY = "max_people";
    public static final String DURATION_KEY = "duration";
    public static final String BESTTIME_KEY = "besttime";
    public static final String LATITUDE_KEY = "latitude";
    public static final String LONGTITUDE_KEY = "longtitude";
    public static final String MEETINGPLACE_KEY = "meetingPlace";
    /**
     * Working copy of the booking rules; it starts from the ServiceInfo extra and is overwritten
     * by each picker, and setResult sends all of it back as it stands.
     */
    private ServiceInfo serviceInfo;
    private String meetingPlace;
    private String latitude;
    private String longtitude;
    private int advanceDay;
    private int minPeople;
    private int maxPeople;
    private String duration;
    private String bestTime;

    /**
     * Upper bound of the advance-day menu, which offers 1 through 7 days.
     */
    private static final int ADVANCE_DAY=7;
    /**
     * Longest service length offered in the duration picker, counted in whole hours after the
     * chosen start hour.
     */
    private static final int DURATION_HOUR=12;

    /**
     * Stays null until the first AMap location callback picks an implementation.
     */
    MapController controller;

    @Bind(R.id.order_person_layout)
    protected ItemLayout mOrderPersonNumContent;

    @Bind(R.id.order_advance_layout)
    protected ItemLayout mOrderAdvanceNum;

    @Bind(R.id.order_duration_layout)
    protected ItemLayout mOrderDuration;

    @Bind(R.id.order_location_layout)
    protected ItemLayout mOrderLocationLayout;

    @Bind(R.id.full_content)
    protected View mFullContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is optional; without it initValue returns at once and every field keeps its
        // default.
        if(getIntent().hasExtra("service_info")) {
            serviceInfo = (ServiceInfo)getIntent().getSerializableExtra("service_info");
        }
        super.onCreate(savedInstanceState, R.layout.page_demand_instruction);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Starts the location request whose callback builds the map controller.
        init();



    }

    /**
     * 初始化预订提前天数列表
     */
    private void initAdvanceDayList(){
        // Fills 1..ADVANCE_DAY once; selectAdvanceDays turns these numbers into menu entries each
        // time it opens.
        for(int i=1;i<=ADVANCE_DAY;i++){
            advanceDayList.add(i);
        }
    }
    @Override
    public void initData() {
        // Builds every menu source before initValue copies the existing service settings into the
        // fields and rows.
        initAdvanceDayList();
        initDurationList();
        initPeopleList();
        initValue();
    }

    private void initValue(){
        if(serviceInfo==null)
        {
            return;
        }
        // Zero is taken as "not set", so the advance row keeps its default text.
        if(serviceInfo.getPreOrderDays()!=0){
            advanceDay=serviceInfo.getPreOrderDays();
            bindPreOrderDays();
        }
        // bestTime is copied only together with a non-empty service time, so a best time alone is
        // ignored.
        if(!TextUtils.isEmpty(serviceInfo.getServiceTime())){
            duration=serviceInfo.getServiceTime();
            bestTime=serviceInfo.getBestTime();
            bindDuration();
        }
        // Both bounds must be nonzero; if either is zero, both fields stay at 0.
        if(serviceInfo.getMaxbuyerNum()!=0&&serviceInfo.getMinBuyerNum()!=0){
            minPeople=serviceInfo.getMinBuyerNum();
            maxPeople=serviceInfo.getMaxbuyerNum();
            mOrderPersonNumContent.setmRightText(bindPersonNum(minPeople,maxPeople));

        }
        if(!TextUtils.isEmpty(serviceInfo.getMeetingPlace())){
            meetingPlace = serviceInfo.getMeetingPlace();
            bindMeetingPlace();
        }
        // Coordinates are taken only as a pair, so one present without the other leaves both
        // unset.
        if(!TextUtils.isEmpty(serviceInfo.getLat())&&!TextUtils.isEmpty(serviceInfo.getLng())){
            longtitude = serviceInfo.getLng();
            latitude = serviceInfo.getLat();
        }
    }

    /**
     * Formats a group size for display; shared as static so other screens can produce the same
     * text.
     */
    public static String bindPersonNum(int min,int max) {
        // Equal bounds collapse to one plural-aware count, e.g. 3 and 3 give just the text for 3.
        if(min==max){
            return PluralFormatter.getInstance().format(min, R.string.trip_attribute_capacity_value_one,R.string.trip_attribute_capacity_value_more);
        }else {
            // For a range, the min is a bare number and the max goes through the "more" format,
            // e.g. 2 and 5 give "2 - " followed by the text for 5.
            return min +" - "+ ResHelper.getString(R.string.trip_attribute_capacity_value_more, max);
        }
    }

    private void bindPreOrderDays() {
        // PluralFormatter picks the singular or plural resource by the day count.
        String tip = PluralFormatter.getInstance().format(advanceDay, R.string.trip_attribute_advance_value_one, R.string.trip_attribute_advance_value_more);
        mOrderAdvanceNum.setmRightText(tip);

    }

    private void bindDuration() {
        // duration is a string holding a whole number of hours, as set by the duration picker or
        // taken from ServiceInfo.
        String tip = PluralFormatter.getInstance().format(duration, R.string.trip_attribute_duration_value_one, R.string.trip_attribute_duration_value_more);
        mOrderDuration.setmRightText(tip);
    }



    @OnClick(R.id.order_person_layout)
    public void navigatePersonLayout() {

        SelectTwoMenuFragment selectTwoMenuFragment = new SelectTwoMenuFragment();
        selectTwoMenuFragment.setTitle(getString(R.string.trip_attribute_capacity_desc));
        selectTwoMenuFragment.setOnDataSource(new SelectTwoMenuFragment.OnDataSource() {
            @Override
            public List<SelectMenu> onFirstSource() {
                return minPeopleMenuList;
            }

            @Override
            public List<SelectMenu> onSecondSource(int firstSelectIndex, SelectMenu firstSelectMenu) {
                List<SelectMenu> listResult=new ArrayList<SelectMenu>();
                // The min and max lists hold keys 1..6 at the same positions, so starting the
                // sublist at the chosen min index offers only max values not below it, e.g. index
                // 2 (min 3) yields keys 3 to 6.
                if(ListUtils.isValidIndex(firstSelectIndex, maxPeopleMenuList)){
                    int end = maxPeopleMenuList.size();
                    List<SelectMenu> tem = maxPeopleMenuList.subList(firstSelectIndex,end);
                    listResult.addAll(tem);
                }else{
                    // An out-of-range index returns null instead of an empty list.
                    listResult = null;
                }
                return listResult;
            }
        });
        selectTwoMenuFragment.setResultListener(new SelectTwoMenuFragment.OnTwoDataSelectBackListener() {
            @Override
            public void onSelect(SelectMenu firstSelect, SelectMenu secondSelect) {
                // Keys are the plain numbers set in initPeopleList, so parseInt recovers the
                // counts.
                minPeople=Integer.parseInt(firstSelect.key);
                maxPeople=Integer.parseInt(secondSelect.key);
                mOrderPersonNumContent.setmRightText(bindPersonNum(minPeople,maxPeople));
            }
        });
        showDialogFragment(selectTwoMenuFragment);

    }

    @OnClick(R.id.order_advance_layout)
    public void selectAdvanceDays() {

        SelectMenuFragment selectMenuFragment = new SelectMenuFragment();
        List<SelectMenu> menuList = new ArrayList<>();
        for (int i =0;i<advanceDayList.size() ;i++) {
            SelectMenu selectMenu = new SelectMenu();
            int item=advanceDayList.get(i);
            selectMenu.key = String.valueOf(item);
            // Only a count of 1 uses the singular resource; 2 and more use the plural one.
            if(item>1) {
                selectMenu.value = getString(R.string.trip_attribute_advance_value_more, item);
            }else {
                selectMenu.value = getString(R.string.trip_attribute_advance_value_one, item);
            }
            menuList.add(selectMenu);
        }
        selectMenuFragment.setTitle(getString(R.string.trip_attribute_advance_desc));
        selectMenuFragment.setSelectMenuList(menuList);
        showDialogFragment(selectMenuFragment);
        // The listener is attached after the dialog is shown; the selection only updates
        // advanceDay and its row.
        selectMenuFragment.setResultListener(new SelectMenuFragment.OnDataSelectBackListener() {
            @Override
            public void onSelect(SelectMenu item) {
                advanceDay = Integer.parseInt(item.key);
                bindPreOrderDays();
            }
        });
    }

    /**
     * Holds plain day counts; rebuilt into SelectMenu items every time the advance picker opens.
     */
    private List<Integer> advanceDayList = new ArrayList<>();

    private void initPeopleList(){
        // Both lists cover 1 to 6 people and differ only in label wording, which keeps their
        // indices aligned for onSecondSource.
        for(int i=1;i<=6;i++){
            SelectMenu selectMenuMin = new SelectMenu();
            selectMenuMin.key= String.valueOf(i);
            selectMenuMin.value=PluralFormatter.getInstance().format(i, R.string.trip_attribute_capacity_value_min_one,R.string.trip_attribute_capacity_value_min_more);
            minPeopleMenuList.add(selectMenuMin);
        }

        for(int i=1;i<=6;i++){
            SelectMenu selectMenuMax = new SelectMenu();
            selectMenuMax.key= String.valueOf(i);
            selectMenuMax.value=PluralFormatter.getInstance().format(i, R.string.trip_attribute_capacity_value_max_one,R.string.trip_attribute_capacity_value_max_more);
            maxPeopleMenuList.add(selectMenuMax);
        }
    }

    private void initDurationList(){
        // One entry per hour of the day; the key is the bare hour and the value a zero-padded
        // clock label, e.g. 7 becomes key "7" and label "07:00".
        for(int i=0;i<=23;i++){
            StringBuilder sb = new StringBuilder();
            if(i<10){
                sb.append(0).append(i);
            }else{
                sb.append(i);
            }
            sb.append(":00");
            SelectMenu selectMenu = new SelectMenu();
            selectMenu.key = String.valueOf(i);
            selectMenu.value = sb.toString();
            timeList.add(selectMenu);
        }
    }

    /**
     * Menu sources shared by the picker dialogs; built once in initData and only read afterwards.
     */
    private List<SelectMenu> timeList = new ArrayList<>();
    private List<SelectMenu> minPeopleMenuList = new ArrayList<>();
    private List<SelectMenu> maxPeopleMenuList = new ArrayList<>();

    @OnClick(R.id.order_duration_layout)
    public void selectDuration() {

        SelectTwoMenuFragment selectTwoMenuFragment = new SelectTwoMenuFragment();
        selectTwoMenuFragment.setTitle(getString(R.string.trip_attribute_duration_desc));
        selectTwoMenuFragment.setOnDataSource(new SelectTwoMenuFragment.OnDataSource() {
            @Override
            public List<SelectMenu> onFirstSource() {
                return timeList;
            }

            @Override
            public List<SelectMenu> onSecondSource(int firstSelectIndex, SelectMenu firstSelectMenu) {
                List<SelectMenu> selectMenuList = new ArrayList<>();
                // End index (exclusive) of the slice offered as end hours; stays 0 when there is
                // no later hour.
                int maxSecondSelectIndex = 0;

                //the last item index is timeList.size() - 1, so it fixed by using firstSelectIndex + 1
                if(ListUtils.isValidIndex(firstSelectIndex + 1, timeList)) {
                    //currently time only selective 12 hour duration
                    if(timeList.size() - firstSelectIndex > DURATION_HOUR) {
                        // With room to spare, twelve end hours follow the start: start index 3
                        // gives the slice 4..15, that is 04:00 to 15:00.
                        maxSecondSelectIndex = firstSelectIndex + 1 + (DURATION_HOUR);
                    } else {
                        // Near the end of the day the slice runs to 23:00: index 12 gives 13..23
                        // (11 entries), and index 23 fails the check above and returns an empty
                        // list.
                        maxSecondSelectIndex = timeList.size();
                    }

                    //the right list is from firstSelectIndex + 1 to maxSecondSelectIndex - 1
                    List<SelectMenu> lastList = timeList.subList(firstSelectIndex + 1, maxSecondSelectIndex);
                    selectMenuList.addAll(lastList);
                }

                return selectMenuList;
            }
        });
        selectTwoMenuFragment.setResultListener(new SelectTwoMenuFragment.OnTwoDataSelectBackListener() {
            @Override
            public void onSelect(SelectMenu firstSelect, SelectMenu secondSelect) {
                // Length is end hour minus start hour, both parsed from the keys: 03:00 to 15:00
                // stores "12".
                duration = String.valueOf(Integer.parseInt(secondSelect.key) - Integer.parseInt(firstSelect.key));
                // The start hour is kept as its bare key, e.g. "3", not as the clock label.
                bestTime = firstSelect.key;
                bindDuration();
            }
        });
        showDialogFragment(selectTwoMenuFragment);
    }

    @OnClick(R.id.order_location_layout)
    public void selectLocation() {

        // Picks the tracking path by edit mode; with no ServiceInfo the edit path is tracked.
        if (serviceInfo != null && serviceInfo.getEditMode().ordinal() == TripEditActivity.ContentMode.NEW_MODE.ordinal()) {
            ScreenTracker.trackScreen("/insider/trips/create/set/booking/meeting");
        } else {
            ScreenTracker.trackScreen("/insider/trips/edit/set/booking/meeting");
        }

        // Opens the map search at the current place, if any; the pick comes back through
        // onActivityResult.
        MapProvider.getMapController().searchMap(this, latitude, longtitude,meetingPlace);


    }

    @Override
    public void onBackPressed() {
        // Back does not just close the screen; it returns the current values as a successful
        // result.
        saveAction();
    }

    private void saveAction(){
        setResult();
        finish();
    }

    private void setResult() {
        Intent intent = new Intent();
        // Strings may be null and ints 0 when the user never set them and ServiceInfo did not
        // provide them.
        intent.putExtra(MEETINGPLACE_KEY, meetingPlace);
        intent.putExtra(LATITUDE_KEY, latitude);
        intent.putExtra(LONGTITUDE_KEY, longtitude);

        intent.putExtra(ADVANCE_DAY_KEY, advanceDay);
        intent.putExtra(PERSON_MIN_KEY, minPeople);
        intent.putExtra(PERSON_MAX_KEY, maxPeople);
        intent.putExtra(DURATION_KEY, duration);
        intent.putExtra(BESTTIME_KEY, bestTime);

        // Always reports RESULT_OK, so the caller gets these values even if nothing was changed.
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both picker branches share the binding and controller update below.
        if(resultCode==RESULT_OK) {
            // result of the GaoDe map picker
            if (requestCode == 14) {
                meetingPlace = GaoDeMapActivity.getName(data);
                latitude =String.valueOf(GaoDeMapActivity.getLat(data));
                longtitude =String.valueOf( GaoDeMapActivity.getLng(data));
            }

            // result of the Google place picker
            if (requestCode == MapController.PLACE_PICKER_REQUEST) {
                // A missing Intent ends handling here, before the row and map are touched.
                if(data==null){
                    return;
                }
                Place place = PlacePicker.getPlace(data, this);
                meetingPlace = place.getName().toString();
                // Coordinates are stored as decimal strings, matching the format the GaoDe branch
                // produces with String.valueOf.
                latitude = place.getLatLng().latitude + "";
                longtitude = place.getLatLng().longitude + "";
            }
            // Refreshes the row and reveals the map container, then passes the new place to the
            // controller.
            bindMeetingPlace();
            controller.onPlaceSelect(this,meetingPlace,latitude,longtitude);
        }

    }

    private void bindMeetingPlace() {
        mOrderLocationLayout.setmRightText(meetingPlace);
        mOrderLocationLayout.setShowRightIcon(false);
        // The map container is shown only once a meeting place is known, whether it came from
        // ServiceInfo or a picker.
        findViewById(R.id.mapViewContainer).setVisibility(View.VISIBLE);
    }

    private void init() {
        // The loading indicator stays up until the listener's AMap callback calls hideLoading.
        showLoading(false);
        LocationManagerProxy locationManagerProxy = LocationManagerProxy.getInstance(this);
        // Uses AMap's network-based provider; GPS is then turned off on the proxy.
        locationManagerProxy.requestLocationData("lbs", -1, 1000, listener);
        locationManagerProxy.setGpsEnable(false);
    }

    /**
     * Written only by the location callback; true means the position is outside the country name
     * checked, or inside it but in one of the three listed provinces.
     */
    boolean useGoogleMap = false;

    AMapLocationListener listener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location leaves useGoogleMap at its previous value, which at first is false.
            if (amapLocation != null) {
                // Equality on the country and substring checks on the province decide the map; a
                // null province keeps AMap.
                if (amapLocation.getCountry() != null && amapLocation.getCountry().equals("中国")) {
                    useGoogleMap = false;
                    if (amapLocation.getProvince() != null && (amapLocation.getProvince().contains("台湾")
                            || amapLocation.getProvince().contains("香港") || amapLocation.getProvince().contains("澳门"))) {
                        useGoogleMap = true;
                    }
                } else {
                    useGoogleMap = true;
                }
            }
            // Hidden on every callback, whatever the location result.
            hideLoading();
            // Google is used only when Play services are available and either the location asked
            // for it or shouldForceAmap() returns true; otherwise AMap is used.
            if (MapProvider.isGooglePlayAvailable() && (useGoogleMap || MapProvider.shouldForceAmap())) {
                controller = new GoogleMapController();
            } else {
                controller = new AmapController();
            }
            // The controller starts from the current place, which may still be null at this point.
            controller.init(TripDemandInstructionActivity.this,meetingPlace,latitude,longtitude);
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    @Override
    public boolean initCloseTopBar() {
        // Keeps the top bar shown, so the left button can return the result.
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig customUiConfig = new CustomUiConfig();
        customUiConfig.middleText = getString(R.string.trip_group_book);
        customUiConfig.leftText = getString(R.string.back_icon);
        return customUiConfig;
    }

    @Override
    public void onTopbarLeftPress() {
        // Packs the result and finishes the screen, the same as the back key.
        saveAction();
        onBackPressed();


    }
}
