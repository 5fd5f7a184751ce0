/*
 * Home screen hosting a single container fragment. gotoTab reuses a running instance, so a new
 * request arrives through onNewIntent. onCreate and onNewIntent both route to handleIntent, which
 * picks the tab from the extra and passes any data Uri to SchemeUrlManager. The fragment shown
 * depends on the login state and user type held by LoginInstance.
 */
package com.tordetia.business.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lab.app.BaseActivity;
import com.lab.schemeurl.SchemeUrlManager;
import com.tordetia.business.home.recommend.RecommendFragment;
import com.tordetia.business.home.trip.TripServiceListFragment;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.service.R;

/**
 * 首页: 旅行者显示推荐, 达人显示自己的线路
 */
public class IndexActivity extends BaseActivity {

    public static final int RECOMMEND_TAB_INDEX = 0;
    public static final int ORDER_TAB_INDEX = 1;
    public static final int MY_TAB_INDEX = 2;

    private static final String EXTRA_TAB = "tab";

    /**
     * -1 until a page has been shown; setCurrentTab uses it to recognise the first call.
     */
    private int currentTab = -1;

    public static void gotoTab(Context context, int tab) {
        Intent intent = new Intent(context, IndexActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        // With these flags, an instance already in the task has the activities above it cleared
        // and receives the intent in onNewIntent instead of a second instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see the newest intent rather than the one that
        // created the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // A missing extra falls back to the recommend tab.
        setCurrentTab(intent.getIntExtra(EXTRA_TAB, RECOMMEND_TAB_INDEX));
        Uri uri = intent.getData();
        if (uri != null) {
            SchemeUrlManager.getInstance().handleUri(this, uri);
        }
    }

    /**
     * 订单与我的页面不在本工程中, 只有首个tab有页面; 尚未显示tab时显示首个
     */
    public void setCurrentTab(int index) {
        // The first call passes with any index: ORDER_TAB_INDEX with currentTab -1 still goes on
        // and shows the first page. After that currentTab is 0, so a non-zero index hits the first
        // test and 0 hits the second, and every later call returns here.
        if (index != RECOMMEND_TAB_INDEX && currentTab != -1 || index == currentTab) {
            return;
        }
        // Always recorded as the recommend index, whatever index was asked for, since only that
        // tab has a page.
        currentTab = RECOMMEND_TAB_INDEX;
        // Logged in and not a traveller means the user gets their own service list instead of
        // recommendations.
        boolean insider = LoginInstance.getInstance().isLogin()
                && !LoginInstance.getInstance().getUserInfo().isTravel();
        Fragment fragment = insider ? new TripServiceListFragment() : new RecommendFragment();
        // commitAllowingStateLoss lets this commit go through even when onNewIntent arrives after
        // the activity has saved its state; a plain commit would throw in that case.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();
    }
}
