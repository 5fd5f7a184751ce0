/*
 * Lists fee descriptions in a RecyclerView, with one row per entry showing its title and content.
 * setDescription only replaces the list reference and does not notify the adapter, so new data
 * shows only after the caller calls a notify method.
 */
package com.tordetia.business.pay.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordetia.business.notice.model.FeeDescription;
import com.tordetia.service.R;

import java.util.ArrayList;

public class FeeDescriptionAdapter extends RecyclerView.Adapter<FeeDescriptionAdapter.ViewHolde> {

    private ArrayList<FeeDescription> list;

    public void setDescription(ArrayList<FeeDescription> list) {
        this.list = list;
    }

    public FeeDescriptionAdapter() {
    }

    @Override
    public ViewHolde onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_rv_fee_description, parent, false);
        ViewHolde viewHolder = new ViewHolde(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolde holder, int position) {
        // This is reached only when getItemCount was non-zero, so the list is set and position is
        // within its size.
        FeeDescription feeDescription = list.get(position);
        holder.tvFeeTitle.setText(feeDescription.getTitle());
        holder.tvFeeContent.setText(feeDescription.getContent());
    }


    @Override
    public int getItemCount() {
        // A list that was never set, or set to null, gives zero rows instead of failing.
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up the row's views once, when the row is inflated, so binding only has to set text.
     */
    public static class ViewHolde extends RecyclerView.ViewHolder {
        private final TextView tvFeeTitle;
        private final View separation;
        private final TextView tvFeeContent;

        public ViewHolde(View itemView) {
            super(itemView);
            tvFeeTitle = (TextView) itemView.findViewById(R.id.tv_fee_title);
            separation = itemView.findViewById(R.id.view);
            tvFeeContent = (TextView) itemView.findViewById(R.id.tv_fee_content);
        }
    }
}
