/*
 * Binds eight view fields of a CashDetailFragment from its inflated layout and clears them again.
 * bind looks up each id on the source through the finder and casts the view to the field's type.
 * unbind nulls the same fields so the fragment stops holding those views. bind has to run before
 * any of these fields are read.
 */
package com.tordetia.business.bill;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class CashDetailFragment$$ViewBinder<T extends com.tordetia.business.bill.CashDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. A missing id makes the finder throw, and the quoted text names the
    // field in that error, so an absent view fails at bind time rather than showing up later as a
    // null field.
    view = finder.findRequiredView(source, R.id.billState, "field 'billState'");
    target.billState = finder.castView(view, R.id.billState, "field 'billState'");
    view = finder.findRequiredView(source, R.id.moneyType, "field 'moneyType'");
    target.moneyType = finder.castView(view, R.id.moneyType, "field 'moneyType'");
    // The field money is filled from the moneyCount id, so the field name and the id differ here.
    view = finder.findRequiredView(source, R.id.moneyCount, "field 'money'");
    target.money = finder.castView(view, R.id.moneyCount, "field 'money'");
    view = finder.findRequiredView(source, R.id.cash_tip, "field 'tipCash'");
    target.tipCash = finder.castView(view, R.id.cash_tip, "field 'tipCash'");
    view = finder.findRequiredView(source, R.id.layoutPaypal, "field 'layoutPalpal'");
    target.layoutPalpal = finder.castView(view, R.id.layoutPaypal, "field 'layoutPalpal'");
    view = finder.findRequiredView(source, R.id.layoutGetCashTime, "field 'layoutGetCashTime'");
    target.layoutGetCashTime = finder.castView(view, R.id.layoutGetCashTime, "field 'layoutGetCashTime'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
  }

  /**
   * Nulls exactly the eight fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.billState = null;
    target.moneyType = null;
    target.money = null;
    target.tipCash = null;
    target.layoutPalpal = null;
    target.layoutGetCashTime = null;
    target.layout = null;
    target.mStateLayout = null;
  }
}
