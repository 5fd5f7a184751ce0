/*
 * Wraps a BaseAdapter and slides each row up from the bottom of the list the first time a position
 * higher than any already animated is rendered. Counts, items, ids and view types are all
 * forwarded to the wrapped adapter. Its change notifications are relayed through a
 * DataSetObserver. Nothing animates until setAbsListView supplies the list, whose height is the
 * start offset. setInitialDelayMillis sets a delay that is counted from the moment of the first
 * animation.
 */
package com.lab.adapter.animation;

import android.animation.ObjectAnimator;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * 包装一个BaseAdapter, 列表项第一次出现时从底部滑入
 */
public class SwingBottomInAnimationAdapter extends BaseAdapter {

    private static final long ANIMATION_DURATION = 300;

    private final BaseAdapter mAdapter;
    private AbsListView mAbsListView;
    private long mInitialDelayMillis;
    /**
     * -1 means no row has animated yet. It is set once, on the first animateIn call, and never
     * reset, so the initial-delay window is measured from that call.
     */
    private long mFirstAnimationTime = -1;
    /**
     * Highest position animated so far. Positions at or below it are returned without animation,
     * so scrolling back up does not replay the slide. Starting at -1 lets position 0 qualify.
     */
    private int mLastAnimatedPosition = -1;

    public SwingBottomInAnimationAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        // The list observes this wrapper, not the inner adapter, so without this relay a
        // notifyDataSetChanged on the inner adapter would never reach the list.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void setAbsListView(AbsListView absListView) {
        mAbsListView = absListView;
    }

    public void setInitialDelayMillis(long initialDelayMillis) {
        mInitialDelayMillis = initialDelayMillis;
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = mAdapter.getView(position, convertView, parent);
        // Without a list nothing animates and mLastAnimatedPosition does not advance, so rows
        // rendered before setAbsListView can still animate later.
        if (mAbsListView != null && position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            animateIn(view, mAbsListView.getHeight());
        }
        return view;
    }

    private void animateIn(View view, int fromY) {
        long now = System.currentTimeMillis();
        if (mFirstAnimationTime == -1) {
            mFirstAnimationTime = now;
        }
        // 只有首屏的列表项等待初始延迟
        long delay = Math.max(0, mFirstAnimationTime + mInitialDelayMillis - now);
        // The start offset is the list's full height, so every row begins that far below its final
        // place, whatever its own position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", fromY, 0);
        animator.setDuration(ANIMATION_DURATION);
        animator.setStartDelay(delay);
        animator.start();
    }
}
