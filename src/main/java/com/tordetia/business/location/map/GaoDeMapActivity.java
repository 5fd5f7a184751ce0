/*
 * Map screen with two modes, chosen by the intent. startShow opens it to display one place, while
 * a caller-built intent whose VALUE_TYPE is TYPE_SERACH opens it to pick a place. In pick mode
 * PickMapFragment fills the container and selectItem records the chosen POI. The confirm button
 * then returns that POI's title, latitude and longitude as the result, and callers read them back
 * with getName, getLat and getLng.
 */
package com.tordetia.business.location.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.tordetia.service.R;
import com.tordetia.util.MapController;
import com.lab.app.BaseActivity;
import com.lab.app.BaseFragment;

/**
 * 高德地图页: 展示一个地点 (startShow), 或在地图上选一个地点返回 (startSearch)
 */
public class GaoDeMapActivity extends BaseActivity {

    /**
     * Request code used by both startSearch overloads; callers match it in onActivityResult before
     * they read the extras.
     */
    public static final int REQUEST_CODE = 14;

    private PickMapFragment mPickMapFragment;
    private PoiItem mSelectedItem;

    public static void startShow(Context context, double lat, double lng, String name) {
        Intent intent = new Intent(context, GaoDeMapActivity.class)
                .putExtra(MapController.VALUE_LAT, lat)
                .putExtra(MapController.VALUE_LNG, lng)
                .putExtra(MapController.VALUE_NAME, name);
        context.startActivity(intent);
    }

    public static void startSearch(Activity activity, Intent intent) {
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startSearch(BaseFragment fragment, Intent intent) {
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static String getName(Intent data) {
        return data.getStringExtra(MapController.VALUE_NAME);
    }

    public static double getLat(Intent data) {
        // Returns 0 when the extra is absent; getLng behaves the same.
        return data.getDoubleExtra(MapController.VALUE_LAT, 0);
    }

    public static double getLng(Intent data) {
        return data.getDoubleExtra(MapController.VALUE_LNG, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaode_map);
        View confirm = findViewById(R.id.map_confirm);
        Fragment fragment;
        // getIntExtra defaults to 0, so an intent without a type opens the show fragment, unless
        // TYPE_SERACH is itself 0.
        if (getIntent().getIntExtra(MapController.VALUE_TYPE, 0) == MapController.TYPE_SERACH) {
            // Kept in a field so that onResume can re-centre on the user's location each time the
            // screen resumes.
            mPickMapFragment = new PickMapFragment();
            fragment = mPickMapFragment;
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmPlace();
                }
            });
        } else {
            confirm.setVisibility(View.GONE);
            fragment = new GaodeMapShowFragment();
            // The show fragment receives all extras, including the lat, lng and name put in by
            // startShow.
            fragment.setArguments(getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPickMapFragment != null) {
            // Runs on every resume in pick mode, after onCreate has committed the fragment.
            mPickMapFragment.showMyLocation();
        }
    }

    /**
     * 没有带入地点时, 地图跟随当前位置
     */
    public boolean readIntent() {
        // Returns true when the intent carries no latitude extra, meaning no place was passed in.
        return !getIntent().hasExtra(MapController.VALUE_LAT);
    }

    public void selectItem(PoiItem poiItem) {
        mSelectedItem = poiItem;
    }

    private void confirmPlace() {
        // With nothing selected no result is set, so the caller sees RESULT_CANCELED and gets no
        // extras.
        if (mSelectedItem != null) {
            Intent data = new Intent()
                    .putExtra(MapController.VALUE_NAME, mSelectedItem.getTitle())
                    .putExtra(MapController.VALUE_LAT, mSelectedItem.getLatLonPoint().getLatitude())
                    .putExtra(MapController.VALUE_LNG, mSelectedItem.getLatLonPoint().getLongitude());
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
