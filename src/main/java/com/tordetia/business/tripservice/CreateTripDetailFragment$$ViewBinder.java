/*
 * Assigns the fragment's desc and wcvDetail fields from views found by id in the source, and sets
 * them back to null in unbind.
 */
package com.tordetia.business.tripservice;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class CreateTripDetailFragment$$ViewBinder<T extends CreateTripDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, so bind never leaves either field null.
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.wcv_detail, "field 'wcvDetail'");
    target.wcvDetail = finder.castView(view, R.id.wcv_detail, "field 'wcvDetail'");
  }

  @Override public void unbind(T target) {
    target.desc = null;
    target.wcvDetail = null;
  }
}
