/*
 * Binds the five views of the password-change screen into the matching fields of a
 * ModifyPasswdActivity and wires the visibility toggle's click. bind looks up each id as a
 * required view, casts it and assigns it. unbind nulls the same five fields so the activity no
 * longer holds the views.
 */
package com.tordetia.business.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.service.R;

public class ModifyPasswdActivity$$ViewBinder<T extends ModifyPasswdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.old_password, "field 'nowPasswordText'");
    target.nowPasswordText = finder.castView(view, R.id.old_password, "field 'nowPasswordText'");
    view = finder.findRequiredView(source, R.id.new_first_password, "field 'newFirstPassword'");
    target.newFirstPassword = finder.castView(view, R.id.new_first_password, "field 'newFirstPassword'");
    view = finder.findRequiredView(source, R.id.new_second_password, "field 'newSecondPassword'");
    target.newSecondPassword = finder.castView(view, R.id.new_second_password, "field 'newSecondPassword'");
    // This view is both stored in a field and given a click handler, so its description names both
    // uses; the lookup reports that text if the view is missing.
    view = finder.findRequiredView(source, R.id.password_change_visibility, "field 'togglePwdVisibility' and method 'changePwdVisibility'");
    target.togglePwdVisibility = finder.castView(view, R.id.password_change_visibility, "field 'togglePwdVisibility'");
    // The click goes through ButterKnife's debouncing listener, so rapid repeat taps are collapsed
    // before changePwdVisibility runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.changePwdVisibility();
      }
    });
    view = finder.findRequiredView(source, R.id.old_password_layout, "field 'oldPasswdLayout'");
    target.oldPasswdLayout = finder.castView(view, R.id.old_password_layout, "field 'oldPasswdLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind; the click listener set on the toggle view is not
    // removed here.
    target.nowPasswordText = null;
    target.newFirstPassword = null;
    target.newSecondPassword = null;
    target.togglePwdVisibility = null;
    target.oldPasswdLayout = null;
  }
}
