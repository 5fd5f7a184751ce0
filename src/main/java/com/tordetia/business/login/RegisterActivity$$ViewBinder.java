/*
 * Connects the registration screen's views to RegisterActivity. bind looks up each view by
 * resource id in source, casts it to the field's type and stores it. It also attaches debounced
 * click listeners that call finish for the back button and onClick for the sign-up button. unbind
 * later nulls the stored fields so the activity no longer holds the views. bind must run before
 * any of these fields are read. The quoted description string is what ButterKnife reports if a
 * required id is missing from the layout or has the wrong type.
 */
package com.tordetia.business.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.business.login.ui.agreement.AgreementLayout;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.service.R;

public class RegisterActivity$$ViewBinder<T extends com.tordetia.business.login.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides where the views come from, and source is the root that is searched. The single
   * local view is reused for every lookup, so each listener goes onto the view found just before
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ct_refuse_reason, "field 'ctRefuseReason'");
    target.ctRefuseReason = finder.castView(view, R.id.ct_refuse_reason, "field 'ctRefuseReason'");
    // back_press is both stored and clickable. Because find, cast and setOnClickListener run in
    // that order on one local, the field and the listener belong to the same view object.
    view = finder.findRequiredView(source, R.id.back_press, "field 'back_press' and method 'finish'");
    target.back_press = finder.castView(view, R.id.back_press, "field 'back_press'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap on
    // back does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.finish();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_layout_account, "field 'ctLayoutAccount'");
    target.ctLayoutAccount = finder.castView(view, R.id.ct_layout_account, "field 'ctLayoutAccount'");
    view = finder.findRequiredView(source, R.id.ct_account, "field 'ctAccount'");
    target.ctAccount = finder.castView(view, R.id.ct_account, "field 'ctAccount'");
    view = finder.findRequiredView(source, R.id.ct_account_clear, "field 'ct_account_clear'");
    target.ct_account_clear = finder.castView(view, R.id.ct_account_clear, "field 'ct_account_clear'");
    view = finder.findRequiredView(source, R.id.ct_layout_email, "field 'ct_layout_email'");
    target.ct_layout_email = finder.castView(view, R.id.ct_layout_email, "field 'ct_layout_email'");
    view = finder.findRequiredView(source, R.id.ct_email, "field 'ctEmail'");
    target.ctEmail = finder.castView(view, R.id.ct_email, "field 'ctEmail'");
    view = finder.findRequiredView(source, R.id.ct_email_clear, "field 'ct_email_clear'");
    target.ct_email_clear = finder.castView(view, R.id.ct_email_clear, "field 'ct_email_clear'");
    view = finder.findRequiredView(source, R.id.ct_layout_passwd, "field 'ct_layout_passwd'");
    target.ct_layout_passwd = finder.castView(view, R.id.ct_layout_passwd, "field 'ct_layout_passwd'");
    view = finder.findRequiredView(source, R.id.ct_passwd, "field 'ctPasswd'");
    target.ctPasswd = finder.castView(view, R.id.ct_passwd, "field 'ctPasswd'");
    view = finder.findRequiredView(source, R.id.ct_signup, "field 'ctSignUp' and method 'onClick'");
    target.ctSignUp = finder.castView(view, R.id.ct_signup, "field 'ctSignUp'");
    // onClick switches on the view id, so passing p0 through is what lets it recognise ct_signup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement_layout, "field 'agreement_layout'");
    target.agreement_layout = finder.castView(view, R.id.agreement_layout, "field 'agreement_layout'");
  }

  /**
   * Nulls the same twelve fields that bind set. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.ctRefuseReason = null;
    target.back_press = null;
    target.ctLayoutAccount = null;
    target.ctAccount = null;
    target.ct_account_clear = null;
    target.ct_layout_email = null;
    target.ctEmail = null;
    target.ct_email_clear = null;
    target.ct_layout_passwd = null;
    target.ctPasswd = null;
    target.ctSignUp = null;
    target.agreement_layout = null;
  }
}
