/*
 * Runs a load callback when an AbsListView stops scrolling near its end, and reports whether the
 * list is resting at its top. onScroll records the index of the last visible item, and
 * onScrollStateChanged compares it with the list's item count once scrolling goes idle. The load
 * runnable and loading view are held only through soft references, so the garbage collector may
 * clear them, and every use checks for that first. onLoadChanged shows or hides the loading view.
 */
package com.tordetia.component.autoload;

import android.view.View;
import android.widget.AbsListView;

import java.lang.ref.SoftReference;

public class AutoLoadScrollListener implements AbsListView.OnScrollListener {
    boolean mIsEnable = true;
    int mTotalCount = 0;
    int mLastItem = 0;
    /**
     * How close to the end the last visible item must be: with 20 items, loading starts once item
     * 18 is visible.
     */
    private int leftCount = 2;
    SoftReference<Runnable> mLoadRunnableSoftReference;
    SoftReference<View> mLoadingSoftReference;

    public AutoLoadScrollListener(Runnable loadRunnable) {
        mLoadRunnableSoftReference = new SoftReference<Runnable>(loadRunnable);
        mLoadingSoftReference = null;
    }

    public AutoLoadScrollListener(Runnable loadRunnable,View loadingView) {
        mLoadRunnableSoftReference = new SoftReference<Runnable>(loadRunnable);
        mLoadingSoftReference = new SoftReference<View>(loadingView);
    }

    public AutoLoadScrollListener(Runnable loadRunnable, PositionCallBack positionCallBack) {
        this(loadRunnable);
        setPositionCallBack(positionCallBack);
    }

    public void setLoadingView(View loadingView) {
        // The view kept is the child with id android.R.id.progress, not the view passed in; if
        // there is no such child, onLoadChanged does nothing.
        View view = loadingView.findViewById(android.R.id.progress);
        mLoadingSoftReference = new SoftReference<View>(view);
    }

    public void onLoadChanged(boolean isLoading) {
        if (null == mLoadingSoftReference || null == mLoadingSoftReference.get()) {
            return;
        }

        if (null == mLoadingSoftReference.get()) {
            return;
        }

        mLoadingSoftReference.get().setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public void setEnable(boolean e) {
        mIsEnable = e;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // For example, first item 10 with 5 visible gives index 14.
        mLastItem = firstVisibleItem + visibleItemCount - 1;
    }

    public interface PositionCallBack {
        void onScrollTop();

        void onScrollLeftTop();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading is only checked when the list comes to rest, so it does not run repeatedly
        // during a fling.
        if (scrollState == SCROLL_STATE_IDLE
                && mLastItem >= view.getCount() - leftCount) {
            if (null != mLoadRunnableSoftReference
                    && null != mLoadRunnableSoftReference.get()) {
                if (mIsEnable && null != mLoadRunnableSoftReference.get()) {
                    mLoadRunnableSoftReference.get().run();
                }
            }
        }

        // This check runs on every scroll state change, including scrolling and fling states.
        if (view.getChildCount() > 0) {
            // The list counts as at its top only when item 0 is shown and its top edge lines up
            // with the list's top padding.
            if (view.getFirstVisiblePosition() == 0
                    && view.getChildAt(0).getTop() == view.getPaddingTop()) {
                if (positionCallBack != null) {
                    positionCallBack.onScrollTop();;
                }
            } else {
                if (positionCallBack != null) {
                    positionCallBack.onScrollLeftTop();;
                }
            }
        }
    }

    private PositionCallBack positionCallBack;

    public PositionCallBack getPositionCallBack() {
        return positionCallBack;
    }

    public void setPositionCallBack(PositionCallBack positionCallBack) {
        this.positionCallBack = positionCallBack;

    }
}
