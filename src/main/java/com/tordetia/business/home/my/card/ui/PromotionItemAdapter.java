/*
 * Shows discount items in a RecyclerView, one row each with the formatted amount, its type and an
 * expiry time, and greys out and flags the rows whose expiry has passed. setDiscountItems swaps in
 * a new list and refreshes the whole view. onBindViewHolder reads the item at the given position
 * and parses its invalidDate as epoch milliseconds to decide validity, which then drives the
 * visibility and text colours. ViewHolder looks up the four text views once, when the row is
 * created.
 */
package com.tordetia.business.home.my.card.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordetia.business.pay.model.DiscountItem;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.time.OutputTime;
import com.tordetia.util.time.TimeStamp;
import com.tordetia.util.time.DateUtils;
import com.lab.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class PromotionItemAdapter extends RecyclerView.Adapter<PromotionItemAdapter.ViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 until setDiscountItems is called.
     */
    List<DiscountItem> discountItems = new ArrayList<>();

    @Override
    public PromotionItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ct_item_card, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PromotionItemAdapter.ViewHolder holder, int position) {
        DiscountItem discountItem = discountItems.get(position);
        // If formatting throws, the error is only logged and tvMoney keeps whatever text the
        // recycled row showed before.
        try {
            holder.tvMoney.setText(NumberUtils.formatPrice(discountItem.getMoney()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tvMoneyType.setText(discountItem.getMoneyType());
        String invalidDate = discountItem.getInvalidDate();
        holder.tvInvalidDate.setText(invalidDate);
        // Defaults to valid, so a non-numeric invalidDate leaves the row looking active.
        boolean isValid = true;
        try {
            final long invalidTime = Long.valueOf(invalidDate);
            // An expiry equal to the current time still counts as valid; with now at 5000 and
            // invalidTime at 4000 the row is expired.
            isValid = System.currentTimeMillis() <= invalidTime;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Sets the label string followed by the expiry, formatted to the minute.
        holder.tvInvalidDate.setText(ResHelper.getString(R.string.user_attribute_id_document_expiry) + " " + DateUtils.format(TimeStamp.parse(discountItem.getInvalidDate()), OutputTime
                .create(OutputTime.OutputType
                        .Type_Minute)));
        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
        // between valid and expired items.
        holder.tvInvalid.setVisibility(isValid ? View.INVISIBLE : View.VISIBLE);
        // Valid rows use the theme colour, while expired rows use the same muted colour for all
        // three texts.
        holder.tvMoney.setTextColor(isValid ? ResHelper.getThemeColor() : ResHelper.getColor2(R.color.ganshi_ded8d7));
        holder.tvMoneyType.setTextColor(isValid ? ResHelper.getThemeColor() : ResHelper.getColor2(R.color.ganshi_ded8d7));
        holder.tvInvalidDate.setTextColor(isValid ? ResHelper.getColor2(R.color.qiaomai_7c706e) : ResHelper.getColor2(R.color.ganshi_ded8d7));
    }

    @Override
    public int getItemCount() {
        return discountItems == null ? 0 : discountItems.size();
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list need another
     * notify call to show.
     */
    public void setDiscountItems(List<DiscountItem> discountItems) {
        this.discountItems = discountItems;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvMoney;
        private final TextView tvMoneyType;
        private final TextView tvInvalidDate;
        private final TextView tvInvalid;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMoney = (TextView) itemView.findViewById(R.id.tvMoney);
            tvMoneyType = (TextView) itemView.findViewById(R.id.tvMoneyType);
            tvInvalidDate = (TextView) itemView.findViewById(R.id.tvInvalidDate);
            tvInvalid = (TextView) itemView.findViewById(R.id.tvInvalid);
        }
    }
}
