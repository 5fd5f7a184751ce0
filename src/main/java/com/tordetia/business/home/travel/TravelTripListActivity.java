/*
 * Opens the city trip list screen and passes search conditions to it through Intent extras. The
 * static search method packs the caller's title, search parameters, language, source and numeric
 * type into an Intent. onCreate reads those keys, plus keyWord and cityAbbr, into a SelectInfo
 * before the base class sets up the container layout. initView then hands that SelectInfo to
 * TravelTripListFragment. Back presses go to the fragment first.
 */
package com.tordetia.business.home.travel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tordetia.business.home.travel.model.SelectInfo;
import com.tordetia.service.R;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.logtrack.LogTrack;

/**
 * 城市行程列表界面
 */
public class TravelTripListActivity extends CustomUiFragmentActivity {
    private SelectInfo selectInfo;
    private TravelTripListFragment fragment;

    /**
     * 搜索服务
     *
     * @param activity Activity
     */
    public static void search(Activity activity, String title, String searchParams, String language, String from, String type) {
        Intent intent = new Intent(activity, TravelTripListActivity.class);
        if (!TextUtils.isEmpty(language)) {
            intent.putExtra("language", language);
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        if (!TextUtils.isEmpty(searchParams)) {
            intent.putExtra("search_params", searchParams);
        }
        // An empty or null source is recorded as "app_card", so the extra "from" is always
        // present.
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("from", from);
        }else{
            intent.putExtra("from", "app_card");
        }
        // The type arrives as text but is stored as an int: "3" becomes 3, while "abc" fails to
        // parse, is logged, and leaves no "type" extra.
        if (!TextUtils.isEmpty(type)) {
            try {
                int parseInt = Integer.parseInt(type);
                intent.putExtra("type", parseInt);
            }catch (Exception e) {
                LogTrack.logError(e.getMessage());
            }
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without an Intent, selectInfo stays null and only the layout is set up.
        if (getIntent() == null) {
            super.onCreate(savedInstanceState, R.layout.page_container_layout);
        } else {
            selectInfo = new SelectInfo();

            if (getIntent().hasExtra("keyWord")) {
                selectInfo.setKeyWords(getIntent().getStringExtra("keyWord"));
                // Each extra that is present also records the matching screen path, for example
                // "/TW/<city>" for cityAbbr.
                ScreenTracker.trackScreen("/search/results");
            }

            if (getIntent().hasExtra("cityAbbr")) {
                String city = getIntent().getStringExtra("cityAbbr");
                selectInfo.setCityAbbr(city);
                ScreenTracker.trackScreen("/%s/%s","TW", city);
            }

            if (getIntent().hasExtra("from")) {
                String from = getIntent().getStringExtra("from");
                selectInfo.setFrom(from);
            }

            if (getIntent().hasExtra("title")) {
                String title = getIntent().getStringExtra("title");
                selectInfo.setTitle(title);
            }

            if (getIntent().hasExtra("search_params")) {
                String searchParams = getIntent().getStringExtra("search_params");
                selectInfo.copySearchParams(searchParams);
            }

            // 0 is only a fallback here, since the key is read only when the extra exists.
            if (getIntent().hasExtra("type")) {
                selectInfo.setType(getIntent().getIntExtra("type", 0));
            }

            // The extras are copied into selectInfo before super.onCreate runs with the container
            // layout.
            super.onCreate(savedInstanceState, R.layout.page_container_layout);
        }
    }

    @Override
    public void initView() {
        // The fragment built from selectInfo is kept, so back presses can be routed to it.
        fragment = TravelTripListFragment.newInstance(selectInfo);
        openFragment(fragment, R.id.container, TravelTripListFragment.class.getName());
    }

    @Override
    public boolean initCloseTopBar() {
        return true;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // The fragment returns true when it has handled the back press itself; only false falls
        // through to the default back behaviour.
        if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
