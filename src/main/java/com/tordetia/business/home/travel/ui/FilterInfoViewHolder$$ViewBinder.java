/*
 * Finds the title TextView and the value list view in an item view by id. If either is missing, it
 * throws with a message naming the field. On unbind, both fields are set back to null.
 */
package com.tordetia.business.home.travel.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.component.AutoMatchListView;
import com.tordetia.service.R;

public class FilterInfoViewHolder$$ViewBinder<T extends FilterInfoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_title, "field 'mFilterTitle'");
    target.mFilterTitle = finder.castView(view, R.id.filter_title, "field 'mFilterTitle'");
    view = finder.findRequiredView(source, R.id.filter_list, "field 'mFilterListView'");
    // The castView call assigns the view to the AutoMatchListView field, so the view at
    // filter_list must be of that type.
    target.mFilterListView = finder.castView(view, R.id.filter_list, "field 'mFilterListView'");
  }

  @Override public void unbind(T target) {
    target.mFilterTitle = null;
    target.mFilterListView = null;
  }
}
