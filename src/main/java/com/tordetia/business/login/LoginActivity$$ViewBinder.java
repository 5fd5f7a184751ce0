/*
 * Binds LoginActivity's views. bind looks up the email, password and refuse-reason views by id,
 * casts them into the activity's fields and wires the sign-in view to signIn. unbind clears those
 * fields.
 */
package com.tordetia.business.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

/**
 * Butter Knife binder for LoginActivity (annotation processing is off: written like the generated ones).
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.ct_email, "field 'ctEmail'");
    target.ctEmail = finder.castView(view, R.id.ct_email, "field 'ctEmail'");
    view = finder.findRequiredView(source, R.id.ct_passwd, "field 'ctPasswd'");
    target.ctPasswd = finder.castView(view, R.id.ct_passwd, "field 'ctPasswd'");
    view = finder.findRequiredView(source, R.id.ct_refuse_reason, "field 'ctRefuseReason'");
    target.ctRefuseReason = finder.castView(view, R.id.ct_refuse_reason, "field 'ctRefuseReason'");
    view = finder.findRequiredView(source, R.id.ct_signin, "method 'signIn'");
    // The debouncing listener drops rapid repeated clicks, so a double tap does not run signIn
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.signIn();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the sign-in view.
   */
  @Override public void unbind(T target) {
    target.ctEmail = null;
    target.ctPasswd = null;
    target.ctRefuseReason = null;
  }
}
