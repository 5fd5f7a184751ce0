/*
 * Edits the extra information of a trip service: four paragraph sections (advice, safety, outfit,
 * weather) and a meeting place. onCreateView reads the arguments set by newInstance. initView
 * binds views, links each section to ParaEditActivity and starts a location request. initData
 * fills the sections from the service's OtherNotes. Each section's paragraphs are held in
 * paraListArray under its type code, which is also its request code, so onActivityResult can send
 * edited text back to the right layout. A back press writes the lists into OtherNotes and posts a
 * ServiceChangeEvent.
 */
package com.tordetia.business.tripservice;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.tordetia.business.location.map.GaoDeMapActivity;
import com.tordetia.business.tripservice.event.ServiceChangeEvent;
import com.tordetia.business.tripservice.model.FormType;
import com.tordetia.business.tripservice.model.OtherNotes;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.ui.EditDetailLayout;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.para.model.Para;
import com.tordetia.component.para.proxy.ParaProxy;
import com.tordetia.service.R;
import com.tordetia.util.AmapController;
import com.tordetia.util.GoogleMapController;
import com.tordetia.util.MapController;
import com.tordetia.util.MapProvider;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.lab.app.AppContextHolder;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.rx.bus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateTripOtherInfoFragment extends CustomUiFragment {

    public static final String OTHER_NOTE_KEY = "othernotes";
    public static final String ATTENTION_KEY = "attention_key";
    public static final String SAFE_KEY = "safe_key";
    public static final String CLOTH_KEY = "cloth_key";
    public static final String WEATHER_KEY = "weather_key";
    public static final String EDIT_KEY = "edit";
    /**
     * Passed as "max_limit" to every paragraph editor opened from this page.
     */
    private static final int TEXT_MAX_LIMIT = 500;
    /**
     * These type codes serve as switch cases, as paraListArray keys and as startActivityForResult
     * request codes, so they must stay distinct from each other and from the map request codes 14
     * and 7777 handled in onActivityResult.
     */
    public static final int ATTENTION_TYPE = 1;
    public static final int CLOTH_TIPS_TYPE = 3;
    public static final int WEATHER_TIPS_TYPE = 4;
    public static final int SAFE_TIPS_TYPE = 5;
    public static final int LOCATION_TYPE = 6;


    /**
     * Shared with the rest of the flow: onActivityResult writes the meeting place and coordinates
     * into it, and saveAction writes the notes through getOtherNotes().
     */
    private ServiceInfo serviceInfo;
    @Bind(R.id.order_location)
    protected ItemLayout mOrderLocation;
    @Bind(R.id.trip_attention)
    protected EditDetailLayout mTripAttention;
    @Bind(R.id.trip_safe_tips)
    protected EditDetailLayout mTripSafeTips;
    @Bind(R.id.trip_clothes_tips)
    protected EditDetailLayout mTripClothTips;
    @Bind(R.id.trip_weather_tips)
    protected EditDetailLayout mTripWeatherTips;

    /**
     * Read only while initData fills the sections. Saving goes through serviceInfo.getOtherNotes()
     * instead.
     */
    private OtherNotes mOtherNotes;
    /**
     * Replaced with a new instance on every location callback.
     */
    MapController controller;
    boolean useGoogleMap = false;


    /**
     * Current paragraph list per section type. An absent key means the section has no saved
     * content, and saveAction then hands null to outputPara.
     */
    private HashMap<Integer, ArrayList<CharSequence>> paraListArray = new HashMap<>();

    /**
     * When false, sections with no stored text are hidden. When true, they stay visible so they
     * can be filled in.
     */
    private boolean isEdit = false;


    /**
     * The ServiceInfo travels as a Serializable argument, so it must implement Serializable.
     */
    public static CreateTripOtherInfoFragment newInstance(ServiceInfo serviceInfo, boolean isEdit) {
        CreateTripOtherInfoFragment createTripOthersFragment = new CreateTripOtherInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("service_info", serviceInfo);
        bundle.putBoolean(EDIT_KEY, isEdit);
        createTripOthersFragment.setArguments(bundle);
        return createTripOthersFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.page_other_instruction);
        // Without arguments, serviceInfo and mOtherNotes stay null even though initData and the
        // location callback read them, so the page needs newInstance.
        if (getArguments() != null) {
            serviceInfo = (ServiceInfo) getArguments().getSerializable("service_info");
            isEdit = getArguments().getBoolean(EDIT_KEY);
            mOtherNotes = serviceInfo.getOtherNotes();
        }

        return view;
    }

    @Override
    public void initView() {
        // Must run before the lines that follow, because they all use the bound layout fields.
        ButterKnife.bind(this, getView());
        initNavigation();
        mTripAttention.showRightHint(true);
        mTripSafeTips.showRightHint(true);
        mTripClothTips.showRightHint(true);
        mTripWeatherTips.showRightHint(true);
        initTitle();
        initMap();
    }

    @Override
    public void initData() {
        initValue();
        // Fills the four sections. LOCATION_TYPE is not passed, so the meeting-place row is
        // refreshed only through the weather case below.
        initValue(ATTENTION_TYPE, SAFE_TIPS_TYPE, CLOTH_TIPS_TYPE, WEATHER_TIPS_TYPE);


    }

    private void initTitle() {
        mTripAttention.setTitle(getString(R.string.trip_attribute_advice));
        mTripClothTips.setTitle(getString(R.string.trip_attribute_outfit));
        mTripWeatherTips.setTitle(getString(R.string.trip_attribute_weather));
        mTripSafeTips.setTitle(getString(R.string.trip_attribute_safety));
    }

    private void initValue(int... type) {

        for (int contentType : type) {
            initTypeValue(contentType);
        }


    }

    /**
     * For each section, empty text in view mode hides the section. Otherwise ParaProxy splits the
     * stored text into paragraphs, which are shown and remembered in paraListArray. The weather
     * case uses break instead of return, so it falls through to the meeting-place refresh.
     */
    private void initTypeValue(int contentType) {
        switch (contentType) {
            case ATTENTION_TYPE:
                if (TextUtils.isEmpty(mOtherNotes.getServiceNotice()) && !isEdit) {
                    mTripAttention.setVisibility(View.GONE);
                    return;
                }
                ArrayList<CharSequence> stringArray = ParaProxy.getInstance().getParaList(mOtherNotes.getServiceNotice());
                setValueInContent(ATTENTION_TYPE, stringArray);
                return;
            case CLOTH_TIPS_TYPE:
                if (TextUtils.isEmpty(mOtherNotes.getServiceWearTips()) && !isEdit) {
                    mTripClothTips.setVisibility(View.GONE);
                    return;
                }
                stringArray = ParaProxy.getInstance().getParaList(mOtherNotes.getServiceWearTips());
                setValueInContent(CLOTH_TIPS_TYPE, stringArray);
                return;
            case WEATHER_TIPS_TYPE:
                if (TextUtils.isEmpty(mOtherNotes.getUnexpectedWeather()) && !isEdit) {
                    mTripWeatherTips.setVisibility(View.GONE);
                    break;
                }
                stringArray = ParaProxy.getInstance().getParaList(mOtherNotes.getUnexpectedWeather());
                setValueInContent(WEATHER_TIPS_TYPE, stringArray);

                break;
            case SAFE_TIPS_TYPE:
                if (TextUtils.isEmpty(mOtherNotes.getServiceSafeTips()) && !isEdit) {
                    mTripSafeTips.setVisibility(View.GONE);
                    return;
                }
                stringArray = ParaProxy.getInstance().getParaList(mOtherNotes.getServiceSafeTips());
                setValueInContent(SAFE_TIPS_TYPE, stringArray);
                return;
            case LOCATION_TYPE:
                break;
            default:
                return;
        }
        // the weather and location entries both refresh the meeting place
        if (!TextUtils.isEmpty(serviceInfo.getMeetingPlace())) {
            // An empty or null meeting place leaves the row's current text unchanged.
            mOrderLocation.setmRightText(serviceInfo.getMeetingPlace());
        }
    }

    private void initNavigation() {
        // Each action reads paraListArray when it is tapped, so the editor opens with the latest
        // edited paragraphs. When a section has no list, "para_key" is left out of the bundle.
        mTripAttention.setNavigateAction(new EditDetailLayout.NavigateAction() {
            @Override
            public void navigate() {
                Intent intent = new Intent(getContext(), ParaEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.trip_attribute_advice));
                if (paraListArray.get(ATTENTION_TYPE) != null) {
                    bundle.putCharSequenceArrayList("para_key", paraListArray.get(ATTENTION_TYPE));
                }
                bundle.putInt("max_limit", TEXT_MAX_LIMIT);
                intent.putExtras(bundle);
                // The section type is the request code, and onActivityResult uses it to route the
                // returned paragraphs.
                startActivityForResult(intent, ATTENTION_TYPE);
            }
        });

        mTripSafeTips.setNavigateAction(new EditDetailLayout.NavigateAction() {
            @Override
            public void navigate() {
                Intent intent = new Intent(getContext(), ParaEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.trip_attribute_safety));
                if (paraListArray.get(SAFE_TIPS_TYPE) != null) {
                    bundle.putCharSequenceArrayList("para_key", paraListArray.get(SAFE_TIPS_TYPE));
                }
                bundle.putInt("max_limit", TEXT_MAX_LIMIT);
                intent.putExtras(bundle);
                startActivityForResult(intent, SAFE_TIPS_TYPE);
            }
        });
        mTripClothTips.setNavigateAction(new EditDetailLayout.NavigateAction() {
            @Override
            public void navigate() {
                Intent intent = new Intent(getContext(), ParaEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.trip_attribute_outfit));
                if (paraListArray.get(CLOTH_TIPS_TYPE) != null) {
                    bundle.putCharSequenceArrayList("para_key", paraListArray.get(CLOTH_TIPS_TYPE));
                }
                bundle.putInt("max_limit", TEXT_MAX_LIMIT);
                intent.putExtras(bundle);
                startActivityForResult(intent, CLOTH_TIPS_TYPE);
            }
        });

        mTripWeatherTips.setNavigateAction(new EditDetailLayout.NavigateAction() {
            @Override
            public void navigate() {
                Intent intent = new Intent(getContext(), ParaEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.trip_attribute_weather));
                if (paraListArray.get(WEATHER_TIPS_TYPE) != null) {
                    bundle.putCharSequenceArrayList("para_key", paraListArray.get(WEATHER_TIPS_TYPE));
                }
                bundle.putInt("max_limit", TEXT_MAX_LIMIT);
                intent.putExtras(bundle);
                startActivityForResult(intent, WEATHER_TIPS_TYPE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code. Map results (14, 7777) also pass through, but
        // setValueInContent ignores codes outside the four section types. If the editor returns no
        // "para_key" list, highList is null and that section is cleared and removed from
        // paraListArray.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> highList =  data.getStringArrayListExtra("para_key");
            setValueInContent(requestCode, highList);
        }
        // meeting place chosen on the AMap page
        if (requestCode == 14 && data != null) {
            String meetingPlace = GaoDeMapActivity.getName(data);
            String latitude = String.valueOf(GaoDeMapActivity.getLat(data));
            String longitude = String.valueOf(GaoDeMapActivity.getLng(data));
            // Coordinates are stored as decimal strings from String.valueOf, for example 31.23
            // becomes "31.23". setMeetLocation later compares these strings with "0".
            serviceInfo.setMeetingPlace(meetingPlace);
            serviceInfo.setLat(latitude);
            serviceInfo.setLng(longitude);
        }
        // meeting place chosen with the Google place picker
        if (requestCode == 7777) {
            // Returning here also skips bindMeetingPlace, so a cancelled picker leaves the row as
            // it was.
            if (data == null) {
                return;
            }
            Place place = PlacePicker.getPlace(data, getContext());
            String meetingPlace = place.getName().toString();
            String latitude = String.valueOf(place.getLatLng().latitude);
            String longitude = String.valueOf(place.getLatLng().longitude);
            serviceInfo.setMeetingPlace(meetingPlace);
            serviceInfo.setLat(latitude);
            serviceInfo.setLng(longitude);
        }
        // Runs after every result, tip edits included, and writes whatever meeting place
        // serviceInfo currently holds into the row.
        bindMeetingPlace();

    }

    /**
     * Maps a type code to its layout. Any other code, such as LOCATION_TYPE or a map request code,
     * does nothing.
     */
    private void setValueInContent(int type, Object data) {
        switch (type) {
            case ATTENTION_TYPE:
                setValueToLayout(mTripAttention, type, data);
                break;
            case CLOTH_TIPS_TYPE:
                setValueToLayout(mTripClothTips, type, data);
                break;
            case SAFE_TIPS_TYPE:
                setValueToLayout(mTripSafeTips, type, data);
                break;
            case WEATHER_TIPS_TYPE:
                setValueToLayout(mTripWeatherTips, type, data);
                break;
        }
    }

    /**
     * Builds one Para per CharSequence and stores the same list object under the type. For
     * example, ["Bring water", "Wear boots"] gives two Para entries. Non-list data such as null
     * removes the key and shows an empty section.
     */
    private void setValueToLayout(EditDetailLayout editDetailLayout, int type, Object data) {
        List<Para> paraList = new ArrayList<>();
        if (data instanceof List) {
            // Unchecked cast: callers pass ArrayList instances of CharSequence or String, and any
            // other List element type would fail when iterated.
            ArrayList<CharSequence> dataList = (ArrayList<CharSequence>) data;
            for (CharSequence charSequence : dataList) {
                Para para = new Para(charSequence);
                paraList.add(para);
            }
            paraListArray.put(type, dataList);
        } else {
            paraListArray.remove(type);
        }
        editDetailLayout.setParaList(paraList);
    }

    private LocationManagerProxy mLocationManagerProxy;
    /**
     * Last device position from the location callback, 0.0 until the first fix. setMeetLocation
     * uses it when the service has no stored coordinates.
     */
    private double latitude;
    private double longitude;

    /**
     * The loading indicator shown here is hidden only in the location callback.
     */
    private void initMap() {
        showLoading();
        mLocationManagerProxy = LocationManagerProxy.getInstance(AppContextHolder.context);
        mLocationManagerProxy.requestLocationData("lbs", -1, 1000f, listener);
        mLocationManagerProxy.setGpsEnable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location proxy started in initMap so it no longer calls the listener after the
        // fragment is gone.
        mLocationManagerProxy.destroy();
    }

    /**
     * Of the callbacks, only the AMapLocation one does any work. The others are empty.
     */
    AMapLocationListener listener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A null location keeps the previous map choice and coordinates, but loading is still
            // hidden and a controller is still built.
            if (loc != null) {
                // mainland China uses AMap; Taiwan, Hong Kong, Macau and other countries use Google Maps
                if (loc.getCountry() != null && loc.getCountry().equals("中国")) {
                    useGoogleMap = false;
                    if (loc.getProvince() != null && (loc.getProvince().contains("台湾")
                            || loc.getProvince().contains("香港") || loc.getProvince().contains("澳门"))) {
                        useGoogleMap = true;
                    }
                } else {
                    useGoogleMap = true;
                }
                latitude = loc.getLatitude();
                longitude = loc.getLongitude();
            }
            hideLoading();
            // Without Google Play services, AMap is always used. Otherwise the choice depends on
            // useGoogleMap together with MapProvider.shouldForceAmap().
            if (!MapProvider.isGooglePlayAvailable() || (!useGoogleMap && !MapProvider.shouldForceAmap())) {
                controller = new AmapController();
            } else {
                controller = new GoogleMapController();
            }
            // Starts the chosen map with the service's saved meeting place and coordinate strings.
            controller.init(getHostActivity(), serviceInfo.getMeetingPlace(), serviceInfo.getLat(), serviceInfo.getLng());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Also attached through the view binder's debounced click listener.
     */
    @OnClick(R.id.order_location)
    public void setMeetLocation() {

        // Saved coordinates are used unless either one is exactly "0". For example, lat "0" with
        // lng "121.4" searches around the device fix with a blank name instead. A null lat or lng
        // still takes the first branch. The search goes through MapProvider's controller, not the
        // controller field.
        if (!"0".equals(serviceInfo.getLat()) && !"0".equals(serviceInfo.getLng())) {
            MapProvider.getMapController().searchMap(this, serviceInfo.getLat(), serviceInfo.getLng(), serviceInfo.getMeetingPlace());
        } else {
            MapProvider.getMapController().searchMap(this, String.valueOf(latitude), String.valueOf(longitude), " ");
        }
    }

    private void bindMeetingPlace() {
        mOrderLocation.setmRightText(serviceInfo.getMeetingPlace());
    }

    /**
     * Writes the four lists back as text through ParaProxy.outputPara. A removed section yields a
     * null argument. The event then tells listeners that the OTHERS form changed.
     */
    private void saveAction() {
        ArrayList<CharSequence> attentionList = paraListArray.get(ATTENTION_TYPE);
        ArrayList<CharSequence> safeList = paraListArray.get(SAFE_TIPS_TYPE);
        ArrayList<CharSequence> clothList = paraListArray.get(CLOTH_TIPS_TYPE);
        ArrayList<CharSequence> weatherList = paraListArray.get(WEATHER_TIPS_TYPE);
        serviceInfo.getOtherNotes().setServiceNotice(ParaProxy.getInstance().outputPara(attentionList));
        serviceInfo.getOtherNotes().setServiceSafeTips(ParaProxy.getInstance().outputPara(safeList));
        serviceInfo.getOtherNotes().setServiceWearTips(ParaProxy.getInstance().outputPara(clothList));
        serviceInfo.getOtherNotes().setUnexpectedWeather(ParaProxy.getInstance().outputPara(weatherList));

        RxBus.getInstance().post(new ServiceChangeEvent(FormType.OTHERS));
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }


    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig customUiConfig = new CustomUiConfig();
        customUiConfig.leftText = getString(R.string.back_icon);
        customUiConfig.middleText = getString(R.string.trip_group_additional_info);
        return customUiConfig;
    }

    @Override
    public void onTopbarLeftPress() {
        onBackPressed(false);
    }

    /**
     * Saving happens before the base class handles the back press. The top-bar back button goes
     * through here too, so every exit by back persists edits.
     */
    @Override
    public boolean onBackPressed(boolean isKeyBoard) {
        saveAction();
        return super.onBackPressed(isKeyBoard);
    }
}
