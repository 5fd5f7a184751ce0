/*
 * Generated ButterKnife binder for WalletGuideHighlightActivity. It assigns its single required
 * root layout field, and unbind clears it again.
 */
package com.tordetia.business.bill;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class WalletGuideHighlightActivity$$ViewBinder<T extends WalletGuideHighlightActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind(T target) {
    target.layout = null;
  }
}
