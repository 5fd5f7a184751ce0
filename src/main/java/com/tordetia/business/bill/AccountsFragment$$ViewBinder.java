/*
 * Connects the account list fragment to its layout. bind looks up the required rv_accouts view and
 * assigns it to mCtRecyclerView. unbind sets that field back to null so the fragment stops holding
 * the view.
 */
package com.tordetia.business.bill;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.service.R;
import com.lab.component.list.CTRecyclerView;

public class AccountsFragment$$ViewBinder<T extends com.tordetia.business.bill.AccountsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_accouts, "field 'mCtRecyclerView'");
    target.mCtRecyclerView = finder.castView(view, R.id.rv_accouts, "field 'mCtRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mCtRecyclerView = null;
  }
}
