/*
 * Binds the four views of the payment-detail layout to a PayDetailFragment: the payment-way row,
 * the price row and two paragraph lists. Each view is looked up by id, cast to its field's type
 * and assigned. unbind sets the four fields back to null.
 */
package com.tordetia.business.order;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class PayDetailFragment$$ViewBinder<T extends PayDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Any missing id makes the finder fail and name the field in its description string, so the
   * layout must contain all four.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_pay_way_layout, "field 'mPaymentWayLayout'");
    target.mPaymentWayLayout = finder.castView(view, R.id.order_pay_way_layout, "field 'mPaymentWayLayout'");
    view = finder.findRequiredView(source, R.id.order_pay_price_layout, "field 'mPayCountLayout'");
    target.mPayCountLayout = finder.castView(view, R.id.order_pay_price_layout, "field 'mPayCountLayout'");
    view = finder.findRequiredView(source, R.id.pay_include_list, "field 'mPayIncludeListView'");
    target.mPayIncludeListView = finder.castView(view, R.id.pay_include_list, "field 'mPayIncludeListView'");
    view = finder.findRequiredView(source, R.id.pay_exclude_list, "field 'mPayExcludeListView'");
    target.mPayExcludeListView = finder.castView(view, R.id.pay_exclude_list, "field 'mPayExcludeListView'");
  }

  @Override public void unbind(T target) {
    target.mPaymentWayLayout = null;
    target.mPayCountLayout = null;
    target.mPayIncludeListView = null;
    target.mPayExcludeListView = null;
  }
}
