/*
 * Attaches the fragment's views: bind finds the state layout and the check hint by id in source,
 * casts them into the target's fields and sends check-hint clicks to jump2Verify, while unbind
 * clears both fields again.
 */
package com.tordetia.business.home.trip;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;

public class TripServiceListFragment$$ViewBinder<T extends TripServiceListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
    view = finder.findRequiredView(source, R.id.check_hint, "field 'mCheckHintLayout' and method 'jump2Verify'");
    target.mCheckHintLayout = finder.castView(view, R.id.check_hint, "field 'mCheckHintLayout'");
    // The debouncing listener drops taps that follow another too closely, so a quick double tap
    // does not call jump2Verify twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.jump2Verify();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mStateLayout = null;
    target.mCheckHintLayout = null;
  }
}
