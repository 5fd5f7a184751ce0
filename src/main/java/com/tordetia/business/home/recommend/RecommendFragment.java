/*
 * Hosts the recommend screen: a tabbed pager plus a search icon that opens the search screen.
 * onCreateView inflates the layout once and reuses it on later calls, detaching it from any old
 * parent. It then binds the views and builds the pager on every call. The inner adapter takes its
 * titles and page count from a string array resource and creates a card-list page at position 0
 * and a category page at position 1. onDestroyView unbinds the views but keeps the layout.
 */
package com.tordetia.business.home.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.business.search.SearchActivity;
import com.tordetia.service.R;
import com.lab.app.BaseFragment;
import com.lab.jumper.ActivityJumper;
import com.lab.widget.CTViewPager;
import com.lab.widget.pager.TabPageIndicator;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class RecommendFragment extends BaseFragment{

    /**
     * Kept across view recreation, so the layout is inflated once per fragment instance and reused
     * after the view is destroyed.
     */
    private View mContentView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mContentView==null) {
            mContentView = inflater.inflate(R.layout.ct_page_recommend
                    , container, false);
        } else {
            // A reused view can still be attached to the old container, and adding a view that
            // already has a parent throws, so it is detached first.
            ViewParent parent = mContentView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mContentView);
            }
        }
        // Binding and initView run on every call, including reuse, so each new view gets a fresh
        // adapter.
        ButterKnife.bind(this, mContentView);
        initView();
        return mContentView;
    }

    @Bind(R.id.viewpagertab)
    SmartTabLayout mViewpagertab;
    @Bind(R.id.ct_view_pager)
    CTViewPager mViewPager;

    private void initView()
    {
        RecommendPagerAdapter mMainViewPagerAdapter = new RecommendPagerAdapter(getOptimizedFragmentManager());
        mViewPager.setAdapter(mMainViewPagerAdapter);
        mViewPager.requestDisallowInterceptTouchEvent(true);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCanScroll(true);

        mViewPager.setCurrentItem(0, false);
        // Must follow setAdapter, because the tab strip builds its tabs from the pager adapter's
        // titles and count.
        mViewpagertab.setViewPager(mViewPager);

    }

    public class RecommendPagerAdapter extends FragmentPagerAdapter implements TabPageIndicator.ITabView {

        private  String[] pageTitles = new String[]{};
        public RecommendPagerAdapter(FragmentManager fm) {
            super(fm);
            // The array's length sets the page count, and each entry is one tab title.
            pageTitles = getResources().getStringArray(R.array.recommend_pager);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public int getCount() {
            int count = pageTitles.length;
            return count;
        }

        @Override
        public int getIndex() {
            return 0;
        }

        @Override
        public void setIndex(int index) {

        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 create a page; any other position returns null.
            BaseFragment item = null;
            switch (position)
            {
                case 0:
                    item = new RecommendCardListFragment();
                    break;
                case 1:
                    item = new RecommendCategoryFragment();
                    break;
                default:
                    break;
            }
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        	super.destroyItem(container, position, object);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.search_icon})
    public void onClick() {
        ActivityJumper.startActivity(getActivity(), new Intent(getActivity(), SearchActivity.class));
    }
}
