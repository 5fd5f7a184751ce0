/*
 * Gives a RecyclerView one click helper. addTo returns the instance stored in the view's tag under
 * R.id.item_click_support and builds one only when that tag is empty. The constructor registers a
 * RecyclerItemClickListener and stores itself in the tag. Each click the touch listener reports is
 * forwarded, with the list, position and item view, to the OnItemClickListener set last, and is
 * dropped while none is set. removeFrom takes the touch listener off and clears the tag, so a
 * later addTo builds a fresh instance.
 */
package com.tordetia.component.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tordetia.component.RecyclerItemClickListener;
import com.tordetia.service.R;

/**
 * 给 RecyclerView 挂上 item 单击回调, 实例保存在 RecyclerView 的 tag 中
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView mRecyclerView;
    private final RecyclerItemClickListener mTouchListener;
    private OnItemClickListener mOnItemClickListener;

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mTouchListener = new RecyclerItemClickListener(recyclerView.getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClicked(mRecyclerView, position, view);
                }
            }
        });
        recyclerView.addOnItemTouchListener(mTouchListener);
        recyclerView.setTag(R.id.item_click_support, this);
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public static void removeFrom(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support != null) {
            view.removeOnItemTouchListener(support.mTouchListener);
            view.setTag(R.id.item_click_support, null);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
