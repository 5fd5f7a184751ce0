/*
 * Binds the detail screen's time and content text views by id into the target activity and clears
 * both references on unbind, so the activity can fill them only after bind has run.
 */
package com.tordetia.business.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = (View) finder.findRequiredView(source, com.tordetia.service.R.id.content, "field 'content'");
    target.content = (TextView) finder.castView(view, com.tordetia.service.R.id.content, "field 'content'");
  }

  /**
   * Nulls both fields so the views are no longer held through the target.
   */
  @Override public void unbind(T target) {
    target.time = null;
    target.content = null;
  }
}
