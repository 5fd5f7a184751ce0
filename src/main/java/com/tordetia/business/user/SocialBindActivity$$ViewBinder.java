/*
 * Wires SocialBindActivity's four account rows to their views and click handlers, and clears them
 * again on unbind. bind looks each row up by id through the finder, stores the cast view in the
 * target's field and attaches a click listener that calls the matching handler on the target.
 * unbind nulls the same four fields, so bind must run before any handler or field use.
 */
package com.tordetia.business.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

public class SocialBindActivity$$ViewBinder<T extends SocialBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method the view feeds, and is used in the
    // finder's error when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.layout_wechat, "field 'wechatLayout' and method 'onWechatAuth'");
    target.wechatLayout = finder.castView(view, R.id.layout_wechat, "field 'wechatLayout'");
    // The debouncing listener drops a rapid repeat tap, so a double tap does not open two
    // authorization or unlink flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWechatAuth();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_weibo, "field 'weiboLayout' and method 'onWeiboAuth'");
    target.weiboLayout = finder.castView(view, R.id.layout_weibo, "field 'weiboLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWeiboAuth();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_facebook, "field 'facebookLayout' and method 'onFacebookAuth'");
    target.facebookLayout = finder.castView(view, R.id.layout_facebook, "field 'facebookLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFacebookAuth();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_google, "field 'googleLayout' and method 'onGoogleAuth'");
    target.googleLayout = finder.castView(view, R.id.layout_google, "field 'googleLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGoogleAuth();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.wechatLayout = null;
    target.weiboLayout = null;
    target.facebookLayout = null;
    target.googleLayout = null;
  }
}
