/*
 * Connects SearchActivity's searchBox and mCtRecyclerView fields to views looked up by id in the
 * source, and routes taps on the cancel_action view to cancelSearch. unbind clears both fields so
 * the activity stops holding those views.
 */
package com.tordetia.business.search;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;
import com.lab.component.list.CTRecyclerView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_box, "field 'searchBox'");
    target.searchBox = finder.castView(view, R.id.search_box, "field 'searchBox'");
    view = finder.findRequiredView(source, R.id.ct_recycler_view, "field 'mCtRecyclerView'");
    target.mCtRecyclerView = finder.castView(view, R.id.ct_recycler_view, "field 'mCtRecyclerView'");
    view = finder.findRequiredView(source, R.id.cancel_action, "method 'cancelSearch'");
    // The debouncing listener drops a tap that arrives right after a handled one, so a double tap
    // does not run cancelSearch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelSearch();
      }
    });
  }

  @Override public void unbind(T target) {
    target.searchBox = null;
    target.mCtRecyclerView = null;
  }
}
