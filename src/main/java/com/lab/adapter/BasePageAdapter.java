/*
 * PagerAdapter base that holds the page data list and sizes the pager from it, leaving page
 * creation to subclasses.
 */
package com.lab.adapter;

import android.support.v4.view.PagerAdapter;

import java.util.List;

/**
 * 持有数据列表的PagerAdapter, 页面由子类创建
 */
public abstract class BasePageAdapter<T> extends PagerAdapter {

    protected List<T> mData;

    public void setData(List<T> data) {
        mData = data;
        // Replaces the reference and refreshes.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }
}
