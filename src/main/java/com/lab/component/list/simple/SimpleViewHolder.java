/*
 * ViewHolder that finds child views by id on first request and reuses them from a SparseArray
 * afterwards.
 */
package com.lab.component.list.simple;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 通用ViewHolder, 按id查找并缓存子控件
 */
public class SimpleViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<View>();

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = mViews.get(id);
        // A missing id caches null, so it is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // The cast is unchecked; asking for the wrong view type fails at the caller's assignment.
        return (V) view;
    }
}
