/*
 * Assigns AboutActivity's five ItemLayout fields (itemWebsite, itemWechat, itemFacebook,
 * itemInstagram and itemTumblr) from views found by id in the source. unbind sets all five back to
 * null.
 */
package com.tordetia.business.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent, so each of
    // these ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.itemWebSite, "field 'itemWebsite'");
    target.itemWebsite = finder.castView(view, R.id.itemWebSite, "field 'itemWebsite'");
    view = finder.findRequiredView(source, R.id.itemWechat, "field 'itemWechat'");
    target.itemWechat = finder.castView(view, R.id.itemWechat, "field 'itemWechat'");
    view = finder.findRequiredView(source, R.id.itemFacebook, "field 'itemFacebook'");
    target.itemFacebook = finder.castView(view, R.id.itemFacebook, "field 'itemFacebook'");
    view = finder.findRequiredView(source, R.id.itemInstagram, "field 'itemInstagram'");
    target.itemInstagram = finder.castView(view, R.id.itemInstagram, "field 'itemInstagram'");
    view = finder.findRequiredView(source, R.id.itemTumblr, "field 'itemTumblr'");
    target.itemTumblr = finder.castView(view, R.id.itemTumblr, "field 'itemTumblr'");
  }

  /**
   * Clearing the fields drops the activity's references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.itemWebsite = null;
    target.itemWechat = null;
    target.itemFacebook = null;
    target.itemInstagram = null;
    target.itemTumblr = null;
  }
}
