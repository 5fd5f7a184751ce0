/*
 * Binds three views of the order-form screen to an OrderFormActivity. The pager indicator and the
 * pager are looked up, then cast to their field types. The top view is stored as a plain View.
 * unbind clears all three fields.
 */
package com.tordetia.business.order.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class OrderFormActivity$$ViewBinder<T extends OrderFormActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ct_view_pager_indicator, "field 'mViewPagerIndicator'");
    target.mViewPagerIndicator = finder.castView(view, R.id.ct_view_pager_indicator, "field 'mViewPagerIndicator'");
    view = finder.findRequiredView(source, R.id.ct_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.ct_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ct_top_v, "field 'mTopV'");
    // No cast is made here because the field is declared as View, so any view type with this id is
    // accepted.
    target.mTopV = view;
  }

  @Override public void unbind(T target) {
    target.mViewPagerIndicator = null;
    target.mViewPager = null;
    target.mTopV = null;
  }
}
