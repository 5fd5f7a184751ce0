/*
 * Wires the date, traveller and duration rows of the order-info part into the holder by id.
 * Binding must happen before the holder renders, and unbind nulls the same three fields.
 */
package com.tordetia.business.order.detail.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;

public class OrderInfoPartViewHolder$$ViewBinder<T extends OrderInfoPartViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When the id is absent from the layout, each lookup fails with an exception naming the field.
    // castView then checks that the view really is an ItemLayout.
    view = (View) finder.findRequiredView(source, R.id.date_layout, "field 'mDateLayout'");
    target.mDateLayout = finder.castView(view, R.id.date_layout, "field 'mDateLayout'");
    view = (View) finder.findRequiredView(source, R.id.traveller_layout, "field 'mTravellerLayout'");
    target.mTravellerLayout = finder.castView(view, R.id.traveller_layout, "field 'mTravellerLayout'");
    view = (View) finder.findRequiredView(source, R.id.duration_layout, "field 'mDurationLayout'");
    target.mDurationLayout = finder.castView(view, R.id.duration_layout, "field 'mDurationLayout'");
  }

  @Override public void unbind(T target) {
    target.mDateLayout = null;
    target.mTravellerLayout = null;
    target.mDurationLayout = null;
  }
}
