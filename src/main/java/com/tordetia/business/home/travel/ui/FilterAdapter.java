/*
 * RecyclerView adapter that shows one FilterInfoViewHolder per FilterInfo. It keeps the list it
 * was given by reference, so changes the owner makes show after a notify call.
 */
package com.tordetia.business.home.travel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordetia.business.home.travel.model.FilterInfo;
import com.lab.component.list.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends BaseListAdapter<FilterInfoViewHolder> {
	public static final String TAG = "FilterAdapter";
	private List<FilterInfo> mModeList = new ArrayList<FilterInfo>();

	public FilterAdapter(List<FilterInfo> models) {
		// Replaces the initial empty list with the caller's own list. The adapter and its owner
		// share it from here on.
		this.mModeList = models;
	}

	public int getListSize(List list) {
		if (list == null){
            return 0;
        }else {
            return list.size();
        }
	}

	public void setModeList(List<FilterInfo> models) {
		// Clears and refills the shared instance, so the list passed to the constructor changes
		// too. Only the range 0 to the new size is announced, as item changes.
		mModeList.clear();
		mModeList.addAll(models);
		notifyItemRangeChanged(0, models.size());
	}



    public FilterInfo getItem(int position) {
        // Returns null for a position outside 0 to size minus 1 instead of throwing.
        return (position >= 0 && position < mModeList.size()) ? mModeList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public FilterInfoViewHolder newViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(FilterInfoViewHolder.RES, parent, false);
        FilterInfoViewHolder viewHolder = new FilterInfoViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FilterInfoViewHolder viewHolder, int position) {
        viewHolder.render(mModeList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Reports 0 if the list reference is null.
        return mModeList == null ? 0 : mModeList.size();
    }
}
