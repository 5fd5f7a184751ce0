/*
 * Binds RecommendCardListFragment's three view fields to the ct_list, refresh_layout and
 * state_layout views inside the source, using ButterKnife's finder, which reports the quoted field
 * name when a required view is missing.
 */
package com.tordetia.business.home.recommend;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class RecommendCardListFragment$$ViewBinder<T extends RecommendCardListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ct_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.ct_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
  }

  /**
   * Clears the same three fields, dropping the fragment's references to the bound views.
   */
  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.refreshLayout = null;
    target.mStateLayout = null;
  }
}
