/*
 * Fills a WebBrowserActivity's refresh layout, web view and state layout fields through Butter
 * Knife, and clears them again. bind looks each view up by id in the source and casts it into the
 * matching field; unbind sets the same three fields to null so the activity stops holding those
 * views.
 */
package com.tordetia.business.webview;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;

public class WebBrowserActivity$$ViewBinder<T extends WebBrowserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is not found, the lookup fails and the quoted field description appears in the
    // error.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mWebView = null;
    target.mStateLayout = null;
  }
}
