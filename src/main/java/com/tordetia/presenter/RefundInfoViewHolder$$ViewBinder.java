/*
 * Attaches the four text views of the refund panel to RefundInfoViewHolder fields by id. Each view
 * must exist in source and is cast to TextView. unbind sets all four fields back to null.
 */
package com.tordetia.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class RefundInfoViewHolder$$ViewBinder<T extends RefundInfoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description names the field in the finder's error message if the id is
        // missing or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.money_type, "field 'moneyType'");
        target.moneyType = finder.castView(view, R.id.money_type, "field 'moneyType'");
        view = finder.findRequiredView(source, R.id.refund_fee, "field 'refundFee'");
        target.refundFee = finder.castView(view, R.id.refund_fee, "field 'refundFee'");
        view = finder.findRequiredView(source, R.id.total_pay, "field 'totalPay'");
        target.totalPay = finder.castView(view, R.id.total_pay, "field 'totalPay'");
        view = finder.findRequiredView(source, R.id.cancellation_fee, "field 'cancellationFee'");
        target.cancellationFee = finder.castView(view, R.id.cancellation_fee, "field 'cancellationFee'");
    }

    @Override
    public void unbind(T target) {
        // After this, showRefundInfo must not run until the holder is bound again, because its
        // text views are null.
        target.moneyType = null;
        target.refundFee = null;
        target.totalPay = null;
        target.cancellationFee = null;
    }
}
