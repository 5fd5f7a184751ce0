/*
 * Wires a TripDemandInstructionActivity to its layout: bind looks up each required view in source
 * by id and stores it in the matching target field. For four of the five views it also attaches a
 * click listener that calls a target method. The full_content view is stored only, with no
 * listener. unbind clears the same five fields, so it follows bind once the views are no longer
 * needed.
 */
package com.tordetia.business.tripservice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;

public class TripDemandInstructionActivity$$ViewBinder<T extends TripDemandInstructionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the id is absent from source,
    // naming the field and method that depend on it.
    view = finder.findRequiredView(source, R.id.order_person_layout, "field 'mOrderPersonNumContent' and method 'navigatePersonLayout'");
    target.mOrderPersonNumContent = finder.castView(view, R.id.order_person_layout, "field 'mOrderPersonNumContent'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap calls navigatePersonLayout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.navigatePersonLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.order_advance_layout, "field 'mOrderAdvanceNum' and method 'selectAdvanceDays'");
    target.mOrderAdvanceNum = finder.castView(view, R.id.order_advance_layout, "field 'mOrderAdvanceNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectAdvanceDays();
      }
    });
    view = finder.findRequiredView(source, R.id.order_duration_layout, "field 'mOrderDuration' and method 'selectDuration'");
    target.mOrderDuration = finder.castView(view, R.id.order_duration_layout, "field 'mOrderDuration'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectDuration();
      }
    });
    view = finder.findRequiredView(source, R.id.order_location_layout, "field 'mOrderLocationLayout' and method 'selectLocation'");
    target.mOrderLocationLayout = finder.castView(view, R.id.order_location_layout, "field 'mOrderLocationLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.full_content, "field 'mFullContent'");
    // The field takes a plain View, so no castView step is needed.
    target.mFullContent = view;
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to their
    // views.
    target.mOrderPersonNumContent = null;
    target.mOrderAdvanceNum = null;
    target.mOrderDuration = null;
    target.mOrderLocationLayout = null;
    target.mFullContent = null;
  }
}
