/*
 * Binds a ReminderInfoViewHolder's close_button so that each click calls the holder's closeButton
 * method. ButterKnife's debouncing listener drops rapid repeat clicks.
 */
package com.tordetia.business.reminder.model;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

public class ReminderInfoViewHolder$$ViewBinder<T extends ReminderInfoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that names closeButton if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.close_button, "method 'closeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButton();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
