/*
 * Vertical wrapper that stacks a SwipeRefreshLayout holding a RecyclerView above a centered "more"
 * progress bar. Each scroll checks how many items remain below the last visible one and asks the
 * OnMoreListener once when that count reaches the threshold. The loading flag then blocks further
 * requests until setRefreshing(false) clears it, and setHasMore(false) stops requests entirely.
 */
package com.lab.component.list;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lab.component.list.event.OnMoreListener;

/**
 * RecyclerView的包装: 下拉刷新(设置了刷新监听才可用), 滑到底部附近时加载更多
 */
public class CTRecyclerView extends LinearLayout {

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ProgressBar mMoreProgress;

    private OnMoreListener mOnMoreListener;
    private int mItemLeftMoreThreshold;
    /**
     * Starts true so loading more works until the caller reports the end.
     */
    private boolean mHasMore = true;
    /**
     * True from the moment a request is sent until setRefreshing(false).
     */
    private boolean mLoadingMore;

    public CTRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRefreshLayout = new SwipeRefreshLayout(context);
        // Pull-to-refresh stays off until setRefreshListener enables it.
        mRefreshLayout.setEnabled(false);
        mRecyclerView = new RecyclerView(context);
        mRefreshLayout.addView(mRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Zero height with weight 1 gives the list all the space the progress bar below does not
        // take.
        addView(mRefreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mMoreProgress = new ProgressBar(context);
        mMoreProgress.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mMoreProgress, progressParams);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Checked on every scroll event; the guards in checkMore keep requests from
                // repeating.
                checkMore();
            }
        });
    }

    private void checkMore() {
        // Needs a listener, more data, no pending request, an adapter and a LinearLayoutManager
        // (grid layouts extend it) to measure the position.
        if (mOnMoreListener == null || !mHasMore || mLoadingMore || mRecyclerView.getAdapter() == null
                || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int total = mRecyclerView.getAdapter().getItemCount();
        int lastVisible = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // Items left after the last visible one: with 20 items, last visible 15 and threshold 4,
        // 20 - 15 - 1 = 4, which requests more.
        if (total - lastVisible - 1 <= mItemLeftMoreThreshold) {
            // Set before the callback so scrolls during the request do not ask again.
            mLoadingMore = true;
            mOnMoreListener.onMoreAsked(total, mItemLeftMoreThreshold, lastVisible);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecyclerView.setItemAnimator(animator);
    }

    public void applyDefaultSettings() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * 结束刷新时也结束加载更多: 两者的结果都由同一个请求返回
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
        if (!refreshing) {
            // Also ends a pending load-more request so the next one can be sent.
            mLoadingMore = false;
            mMoreProgress.setVisibility(GONE);
        }
    }

    public void setupMoreListener(OnMoreListener onMoreListener, int itemLeftMoreThreshold) {
        mOnMoreListener = onMoreListener;
        mItemLeftMoreThreshold = itemLeftMoreThreshold;
    }

    public void setHasMore(boolean hasMore) {
        // With false, checkMore returns early until set back to true.
        mHasMore = hasMore;
    }

    public void showMoreProgress() {
        // The progress bar is never shown automatically; setRefreshing(false) hides it again.
        mMoreProgress.setVisibility(VISIBLE);
    }
}
