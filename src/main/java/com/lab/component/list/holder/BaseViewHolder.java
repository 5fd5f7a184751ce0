/*
 * RecyclerView ViewHolder base whose subclasses render one typed data item at a given position.
 */
package com.lab.component.list.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lab.adapter.IAdapterData;

/**
 * RecyclerView的ViewHolder, render渲染一项数据
 */
public abstract class BaseViewHolder<T extends IAdapterData> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void render(T data, int position);
}
