/*
 * Looks up TripEditPicFragment's recycler view and submit button, and has the button call addPhoto
 * through a debounced click listener; unbind sets both fields to null.
 */
package com.tordetia.business.tripservice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;
import com.lab.component.list.CTRecyclerView;

public class TripEditPicFragment$$ViewBinder<T extends TripEditPicFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ct_recycler_view, "field 'mCtRecyclerView'");
    target.mCtRecyclerView = finder.castView(view, R.id.ct_recycler_view, "field 'mCtRecyclerView'");
    // The submit view serves as the mSubmit field and also as the addPhoto trigger.
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'addPhoto'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhoto();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listener stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.mCtRecyclerView = null;
    target.mSubmit = null;
  }
}
