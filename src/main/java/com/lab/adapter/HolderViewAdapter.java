/*
 * Generic BaseAdapter whose item views are BaseHolderView subclasses created by reflection and
 * bound per position. getView reuses the recycled view when one is given, binds the item, then
 * fires the optional callback so callers can adjust the freshly bound view.
 */
package com.lab.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 以BaseHolderView为列表项的通用Adapter, 列表项由其(Context)构造方法创建
 */
public class HolderViewAdapter extends BaseAdapter {

    public interface HolderViewCallback {
        void onHolderViewInvalidate(BaseHolderView holderView, int position);
    }

    private Context mContext;
    private List<? extends IAdapterData> mData;
    /**
     * The class needs a public constructor taking a single Context, because getView looks up
     * exactly that signature.
     */
    private Class<? extends BaseHolderView> mHolderViewClass;
    private HolderViewCallback mHolderViewCallback;

    public HolderViewAdapter(Context context, List<? extends IAdapterData> data, Class<? extends BaseHolderView> holderViewClass) {
        mContext = context;
        mData = data;
        mHolderViewClass = holderViewClass;
    }

    public void setHolderViewCallback(HolderViewCallback holderViewCallback) {
        mHolderViewCallback = holderViewCallback;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views come from this adapter, so the cast holds; a view from elsewhere would
        // throw ClassCastException.
        BaseHolderView holderView = (BaseHolderView) convertView;
        if (holderView == null) {
            try {
                holderView = mHolderViewClass.getConstructor(Context.class).newInstance(mContext);
            } catch (Exception e) {
                // Missing constructors, abstract classes and constructor exceptions all end up
                // here as an unchecked failure.
                throw new IllegalStateException("cannot create " + mHolderViewClass.getName(), e);
            }
        }
        // Binding runs on every call, so a reused view always shows the item for the current
        // position.
        holderView.bindData(mData.get(position), position);
        if (mHolderViewCallback != null) {
            // Called after bindData, so the callback sees the view already filled for this
            // position.
            mHolderViewCallback.onHolderViewInvalidate(holderView, position);
        }
        return holderView;
    }
}
