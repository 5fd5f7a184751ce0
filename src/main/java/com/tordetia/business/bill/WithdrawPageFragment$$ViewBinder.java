/*
 * Wires the withdraw screen's views into a WithdrawPageFragment. bind looks up each required view
 * by its resource id in the source and casts it into the matching field of the target. It also
 * attaches debounced click listeners that call the fragment's withdrawAll, withdraw and
 * changeAccount methods. unbind clears the same view fields, so the fragment keeps no view
 * references after its views are gone; bind must run before the fragment reads any of those
 * fields.
 */
package com.tordetia.business.bill;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

public class WithdrawPageFragment$$ViewBinder<T extends WithdrawPageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when an id is absent
   * from the layout, so the layout must contain every id used here; the single local view is
   * reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account, "field 'mAccountLayout'");
    target.mAccountLayout = finder.castView(view, R.id.account, "field 'mAccountLayout'");
    view = finder.findRequiredView(source, R.id.et_withdraw, "field 'etWithdraw'");
    target.etWithdraw = finder.castView(view, R.id.et_withdraw, "field 'etWithdraw'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'mTotalMoney'");
    target.mTotalMoney = finder.castView(view, R.id.total_money, "field 'mTotalMoney'");
    view = finder.findRequiredView(source, R.id.withdraw_all, "field 'withdrawAll' and method 'withdrawAll'");
    target.withdrawAll = finder.castView(view, R.id.withdraw_all, "field 'withdrawAll'");
    // The same view receives both the field and the click listener; DebouncingOnClickListener
    // drops a click that follows another too quickly, so a double tap calls withdrawAll once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.withdrawAll();
        }
      });
    view = finder.findRequiredView(source, R.id.money_type, "field 'moneyType'");
    target.moneyType = finder.castView(view, R.id.money_type, "field 'moneyType'");
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'withdrawButton' and method 'withdraw'");
    target.withdrawButton = finder.castView(view, R.id.btn_withdraw, "field 'withdrawButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.withdraw();
        }
      });
    view = finder.findRequiredView(source, R.id.desc, "field 'withdrawDesc'");
    target.withdrawDesc = finder.castView(view, R.id.desc, "field 'withdrawDesc'");
    view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.hint, "field 'hint'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'mBankName'");
    target.mBankName = finder.castView(view, R.id.bank_name, "field 'mBankName'");
    // fl_account_layout is bound only for its click handler and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.fl_account_layout, "method 'changeAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.changeAccount();
        }
      });
  }

  /**
   * Nulls the ten fields assigned in bind; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mAccountLayout = null;
    target.etWithdraw = null;
    target.mTotalMoney = null;
    target.withdrawAll = null;
    target.moneyType = null;
    target.withdrawButton = null;
    target.withdrawDesc = null;
    target.hint = null;
    target.mIcon = null;
    target.mBankName = null;
  }
}
