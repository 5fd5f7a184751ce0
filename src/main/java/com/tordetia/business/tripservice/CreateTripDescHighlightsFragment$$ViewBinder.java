/*
 * Binds CreateTripDescHighlightsFragment's two LinearLayouts and its description TextView into
 * fields, and wires the tv_add view to addItem. tv_add gets no field, so unbind clears only the
 * other three. Each lookup throws if its id is missing from the layout.
 */
package com.tordetia.business.tripservice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

public class CreateTripDescHighlightsFragment$$ViewBinder<T extends com.tordetia.business.tripservice.CreateTripDescHighlightsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'container'");
    target.container = finder.castView(view, R.id.ll_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.ll_item_container, "field 'itemContainer'");
    target.itemContainer = finder.castView(view, R.id.ll_item_container, "field 'itemContainer'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.tv_add, "method 'addItem'");
    // Debounced, so a burst of taps within one main-loop pass adds a single row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addItem();
      }
    });
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.itemContainer = null;
    target.desc = null;
  }
}
