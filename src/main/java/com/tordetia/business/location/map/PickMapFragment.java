/*
 * Lets the user pick a place from a map with a fixed pin icon and a list of nearby points of
 * interest. When the map uses this fragment as its location source, each successful fix recentres
 * the camera and starts a POI search within 1000 m. Finished camera moves also trigger a search
 * around the new centre, and results refill the list. Tapping a row reports the item to the
 * hosting GaoDeMapActivity and recentres on it. The shared update flag suppresses the one search
 * that this recentring would otherwise cause.
 */
package com.tordetia.business.location.map;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.tordetia.service.R;
import com.tordetia.util.LocaleUtil;

import java.util.Locale;

public class PickMapFragment extends Fragment implements AMapLocationListener, LocationSource, PoiSearch.OnPoiSearchListener {

    /**
     * Set only when the host is a GaoDeMapActivity and cleared on detach; item taps, search
     * results and location fixes all report through it.
     */
    private GaoDeMapActivity mainActivity;
    private MapView mapView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof GaoDeMapActivity) {
            mainActivity = (GaoDeMapActivity) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pick_map, container, false);
        mapView = (MapView) rootView.findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        listView = (ListView) rootView.findViewById(R.id.listview);
        icon = (ImageView) rootView.findViewById(R.id.locaIcon);
        mapAdapter = new MapAdapter();
        listView.setAdapter(mapAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's tag is the adapter's ViewHolder, which carries the PoiItem that row
                // displays.
                Object tag = view.getTag();
                if (tag instanceof MapAdapter.ViewHolder) {
                    MapAdapter.ViewHolder viewHolder = (MapAdapter.ViewHolder) tag;
                    PoiItem poiItem = viewHolder.poiItem;
                    if (poiItem != null) {
                        mainActivity.selectItem(poiItem);
                        LatLonPoint pos = poiItem.getLatLonPoint();
                        jumpIcon();
                        // Clearing the flag makes the camera-finish callback caused by the move
                        // below skip its search, so the list is not replaced while the user's
                        // choice is shown.
                        update = false;
                        move(pos.getLatitude(), pos.getLongitude());
                    }
                }

            }
        });
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        ServiceSettings.getInstance().setLanguage(LocaleUtil.getLocale().getLanguage().equals(Locale.ENGLISH.getLanguage()) ? "en" : "zh-CN");
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The flag is consumed once: the first finish after a tap only resets it to true,
                // and later finishes search again.
                if (!update) {
                    update = true;
                } else {
                    doSearchQuery(cameraPosition.target);
                    // Drops the old row selection because a fresh result set is on the way.
                    listView.clearChoices();
                }
            }
        });
        return rootView;
    }

    /**
     * Registers this fragment as the location source; turning on my-location makes the map call
     * activate. Does nothing before onCreateView has set aMap.
     */
    public void showMyLocation() {
        if (aMap != null) {
            aMap.setLocationSource(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
        }
    }

    protected void doSearchQuery(LatLng latLng) {
        aMap.setOnMapClickListener(null);
        // Page numbering starts at 0, so only the first page of results is requested.
        int currentPage = 0;
        // The keyword is empty and the type string is a "|"-separated list of categories, so the
        // search matches any POI in those categories.
        PoiSearch.Query query = new PoiSearch.Query("", "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", null);
// 设置每页最多返回多少条poiitem
        query.setPageSize(30);
// 设置查第一页
        query.setPageNum(currentPage);
        LatLonPoint lp = new LatLonPoint(latLng.latitude, latLng.longitude);
        PoiSearch poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 1000, true));// 设置搜索区域为以lp点为圆心，其周围1000米范围
        // The outcome arrives in onPoiSearched.
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // The pin bounces on every callback, failed searches included.
        jumpIcon();
        // Code 0 marks success; only then is the list replaced and the activity's selection
        // cleared with null.
        if (i == 0 && poiResult != null) {
            mapAdapter.setResult(poiResult);
            mainActivity.selectItem(null);
        }
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

    }

    /**
     * Moves the pin up 16 dp and back over 800 ms; on a density of 2.0 that is a 32 px bounce.
     */
    private void jumpIcon() {
        /**
         * 动画效果
         */
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(icon, "TranslationY", 0, -16 * getResources().getDisplayMetrics().density, 0);
        objectAnimator.setDuration(800);
        objectAnimator.start();
    }

    private MapAdapter mapAdapter;
    private LocationSource.OnLocationChangedListener mListener;
    private LocationManagerProxy mAMapLocationManager;
    private AMap aMap;
    private ListView listView;
    private ImageView icon;

    /**
     * Zoom used by every move call.
     */
    public static final float zoom = 18;

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mAMapLocationManager == null) {
            mAMapLocationManager = LocationManagerProxy.getInstance(getActivity());
        }
        mAMapLocationManager.requestLocationData("lbs", -1, 1000, this);
        mAMapLocationManager.setGpsEnable(false);
    }

    @Override
    public void deactivate() {
        // Releasing and nulling the manager makes a later activate build a new one.
        mListener = null;
        if (mAMapLocationManager != null) {
            mAMapLocationManager.removeUpdates(this);
            mAMapLocationManager.destroy();
        }
        mAMapLocationManager = null;
    }

    /**
     * Only the AMapLocation overload acts on fixes; this and the provider callbacks stay empty.
     */
    @Override
    public void onLocationChanged(Location location) {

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

    /**
     * True by default; false means the next finished camera move is skipped instead of searched.
     */
    public boolean update = true;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // This move runs whenever readIntent() is true, regardless of the error code checked
            // below.
            if (mainActivity.readIntent()) {
                move(amapLocation.getLatitude(), amapLocation.getLongitude());
            }
            if (mListener != null && amapLocation != null) {
                // Error code 0 is a good fix: the blue dot is shown, the camera recentres, and
                // nearby POIs are searched.
                if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
                    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                    LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    move(amapLocation.getLatitude(), amapLocation.getLongitude());
                    doSearchQuery(latLng);
                }
            }

        }
    }

    /**
     * Leaves update untouched, so if it is true the resulting camera finish starts a new search
     * around this item.
     */
    public void changeCenter(PoiItem poiItem) {
        LatLonPoint pos = poiItem.getLatLonPoint();
        move(pos.getLatitude(), pos.getLongitude());
    }

    public void move(double lat, double lng) {
        // Animates to the point at the fixed zoom of 18.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
    }
}
