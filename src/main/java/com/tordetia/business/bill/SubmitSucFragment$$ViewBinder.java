/*
 * Generated ButterKnife binder for SubmitSucFragment: it finds the amount, account number and
 * account type TextViews and wires the return button to back(). A missing id makes
 * findRequiredView fail as soon as bind runs, before any text is set.
 */
package com.tordetia.business.bill;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

public class SubmitSucFragment$$ViewBinder<T extends SubmitSucFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.withdraw_amount, "field 'withdrawAmount'");
    target.withdrawAmount = finder.castView(view, R.id.withdraw_amount, "field 'withdrawAmount'");
    view = finder.findRequiredView(source, R.id.account_no, "field 'accountNo'");
    target.accountNo = finder.castView(view, R.id.account_no, "field 'accountNo'");
    view = finder.findRequiredView(source, R.id.account_type, "field 'accountType'");
    target.accountType = finder.castView(view, R.id.account_type, "field 'accountType'");
    // The debounced listener keeps a double tap from popping the back stack twice.
    view = finder.findRequiredView(source, R.id.return_action, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
  }

  /**
   * Clears the three view references so the fragment does not hold views it no longer shows; the
   * return button's listener is left as it was.
   */
  @Override
  public void unbind(T target) {
    target.withdrawAmount = null;
    target.accountNo = null;
    target.accountType = null;
  }
}
