/*
 * RecyclerView adapter base that forwards view holder creation to the subclass hook newViewHolder.
 */
package com.lab.component.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lab.component.list.holder.BaseViewHolder;

/**
 * RecyclerView的Adapter, ViewHolder由子类的newViewHolder创建
 */
public abstract class BaseListAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract VH newViewHolder(ViewGroup parent, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Binding is left to subclasses, which implement onBindViewHolder.
        return newViewHolder(parent, viewType);
    }
}
