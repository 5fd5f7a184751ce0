/*
 * Binds a WithdrawMoneyFragment to its layout with ButterKnife. bind looks up three required views
 * by id, casts them into the target's amount, billMoneyType and mCtRecyclerView fields, and wires
 * the ratingToday view to call showRating. unbind clears those three fields again.
 */
package com.tordetia.business.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;
import com.lab.component.list.CTRecyclerView;

public class WithdrawMoneyFragment$$ViewBinder<T extends WithdrawMoneyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.money_type, "field 'billMoneyType'");
    target.billMoneyType = finder.castView(view, R.id.money_type, "field 'billMoneyType'");
    view = finder.findRequiredView(source, R.id.rv_accouts, "field 'mCtRecyclerView'");
    target.mCtRecyclerView = finder.castView(view, R.id.rv_accouts, "field 'mCtRecyclerView'");
    view = finder.findRequiredView(source, R.id.ratingToday, "method 'showRating'");
    // The debouncing listener drops taps that follow a tap already being handled, so rapid double
    // taps open the rating screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showRating();
      }
    });
  }

  /**
   * Only the three field references are nulled here; the click listener set in bind stays on the
   * ratingToday view.
   */
  @Override public void unbind(T target) {
    target.amount = null;
    target.billMoneyType = null;
    target.mCtRecyclerView = null;
  }
}
