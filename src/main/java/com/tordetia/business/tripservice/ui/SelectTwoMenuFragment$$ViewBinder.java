/*
 * Binds a SelectTwoMenuFragment to its inflated layout. Each required view is looked up by id,
 * cast, and stored in the fragment's matching field. The blank area also gets a debounced click
 * handler that calls the fragment's blank-click method. unbind clears the same five fields so the
 * fragment no longer points at views that are gone. bind must run before any of those fields are
 * read.
 */
package com.tordetia.business.tripservice.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

public class SelectTwoMenuFragment$$ViewBinder<T extends SelectTwoMenuFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wheel_view_1, "field 'firstWheelView'");
    target.firstWheelView = finder.castView(view, R.id.wheel_view_1, "field 'firstWheelView'");
    view = finder.findRequiredView(source, R.id.wheel_view_2, "field 'secondWheelView'");
    target.secondWheelView = finder.castView(view, R.id.wheel_view_2, "field 'secondWheelView'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    // The blank area is looked up only to attach its listener and is not stored in a field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.context_menu_blank, "method 'onBlankClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBlankClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.firstWheelView = null;
    target.secondWheelView = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.titleView = null;
  }
}
