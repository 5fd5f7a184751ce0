/*
 * Binds the fragment's recycler view and state layout from the given source by resource ID, and
 * clears both fields on unbind.
 */
package com.tordetia.business.home.recommend;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class RecommendCategoryFragment$$ViewBinder<T extends RecommendCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, if the ID is missing from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.ct_recycler_view, "field 'mCTRecyclerView'");
    target.mCTRecyclerView = finder.castView(view, R.id.ct_recycler_view, "field 'mCTRecyclerView'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in onDestroyView, so the fragment holds no views after
    // they are destroyed.
    target.mCTRecyclerView = null;
    target.mStateLayout = null;
  }
}
