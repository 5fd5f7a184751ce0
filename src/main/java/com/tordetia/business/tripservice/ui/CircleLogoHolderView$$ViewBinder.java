/*
 * Connects CircleLogoHolderView's logo field to the R.id.logo view in the bound source, and clears
 * the field on unbind.
 */
package com.tordetia.business.tripservice.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.service.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleLogoHolderView$$ViewBinder<T extends CircleLogoHolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the source has no R.id.logo view.
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
  }

  @Override public void unbind(T target) {
    target.logo = null;
  }
}
