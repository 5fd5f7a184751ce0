/*
 * Shows a list of filter categories in a vertical recycler view inside a given root view, and
 * shows or hides that root view as a popup panel. Each category row shows its title and a flow
 * layout of tags, one for each item whose isShow() is true. Tapping a tag flips that item's
 * selected flag in the model and on the tag. The constructor picks the recycler view by type and
 * builds the adapter at once, so the root view must already hold the matching recycler id.
 */
package com.tordetia.business.home.travel.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.business.home.travel.model.PopupFilterCategory;
import com.tordetia.business.home.travel.model.PopupFilterItem;
import com.tordetia.component.flowlayout.TagView;
import com.tordetia.component.recyclerview.ItemClickSupport;
import com.tordetia.service.R;
import com.tordetia.util.FlowLayout;
import com.lab.component.list.CTRecyclerView;
import com.lab.component.list.simple.SimpleRecyclerAdapter;
import com.lab.component.list.simple.SimpleViewHolder;

import java.util.List;

public class PopupFilterViewHolder <T extends PopupFilterCategory<F>,F extends PopupFilterItem>{
    /**
     * internalInit checks only for CATEGORY_TYPE, so any other value, not just DESTINATION_TYPE,
     * selects the destination recycler view.
     */
    public final static int CATEGORY_TYPE = 1;
    public final static int DESTINATION_TYPE = 2;

    private int type = CATEGORY_TYPE;

    private Context mContext;

    /**
     * This same list object is handed to the adapter, and setPopupMenuItemList refills it in
     * place, so the adapter keeps reading from it.
     */
    private List<T> mPopupMenuItemList;

    private PopupMenuCallback<T> mPopupMenuCallback;

    private View mRootView;


    CTRecyclerView mRecyclerView;

    private SimpleRecyclerAdapter mAdapter;

    public PopupFilterViewHolder(Context context, int type, List<T> popupMenuItemList, View rootView, PopupMenuCallback popupWindowCallback) {
        mContext = context;
        mPopupMenuCallback = popupWindowCallback;
        mPopupMenuItemList = popupMenuItemList;
        this.type = type;
        mRootView = rootView;
        internalInit();
    }

    public int getType() {
        return type;
    }

    /**
     * internalInit runs only from the constructor, so changing the type here does not swap the
     * recycler view or the adapter already set up.
     */
    public void setType(int type) {
        this.type = type;
    }

    private void internalInit(){
        if (type == CATEGORY_TYPE){
            mRecyclerView = (CTRecyclerView) ButterKnife.findById(mRootView ,R.id.ct_filter_recycler_view);
        }else {
            mRecyclerView = (CTRecyclerView) ButterKnife.findById(mRootView ,R.id.ct_destination_recycler_view);
        }


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new SimpleRecyclerAdapter<T>(mContext, mPopupMenuItemList) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.ct_layout_filter_item;
            }

            @Override
            public void onNewViewHolder(SimpleViewHolder mHolder, ViewGroup parent, int viewType) {

            }

            @Override
            public void bindData(SimpleViewHolder holder, int position, T item) {
                FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.flow_layout);
                TextView categoryText = (TextView) holder.getView(R.id.tv_category);
                categoryText.setText(item.getCategoryTitle());
                // Row views are recycled, so tags left from a previously bound category are
                // removed before this category's tags are added.
                flowLayout.removeAllViews();
                List<F> filterItemList = item.getList();
                for (int i = 0 ; i < filterItemList.size() ; i++){
                    final PopupFilterItem popupFilterItem = filterItemList.get(i);
                    // Items with isShow() false get no tag but stay in the list, so their selected
                    // flag is kept.
                    if (popupFilterItem.isShow()){
                        final TagView textView = new TagView(PopupFilterViewHolder.this.mContext, popupFilterItem.getKey());
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
                        textView.setBackgroundResource(R.drawable.select_white_corner);
                        // The selected state drives both the background drawable and the text
                        // color list, so a rebound tag matches the model's current selection.
                        textView.setSelected(popupFilterItem.isSelected());
                        textView.setTextColor(PopupFilterViewHolder.this.mContext.getResources().getColorStateList(R.color.ct_white_qiaomai));
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The model flag flips first and the tag copies it; the adapter is
                                // not notified, so only this tag redraws.
                                popupFilterItem.setSelected(!popupFilterItem.isSelected());
                                textView.setSelected(popupFilterItem.isSelected());
                            }
                        });
                        flowLayout.addView(textView);
                    }
                }

            }

        };

        mRecyclerView.setAdapter(mAdapter);

    }




    public void notifyDataChanged() {
        mAdapter.notifyDataSetChanged();
    }

    public void show(){
        if (mRootView.getVisibility() != View.VISIBLE){
            mRootView.setVisibility(View.VISIBLE);
        }
        // The callback is told on every call, even when the view was already visible, so listeners
        // may see repeated true events.
        if (mPopupMenuCallback != null){
            mPopupMenuCallback.onPopupMenuStateChanged(true);
        }
    }

    public void hide(){
        if (mRootView.getVisibility() != View.GONE){
            mRootView.setVisibility(View.GONE);
        }
        if (mPopupMenuCallback != null){
            mPopupMenuCallback.onPopupMenuStateChanged(false);
        }
    }

    public boolean isShow(){
        return mRootView.getVisibility() == View.VISIBLE;
    }

    public void setPopupMenuItemList(List<T> popupMenuItemList) {
        // The list is cleared and refilled in place rather than replaced, which keeps the
        // adapter's reference valid before the full refresh.
        mPopupMenuItemList.clear();
        mPopupMenuItemList.addAll(popupMenuItemList);
        mAdapter.notifyDataSetChanged();
    }

    private void setPopupMenuCallback(PopupMenuCallback callback) {
        mPopupMenuCallback = callback;
    }


    /**
     * Only detaches ItemClickSupport from the inner RecyclerView; the adapter and the callback
     * stay set.
     */
    public void destroy() {
        ItemClickSupport.removeFrom(mRecyclerView.getRecyclerView());
    }

    public interface PopupMenuCallback<T> {
        boolean onPopupMenuItemClick(int position, T data);

        void onPopupMenuStateChanged(boolean show);
    }
}
