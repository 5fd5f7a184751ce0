/*
 * Renders the order's price part in one of three modes taken from the render data: a plain total,
 * a paid-fee breakdown or a refund breakdown. After build binds the views, render sets the titles,
 * amounts and row visibility for that mode. Both breakdown modes attach a toggle to the total
 * block. Each mode sets only the views it names, so every other view keeps whatever state an
 * earlier render left on it.
 */
package com.tordetia.business.order.detail.ui.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.app.base.PartViewHolder;
import com.tordetia.business.order.detail.ui.model.PricePartRenderData;
import com.tordetia.business.tripservice.proxy.PriceProxy;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.logtrack.LogTrack;
import com.lab.utils.NumberUtils;

public class PricePartViewHolder implements PartViewHolder<PricePartRenderData> {

    @Bind(R.id.first_item_price)
    TextView mFirstPrice;

    @Bind(R.id.second_item_price)
    TextView mSecondPrice;

    @Bind(R.id.third_item_price)
    TextView mThirdPrice;

    @Bind(R.id.fourth_item_price)
    TextView mFourthPrice;

    @Bind(R.id.ct_order_total_price)
    TextView mFinalPrice;


    @Bind(R.id.first_item_layout)
    View mFirstItemLayout;

    @Bind(R.id.second_item_layout)
    View mSecondItemLayout;

    @Bind(R.id.third_item_layout)
    View mThirdItemLayout;

    @Bind(R.id.fourth_item_layout)
    View mFourthItemLayout;

    @Bind(R.id.first_item_title)
    TextView mFirstItemTitle;

    @Bind(R.id.second_item_title)
    TextView mSecondItemTitle;

    @Bind(R.id.total_title)
    TextView mTotalTitle;

    @Bind(R.id.total_bottom_line)
    View totalBottomLine;

    @Bind(R.id.total_block)
    RelativeLayout mTotalBlock;

    @Bind(R.id.arrow)
    IconTextView mArrow;

    @Bind(R.id.pay_fee)
    LinearLayout mPayFee;

    @Override
    public void build(View view) {
        ButterKnife.bind(this , view);
    }

