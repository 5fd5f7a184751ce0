/*
 * Binds the fragment's RecyclerView field to the view with id android.R.id.list, throwing if that
 * view is missing, and sets the field back to null on unbind.
 */
package com.tordetia.business.home.travel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class TravelTripListSelectFragment$$ViewBinder<T extends TravelTripListSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, android.R.id.list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
