/*
 * Binds FloatMainWindowView fields to views found in the source, namely the main window, the close
 * button and the log list. A click on the close button calls toggleDetailWindow. unbind clears all
 * three fields.
 */
package com.lab.tools;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

public class FloatMainWindowView$$ViewBinder<T extends FloatMainWindowView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is absent, so binding fails rather than
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.main_window, "field 'mainWindow'");
    target.mainWindow = view;
    view = finder.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'toggleDetailWindow'");
    target.closeButton = finder.castView(view, R.id.close_button, "field 'closeButton'");
    // The debouncing listener suppresses rapid repeated clicks, so toggleDetailWindow is not fired
    // twice by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toggleDetailWindow();
      }
    });
    view = finder.findRequiredView(source, R.id.log_list, "field 'logRecyclerView'");
    target.logRecyclerView = finder.castView(view, R.id.log_list, "field 'logRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mainWindow = null;
    target.closeButton = null;
    target.logRecyclerView = null;
  }
}
