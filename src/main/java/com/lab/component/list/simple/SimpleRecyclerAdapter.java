/*
 * RecyclerView adapter base over a list that subclasses fill by giving a layout id per view type
 * and binding each item. It inflates the view holder, lets the subclass set it up once, then binds
 * items from the list on every bind. It also implements draggable item moves, with dragging off
 * unless a subclass allows it.
 */
package com.lab.component.list.simple;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;

import java.util.List;

/**
 * 通用RecyclerView Adapter: 子类给出布局并绑定数据; 子类允许拖拽时可调整数据顺序
 */
public abstract class SimpleRecyclerAdapter<T> extends RecyclerView.Adapter<SimpleViewHolder>
        implements DraggableItemAdapter<SimpleViewHolder> {

    protected Context mContext;
    protected List<T> mDataList;

    public SimpleRecyclerAdapter(Context context, List<T> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void onNewViewHolder(SimpleViewHolder viewHolder, ViewGroup parent, int viewType);

    public abstract void bindData(SimpleViewHolder holder, int position, T item);

    /** Refills the adapter's own list (the one the caller passed in and keeps reading) with the given items. */
    public void setDataList(List<T> dataList) {
        // With no list yet, the given list is adopted itself rather than copied.
        if (mDataList == null) {
            mDataList = dataList;
        } else if (dataList != mDataList) {
            mDataList.clear();
            if (dataList != null) {
                mDataList.addAll(dataList);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleViewHolder holder = new SimpleViewHolder(
                LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false));
        // Runs once per new holder, before any bind, suitable for listeners and one-time setup.
        onNewViewHolder(holder, parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        bindData(holder, position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public boolean onCheckCanStartDrag(SimpleViewHolder holder, int position, int x, int y) {
        // Dragging stays off until a subclass overrides this.
        return false;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            // Remove then insert: moving 0 to 2 in [A,B,C,D] gives [B,C,D] then [B,C,A,D].
            mDataList.add(toPosition, mDataList.remove(fromPosition));
            notifyItemMoved(fromPosition, toPosition);
        }
    }
}