    @Override
    public void render(PricePartRenderData data) {
        // The switch has no default branch, and switching on a null mode throws.
        PricePartRenderData.PriceMode priceMode = data.getPriceMode();

        switch (priceMode){
            case Simple:
                // Simple mode shows only the total: the breakdown is hidden and the divider shows.
                // The arrow is hidden because this mode attaches no toggle.
                totalBottomLine.setVisibility(View.VISIBLE);
                mPayFee.setVisibility(View.GONE);
                mFinalPrice.setText(PriceProxy.getInstance().priceStyledFormatText(data.getCurrency(), data.getPaidFee()));
                mTotalTitle.setText(R.string.price);
                mArrow.setVisibility(View.GONE);
                break;

            case Detail:
                // Detail mode starts expanded, with the breakdown visible and the divider hidden,
                // which the toggle treats as the open state.
                totalBottomLine.setVisibility(View.GONE);
                mPayFee.setVisibility(View.VISIBLE);
                mTotalTitle.setText(R.string.fee_paid);
                mFinalPrice.setText(PriceProxy.getInstance().priceStyledFormatText(data.getCurrency(), data.getPaidFee()));
                mFirstPrice.setText(NumberUtils.formatPrice(data.getServiceFee()));

                String serviceFeeIsCharged = data.getServiceFeeIsCharged();
                String tranFeeIsCharged = data.getTranFeeIsCharged();
                String transactionFee = data.getTransactionFee();
                String transactionFeeFormat = NumberUtils.formatPrice(transactionFee);
                // The transaction-fee flag picks one of three looks. "-1" hides the row, and "0"
                // with a non-empty fee shows the amount struck through. Any other value, or "0"
                // with an empty fee, shows the amount plain.
                if("-1".equals(tranFeeIsCharged)) {
                    mSecondPrice.setVisibility(View.GONE);
                    mSecondItemLayout.setVisibility(View.GONE);
                }else if("0".equals(tranFeeIsCharged) && !TextUtils.isEmpty(transactionFee)) {
                    mSecondPrice.setVisibility(View.VISIBLE);
                    mSecondItemLayout.setVisibility(View.VISIBLE);
                    SpannableString tranFeeSpan = new SpannableString(transactionFeeFormat);
                    tranFeeSpan.setSpan(new StrikethroughSpan(), 0, transactionFeeFormat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mSecondPrice.setText(tranFeeSpan);
                }else{
                    mSecondPrice.setVisibility(View.VISIBLE);
                    mSecondItemLayout.setVisibility(View.VISIBLE);
                    mSecondPrice.setText(transactionFeeFormat);
                }
                String platformFee = data.getPlatformFee();
                String platformFeeFormat = NumberUtils.formatPrice(platformFee);

                // The platform-fee row follows the same three-way rule, but it is keyed on the
                // service-fee flag.
                if("-1".equals(serviceFeeIsCharged)) {
                    mThirdPrice.setVisibility(View.GONE);
                    mThirdItemLayout.setVisibility(View.GONE);
                }else if("0".equals(serviceFeeIsCharged) && !TextUtils.isEmpty(platformFee)) {
                    mThirdPrice.setVisibility(View.VISIBLE);
                    mThirdItemLayout.setVisibility(View.VISIBLE);
                    SpannableString platformFeeSpan = new SpannableString(platformFeeFormat);
                    platformFeeSpan.setSpan(new StrikethroughSpan(), 0, platformFeeFormat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mThirdPrice.setText(platformFeeSpan);
                }else{
                    mThirdItemLayout.setVisibility(View.VISIBLE);
                    mThirdPrice.setVisibility(View.VISIBLE);
                    mThirdPrice.setText(platformFeeFormat);
                }


                // The coupon is parsed as a float and truncated to an int. "12.8" gives 12 and
                // shows the row, while "0.6" gives 0 and hides it. A null or unparsable coupon
                // throws, the error is logged and value stays 0, so the row is hidden.
                int value = 0;
                try {
                    value = (int) Float.parseFloat(data.getCoupon());
                } catch (Exception e) {
                    LogTrack.logError(e.getMessage());
                }

                if(value == 0) {
                    mFourthItemLayout.setVisibility(View.GONE);
                }else{
                    mFourthItemLayout.setVisibility(View.VISIBLE);
                    // The row shows the raw coupon string after a minus sign, not the truncated
                    // number, e.g. "- 12.8".
                    mFourthPrice.setText("- " + data.getCoupon());
                }


                setTotalItemExpand();
                break;

            case Refund:
                // Refund mode reuses the first two rows for the paid fee and the cancellation fee
                // and hides the last two rows. Both fees are shown as given, without price
                // formatting, and the total shows the refund amount.
                totalBottomLine.setVisibility(View.GONE);
                mTotalTitle.setText(R.string.fee_type_refund);
                mFinalPrice.setText(PriceProxy.getInstance().priceStyledFormatText(data.getCurrency(), data.getRefundFee()));
                mPayFee.setVisibility(View.VISIBLE);
                mFirstItemTitle.setText(R.string.fee_paid);
                mSecondItemTitle.setText(R.string.fee_type_cancellation);
                mFirstPrice.setText(data.getPaidFee());
                mSecondPrice.setText(data.getCancellationFee());
                mThirdItemLayout.setVisibility(View.GONE);
                mFourthItemLayout.setVisibility(View.GONE);

                setTotalItemExpand();
                break;

        }

    }

    /**
     * Sets a click handler that flips the breakdown on each tap. setOnClickListener replaces any
     * earlier handler, so repeated renders do not stack handlers.
     */
    private void setTotalItemExpand() {
        mTotalBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open or closed is read from the breakdown's current visibility. An open
                // breakdown folds, with the down arrow and the divider shown; a closed one
                // unfolds, with the up arrow and the divider hidden.
                if (mPayFee.getVisibility() == View.VISIBLE) {
                    mArrow.setText(ResHelper.getString(R.string.arrow_down_icon));
                    mPayFee.setVisibility(View.GONE);
                    totalBottomLine.setVisibility(View.VISIBLE);
                } else {
                    mArrow.setText(ResHelper.getString(R.string.arrow_up_icon));
                    mPayFee.setVisibility(View.VISIBLE);
                    totalBottomLine.setVisibility(View.GONE);
                }
            }
        });
    }


}
