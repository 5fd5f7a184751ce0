/*
 * Fills SelectMenuFragment's wheel, cancel button, confirm button and title view from the inflated
 * source, and sends clicks on the blank area to onBlankClick. unbind clears the four view fields;
 * the listener on the blank area stays attached to its view.
 */
package com.tordetia.business.tripservice.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.component.wheel.WheelView;
import com.tordetia.service.R;

public class SelectMenuFragment$$ViewBinder<T extends SelectMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wheel_view, "field 'genderWheelView'");
    target.genderWheelView = finder.castView(view, R.id.wheel_view, "field 'genderWheelView'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    // The blank view is looked up only to attach its listener and is not stored in a field.
    view = finder.findRequiredView(source, R.id.context_menu_blank, "method 'onBlankClick'");
    // DebouncingOnClickListener drops further clicks on debounced views until a reset posted to
    // the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBlankClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.genderWheelView = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.titleView = null;
  }
}
