/*
 * Generated ButterKnife binder for SubmitFailedFragment: it looks up the message TextView and the
 * two action buttons in the inflated view, assigns the field and routes clicks to the fragment's
 * methods. findRequiredView fails at bind time if any of the ids is absent from the layout.
 */
package com.tordetia.business.bill;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

public class SubmitFailedFragment$$ViewBinder<T extends SubmitFailedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'mMsg'");
    target.mMsg = finder.castView(view, R.id.tv_msg, "field 'mMsg'");
    view = finder.findRequiredView(source, R.id.try_again, "method 'tryAgain'");
    // The debouncing listener drops a repeat tap that arrives before the previous click has
    // finished, so tryAgain cannot fire twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tryAgain();
      }
    });
    view = finder.findRequiredView(source, R.id.return_action, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listeners stay on the views, which are discarded along
    // with the layout.
    target.mMsg = null;
  }
}
