/*
 * Binds CreateTripDescStoryFragment's description TextView and WordCountView into its fields,
 * throwing if either id is missing from the layout; unbind nulls them again.
 */
package com.tordetia.business.tripservice;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class CreateTripDescStoryFragment$$ViewBinder<T extends com.tordetia.business.tripservice.CreateTripDescStoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.wcv_story, "field 'wcvStroy'");
    target.wcvStroy = finder.castView(view, R.id.wcv_story, "field 'wcvStroy'");
  }

  @Override public void unbind(T target) {
    target.desc = null;
    target.wcvStroy = null;
  }
}
