/*
 * Binds the price-setting fragment's eleven view fields to views found by ID in the given source,
 * and connects five of them to click handlers: advance requirement, duration, capacity, pricing
 * type and currency. bind looks up each view, casts it into its field and, for the clickable rows,
 * attaches a debounced listener that calls the matching fragment method. unbind clears every field
 * that bind set. The binder only wires views; the behaviour of each handler lives in the fragment.
 */
package com.tordetia.business.tripservice;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.business.tripservice.ui.EditDetailLayout;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;

public class CreateTripPriceSettingFragment$$ViewBinder<T extends CreateTripPriceSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with the quoted field-and-method description if the
    // layout lacks this ID. castView fails if the view is not of the field's declared type, so
    // mismatches surface when the page binds.
    view = finder.findRequiredView(source, R.id.il_required, "field 'mOrderAdvanceNum' and method 'setAdvanceRequired'");
    target.mOrderAdvanceNum = finder.castView(view, R.id.il_required, "field 'mOrderAdvanceNum'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // runs setAdvanceRequired only once. The same holds for the other four clickable rows below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setAdvanceRequired();
      }
    });
    view = finder.findRequiredView(source, R.id.il_duration, "field 'mOrderDuration' and method 'setDuration'");
    target.mOrderDuration = finder.castView(view, R.id.il_duration, "field 'mOrderDuration'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setDuration();
      }
    });
    view = finder.findRequiredView(source, R.id.il_capacity, "field 'mOrderPersonNumContent' and method 'setCapacity'");
    target.mOrderPersonNumContent = finder.castView(view, R.id.il_capacity, "field 'mOrderPersonNumContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setCapacity();
      }
    });
    view = finder.findRequiredView(source, R.id.il_pricing_type, "field 'mOrderPricingType' and method 'setPricingType'");
    target.mOrderPricingType = finder.castView(view, R.id.il_pricing_type, "field 'mOrderPricingType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setPricingType();
      }
    });
    view = finder.findRequiredView(source, R.id.il_currency, "field 'mOrderCurrency' and method 'setCurrency'");
    target.mOrderCurrency = finder.castView(view, R.id.il_currency, "field 'mOrderCurrency'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setCurrency();
      }
    });
    // The remaining six views are plain field bindings with no click handler: the currency label,
    // the two price lists, the price input, its unit label and the price container.
    view = finder.findRequiredView(source, R.id.tv_currency, "field 'tvCurrency'");
    target.tvCurrency = finder.castView(view, R.id.tv_currency, "field 'tvCurrency'");
    view = finder.findRequiredView(source, R.id.price_include_layout, "field 'priceIncludeLayout'");
    target.priceIncludeLayout = finder.castView(view, R.id.price_include_layout, "field 'priceIncludeLayout'");
    view = finder.findRequiredView(source, R.id.price_exclude_layout, "field 'priceExcludeLayout'");
    target.priceExcludeLayout = finder.castView(view, R.id.price_exclude_layout, "field 'priceExcludeLayout'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'mPayCountContent'");
    target.mPayCountContent = finder.castView(view, R.id.et_price, "field 'mPayCountContent'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mMoneyEndView'");
    target.mMoneyEndView = finder.castView(view, R.id.tv_unit, "field 'mMoneyEndView'");
    view = finder.findRequiredView(source, R.id.fl_price_layout, "field 'mPriceLayout'");
    target.mPriceLayout = finder.castView(view, R.id.fl_price_layout, "field 'mPriceLayout'");
  }

  /**
   * Nulls all eleven fields assigned in bind, so the fragment keeps no references to views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mOrderAdvanceNum = null;
    target.mOrderDuration = null;
    target.mOrderPersonNumContent = null;
    target.mOrderPricingType = null;
    target.mOrderCurrency = null;
    target.tvCurrency = null;
    target.priceIncludeLayout = null;
    target.priceExcludeLayout = null;
    target.mPayCountContent = null;
    target.mMoneyEndView = null;
    target.mPriceLayout = null;
  }
}
