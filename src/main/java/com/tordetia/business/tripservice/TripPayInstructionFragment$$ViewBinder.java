/*
 * Binds the views of a trip payment-instruction layout to fields of a TripPayInstructionFragment
 * and wires two click handlers. ButterKnife's Finder looks up each view by resource id in the
 * source and casts it to the field's type. bind must run once the layout exists in source, and
 * unbind later clears the same ten fields. Clicks on the currency row and the pay-way row go
 * through DebouncingOnClickListener, which drops rapid repeat clicks, and then call methods on the
 * target.
 */
package com.tordetia.business.tripservice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.business.tripservice.ui.EditDetailLayout;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;

public class TripPayInstructionFragment$$ViewBinder<T extends TripPayInstructionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted description names
    // the field in that error, so a renamed layout id shows up here at bind time.
    view = (View) finder.findRequiredView(source, R.id.pay_way_content, "field 'mPayWayContent'");
    target.mPayWayContent = (TextView) finder.castView(view, R.id.pay_way_content, "field 'mPayWayContent'");
    view = (View) finder.findRequiredView(source, R.id.pay_count_content, "field 'mPayCountContent'");
    target.mPayCountContent = (EditText) finder.castView(view, R.id.pay_count_content, "field 'mPayCountContent'");
    view = (View) finder.findRequiredView(source, R.id.pay_count_layout, "field 'payCountLayout'");
    // payCountLayout and mFullContent are declared as plain View, so the found view is assigned
    // without castView.
    target.payCountLayout = view;
    view = (View) finder.findRequiredView(source, R.id.pay_include_layout, "field 'mPayIncludeLayout'");
    target.mPayIncludeLayout = (EditDetailLayout) finder.castView(view, R.id.pay_include_layout, "field 'mPayIncludeLayout'");
    view = (View) finder.findRequiredView(source, R.id.pay_exclude_layout, "field 'mPayExcludeLayout'");
    target.mPayExcludeLayout = (EditDetailLayout) finder.castView(view, R.id.pay_exclude_layout, "field 'mPayExcludeLayout'");
    view = (View) finder.findRequiredView(source, R.id.money_type, "field 'mMoneyTypeView'");
    target.mMoneyTypeView = (TextView) finder.castView(view, R.id.money_type, "field 'mMoneyTypeView'");
    view = (View) finder.findRequiredView(source, R.id.money_count_end, "field 'mMoneyEndView'");
    target.mMoneyEndView = (TextView) finder.castView(view, R.id.money_count_end, "field 'mMoneyEndView'");
    view = (View) finder.findRequiredView(source, R.id.full_content, "field 'mFullContent'");
    target.mFullContent = view;
    // The description names both the field and the click method, because this one lookup serves
    // both bindings.
    view = (View) finder.findRequiredView(source, R.id.currency_layout, "field 'currencyLayout' and method 'selectCurrencyLayout'");
    target.currencyLayout = (ItemLayout) finder.castView(view, R.id.currency_layout, "field 'currencyLayout'");
    // target is final so the anonymous listener can capture it and forward the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCurrencyLayout();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_help_link, "field 'tvHelpLink'");
    target.tvHelpLink = (TextView) finder.castView(view, R.id.tv_help_link, "field 'tvHelpLink'");
    // pay_way_layout is bound only for its click and has no field, so unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.pay_way_layout, "method 'selectPayWay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectPayWay();
      }
    });
  }

  /**
   * Nulls every field assigned in bind, in the same order, so the fragment stops referencing the
   * views.
   */
  @Override public void unbind(T target) {
    target.mPayWayContent = null;
    target.mPayCountContent = null;
    target.payCountLayout = null;
    target.mPayIncludeLayout = null;
    target.mPayExcludeLayout = null;
    target.mMoneyTypeView = null;
    target.mMoneyEndView = null;
    target.mFullContent = null;
    target.currencyLayout = null;
    target.tvHelpLink = null;
  }
}
