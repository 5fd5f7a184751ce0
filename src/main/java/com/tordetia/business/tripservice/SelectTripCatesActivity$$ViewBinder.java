/*
 * Looks up the activity's recycler view and next button in the given source and stores them on the
 * target. Debounced taps on the button call clickNext, and unbind clears both references.
 */
package com.tordetia.business.tripservice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.component.item.CtTextView;
import com.tordetia.service.R;
import com.lab.component.list.CTRecyclerView;

public class SelectTripCatesActivity$$ViewBinder<T extends com.tordetia.business.tripservice.SelectTripCatesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ct_recycler_view, "field 'mCtRecyclerView'");
    target.mCtRecyclerView = (CTRecyclerView) finder.castView(view, R.id.ct_recycler_view, "field 'mCtRecyclerView'");
    view = finder.findRequiredView(source, R.id.tvNext, "field 'mTvNext' and method 'clickNext'");
    target.mTvNext = (CtTextView) finder.castView(view, R.id.tvNext, "field 'mTvNext'");
    // DebouncingOnClickListener drops rapid repeat taps, so one double tap does not run clickNext
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickNext();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields lets the views be released once the target is unbound.
    target.mCtRecyclerView = null;
    target.mTvNext = null;
  }
}
