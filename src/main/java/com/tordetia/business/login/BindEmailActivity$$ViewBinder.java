/*
 * Generated ButterKnife binder that finds the required et_email view in the source and casts it
 * into the activity's emailAccout field. unbind clears the field again.
 */
package com.tordetia.business.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class BindEmailActivity$$ViewBinder<T extends BindEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_email, "field 'emailAccout'");
    target.emailAccout = finder.castView(view, R.id.et_email, "field 'emailAccout'");
  }

  /**
   * Drops the reference so the activity no longer holds the view after unbinding.
   */
  @Override public void unbind(T target) {
    target.emailAccout = null;
  }
}
