/*
 * Puts the PayPal screen's input field, submit view and container layout into the target
 * fragment's fields. It also makes a click on the submit view call target.submit(). unbind sets
 * the three fields back to null, but it does not remove the click listener from the view.
 */
package com.tordetia.business.bill;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

public class BindPayPalFragment$$ViewBinder<T extends com.tordetia.business.bill.BindPayPalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editMInput1, "field 'editMInput1'");
    target.editMInput1 = finder.castView(view, R.id.editMInput1, "field 'editMInput1'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // DebouncingOnClickListener ignores further clicks for a short time after one is handled, so a
    // quick double tap calls submit only once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.submit();
          }
        });
    // The field llLayout is filled from the view with id ll, so the field name and the id differ.
    view = finder.findRequiredView(source, R.id.ll, "field 'llLayout'");
    target.llLayout = finder.castView(view, R.id.ll, "field 'llLayout'");
  }

  @Override public void unbind(T target) {
    target.editMInput1 = null;
    target.submit = null;
    target.llLayout = null;
  }
}
