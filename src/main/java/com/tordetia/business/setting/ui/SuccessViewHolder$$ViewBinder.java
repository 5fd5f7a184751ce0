/*
 * ButterKnife binder that looks up the title, content and action views of a SuccessViewHolder by
 * resource id and casts them into its package-private fields; unbind clears the same three fields
 * so the holder stops referencing the views.
 */
package com.tordetia.business.setting.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class SuccessViewHolder$$ViewBinder<T extends com.tordetia.business.setting.ui.SuccessViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field name, when the id is absent, so each of these ids
    // must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
    target.mainTitle = finder.castView(view, R.id.main_title, "field 'mainTitle'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.return_action, "field 'mReturnAction'");
    target.mReturnAction = finder.castView(view, R.id.return_action, "field 'mReturnAction'");
  }

  @Override public void unbind(T target) {
    target.mainTitle = null;
    target.mContent = null;
    target.mReturnAction = null;
  }
}
