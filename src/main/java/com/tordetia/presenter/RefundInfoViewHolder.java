/*
 * Shows a refund breakdown within a larger screen. build must run first to bind the text views
 * from the parent view. render then takes a RefundAmount and writes the refund, the total paid and
 * the penalty into them.
 */
package com.tordetia.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.app.base.PartViewHolder;
import com.tordetia.service.R;
import com.lab.utils.NumberUtils;

public class RefundInfoViewHolder implements PartViewHolder {
    @Bind(R.id.money_type)
    TextView moneyType;
    @Bind(R.id.refund_fee)
    TextView refundFee;
    @Bind(R.id.total_pay)
    TextView totalPay;
    @Bind(R.id.cancellation_fee)
    TextView cancellationFee;

    @Override
    public void render(Object data) {
        // Any data that is not a RefundAmount makes this cast throw ClassCastException.
        RefundAmount refundInfo = (RefundAmount) data;
        showRefundInfo(refundInfo);
    }

    @Override
    public void build(View parentView) {
        ButterKnife.bind(this, parentView);
    }

    public void showRefundInfo(RefundAmount data) {
        refundFee.setText(NumberUtils.formatPrice(data.refund));
        totalPay.setText(NumberUtils.formatPrice(data.orderPrice));
        // The penalty gets a "- " prefix so it reads as a deduction from the total.
        cancellationFee.setText("- " + NumberUtils.formatPrice(data.penalty));
    }
}
