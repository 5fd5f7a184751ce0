/*
 * Wires a SelectTripCatesFragment to its layout: bind looks up three required views by id, casts
 * each into a field of the target, and attaches a debounced click handler that calls clickNext;
 * unbind clears those fields again.
 */
package com.tordetia.business.tripservice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.component.item.CtTextView;
import com.tordetia.service.R;
import com.lab.component.list.CTRecyclerView;

public class SelectTripCatesFragment$$ViewBinder<T extends SelectTripCatesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ct_recycler_view, "field 'mCtRecyclerView'");
    target.mCtRecyclerView = finder.castView(view, R.id.ct_recycler_view, "field 'mCtRecyclerView'");
    view = finder.findRequiredView(source, R.id.tvNext, "field 'mTvNext' and method 'clickNext'");
    target.mTvNext = finder.castView(view, R.id.tvNext, "field 'mTvNext'");
    // The debouncing listener drops rapid repeat taps before doClick runs, so clickNext fires once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNext();
      }
    });
    view = finder.findRequiredView(source, R.id.max_tags, "field 'maxTagNum'");
    target.maxTagNum = finder.castView(view, R.id.max_tags, "field 'maxTagNum'");
  }

  /**
   * Only the fields are nulled here; the click listener stays on the view and still refers to the
   * target.
   */
  @Override public void unbind(T target) {
    target.mCtRecyclerView = null;
    target.mTvNext = null;
    target.maxTagNum = null;
  }
}
