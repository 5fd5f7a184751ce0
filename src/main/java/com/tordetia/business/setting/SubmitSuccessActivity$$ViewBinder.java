/*
 * Binds SubmitSuccessActivity's layout: it stores the out_frame view in mOutFrame and routes
 * debounced taps on return_action to returnTripList. unbind clears mOutFrame.
 */
package com.tordetia.business.setting;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

public class SubmitSuccessActivity$$ViewBinder<T extends SubmitSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.out_frame, "field 'mOutFrame'");
    target.mOutFrame = finder.<LinearLayout>castView(view, R.id.out_frame, "field 'mOutFrame'");
    // return_action is not kept as a field; it only carries the listener.
    view = finder.findRequiredView(source, R.id.return_action, "method 'returnTripList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.returnTripList();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mOutFrame = null;
  }
}
