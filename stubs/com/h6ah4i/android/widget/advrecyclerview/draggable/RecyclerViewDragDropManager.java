/* Stand-in for advrecyclerview's RecyclerViewDragDropManager (widget library): called members only.
 * A long press (or a move, if so set) on an item that its DraggableItemAdapter lets go starts a drag: the item
 * follows the finger with the shadow drawn over it, and on the drop the adapter moves it to the item under the finger. */
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.h6ah4i.android.widget.advrecyclerview.utils.BaseWrapperAdapter;

public class RecyclerViewDragDropManager {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private NinePatchDrawable mShadowDrawable;
    private boolean mInitiateOnLongPress;
    private boolean mInitiateOnMove = true;
    private int mLongPressTimeout = ViewConfiguration.getLongPressTimeout();
    private RecyclerView mRecyclerView;
    private BaseWrapperAdapter mWrapperAdapter;
    private View mDraggingView;
    private int mFromPosition;
    private int mToPosition;
    private float mDownX;
    private float mDownY;
    private Runnable mLongPress;

    private final RecyclerView.OnItemTouchListener mTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            return handleTouch(e);
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            handleTouch(e);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    public void setDraggingItemShadowDrawable(NinePatchDrawable drawable) {
        mShadowDrawable = drawable;
    }

    public void setInitiateOnLongPress(boolean initiateOnLongPress) {
        mInitiateOnLongPress = initiateOnLongPress;
    }

    public void setInitiateOnMove(boolean initiateOnMove) {
        mInitiateOnMove = initiateOnMove;
    }

    public void setLongPressTimeout(int longPressTimeout) {
        mLongPressTimeout = longPressTimeout;
    }

    public RecyclerView.Adapter createWrappedAdapter(RecyclerView.Adapter adapter) {
        // An adapter without stable IDs is accepted here, unlike the library, which rejects it.
        if (!(adapter instanceof DraggableItemAdapter)) {
            throw new IllegalArgumentException("adapter does not implement DraggableItemAdapter");
        }
        mWrapperAdapter = new BaseWrapperAdapter(adapter);
        return mWrapperAdapter;
    }

    public void attachRecyclerView(RecyclerView rv) {
        mRecyclerView = rv;
        rv.addOnItemTouchListener(mTouchListener);
    }

    public boolean isDragging() {
        return mDraggingView != null;
    }

    public void cancelDrag() {
        endDrag(false);
    }

    public void release() {
        cancelDrag();
        if (mRecyclerView != null) {
            mRecyclerView.removeOnItemTouchListener(mTouchListener);
        }
        mRecyclerView = null;
        mWrapperAdapter = null;
        mShadowDrawable = null;
    }

    private boolean handleTouch(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                final View child = mRecyclerView.findChildViewUnder(mDownX, mDownY);
                if (child != null && mInitiateOnLongPress) {
                    mLongPress = new Runnable() {
                        @Override
                        public void run() {
                            startDrag(child);
                        }
                    };
                    mHandler.postDelayed(mLongPress, mLongPressTimeout);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (isDragging()) {
                    moveDrag(e);
                } else if (Math.hypot(e.getX() - mDownX, e.getY() - mDownY)
                        > ViewConfiguration.get(mRecyclerView.getContext()).getScaledTouchSlop()) {
                    mHandler.removeCallbacks(mLongPress);
                    View under = mRecyclerView.findChildViewUnder(mDownX, mDownY);
                    if (mInitiateOnMove && under != null) {
                        startDrag(under);
                    }
                }
                return isDragging();
            default:
                mHandler.removeCallbacks(mLongPress);
                boolean dragging = isDragging();
                endDrag(e.getActionMasked() == MotionEvent.ACTION_UP);
                return dragging;
        }
    }

    private void startDrag(View child) {
        int position = mRecyclerView.getChildAdapterPosition(child);
        DraggableItemAdapter adapter = (DraggableItemAdapter) mWrapperAdapter.getWrappedAdapter();
        int x = (int) (mDownX + mRecyclerView.getScrollX()) - child.getLeft();
        int y = (int) (mDownY + mRecyclerView.getScrollY()) - child.getTop();
        if (position == RecyclerView.NO_POSITION
                || !adapter.onCheckCanStartDrag(mRecyclerView.getChildViewHolder(child), position, x, y)) {
            return;
        }
        mDraggingView = child;
        mFromPosition = mToPosition = position;
        if (mShadowDrawable != null) {
            mShadowDrawable.setBounds(0, 0, child.getWidth(), child.getHeight());
            child.getOverlay().add(mShadowDrawable);
        }
        mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Only the dragged view moves and the list never scrolls, whereas the library shifts the other
     * items aside as the finger passes and scrolls near the edges.
     */
    private void moveDrag(MotionEvent e) {
        mDraggingView.setTranslationX(e.getX() - mDownX);
        mDraggingView.setTranslationY(e.getY() - mDownY);
        float x = e.getX() + mRecyclerView.getScrollX();
        float y = e.getY() + mRecyclerView.getScrollY();
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            if (child != mDraggingView && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                mToPosition = mRecyclerView.getChildAdapterPosition(child);
            }
        }
    }

    private void endDrag(boolean drop) {
        if (mDraggingView == null) {
            return;
        }
        mDraggingView.setTranslationX(0);
        mDraggingView.setTranslationY(0);
        if (mShadowDrawable != null) {
            mDraggingView.getOverlay().remove(mShadowDrawable);
        }
        mDraggingView = null;
        if (drop && mFromPosition != mToPosition) {
            ((DraggableItemAdapter) mWrapperAdapter.getWrappedAdapter()).onMoveItem(mFromPosition, mToPosition);
            mWrapperAdapter.notifyItemMoved(mFromPosition, mToPosition);
        }
    }
}
