/*
 * Binds four views of the wallet screen into the fragment's fields and gives four views click
 * listeners that call the fragment's withdraw, showRating, jump2Accounts and jump2Transaction
 * methods. The accounts and transaction views are looked up only to receive clicks and are not
 * stored. unbind clears the four stored fields.
 */
package com.tordetia.business.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;

public class WalletMainFragment$$ViewBinder<T extends WalletMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.money_type, "field 'billMoneyType'");
    target.billMoneyType = finder.castView(view, R.id.money_type, "field 'billMoneyType'");
    view = finder.findRequiredView(source, R.id.withdraw, "field 'withdrawLayout' and method 'withdraw'");
    target.withdrawLayout = finder.castView(view, R.id.withdraw, "field 'withdrawLayout'");
    // The debouncing listener keeps rapid repeated taps from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.withdraw();
      }
    });
    view = finder.findRequiredView(source, R.id.ratingToday, "field 'mRatingToday' and method 'showRating'");
    target.mRatingToday = finder.castView(view, R.id.ratingToday, "field 'mRatingToday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showRating();
      }
    });
    // findRequiredView fails if the view is not in the layout, so these ids must exist even though
    // no field keeps them.
    view = finder.findRequiredView(source, R.id.accounts, "method 'jump2Accounts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jump2Accounts();
      }
    });
    view = finder.findRequiredView(source, R.id.transaction, "method 'jump2Transaction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jump2Transaction();
      }
    });
  }

  /**
   * Only the stored fields are cleared; listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.amount = null;
    target.billMoneyType = null;
    target.withdrawLayout = null;
    target.mRatingToday = null;
  }
}
