/*
 * Feeds a list of share channels to a recycler view. Each row is a share_item layout wrapped in a
 * ShareItemView, which renders the channel at that position.
 */
package com.tordetia.business.share.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordetia.business.share.ShareChannelBuilder;
import com.tordetia.service.R;
import com.lab.component.list.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends BaseListAdapter<ShareItemView> {

    /**
     * Starts empty so the count is zero before any list is set.
     */
    private List<ShareChannelBuilder.TripShareChannel> shareList = new ArrayList<>();

    private enum ITEM_TYPE {
        share, more;
    }

    public List<ShareChannelBuilder.TripShareChannel> getShareList() {
        return shareList;
    }

    /**
     * Keeps the caller's list by reference, so a caller that edits it later must send its own
     * change notifications. A null list is replaced by an empty one, and the whole view is
     * refreshed.
     */
    public void setShareList(List<ShareChannelBuilder.TripShareChannel> shareList) {
        this.shareList = shareList == null ? new ArrayList<ShareChannelBuilder.TripShareChannel>() : shareList;
        notifyDataSetChanged();
    }

    @Override
    public ShareItemView newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_item, parent, false);
        ShareItemView vh = new ShareItemView(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ShareItemView holder, int position) {
        Log.d("tag--:", "" + position);
        holder.render(shareList.get(position), position);
    }

    @Override
    public int getItemCount() {
        Log.d("tag:", "" + shareList.size());
        return shareList == null ? 0 : shareList.size();
    }

}
