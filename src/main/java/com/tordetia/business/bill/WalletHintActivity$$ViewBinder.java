/*
 * Looks up the required view pager by id in the given source and stores it in the activity's field
 * on bind, then clears that field on unbind.
 */
package com.tordetia.business.bill;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class WalletHintActivity$$ViewBinder<T extends WalletHintActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_wallet, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_wallet, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
  }
}
