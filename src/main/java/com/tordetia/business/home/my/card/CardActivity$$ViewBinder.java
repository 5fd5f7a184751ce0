/*
 * Wires CardActivity's list and state-layout fields to their views and clears them again on
 * unbind, so both annotated fields are set once ButterKnife.bind runs.
 */
package com.tordetia.business.home.my.card;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;

public class CardActivity$$ViewBinder<T extends CardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so the layout
    // must contain both views.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.mStateLayout = null;
  }
}
