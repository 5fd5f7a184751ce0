/*
 * Generated ButterKnife binder for TransactionFragment. It assigns the recycler view and the "no
 * data" container from the inflated layout. Both lookups are required, so a layout without either
 * id fails at bind time rather than leaving a null field.
 */
package com.tordetia.business.bill;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class TransactionFragment$$ViewBinder<T extends TransactionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ct_recycler_view, "field 'mCtRecyclerView'");
    target.mCtRecyclerView = finder.castView(view, R.id.ct_recycler_view, "field 'mCtRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_no_data_container, "field 'noDataContainer'");
    target.noDataContainer = finder.castView(view, R.id.ll_no_data_container, "field 'noDataContainer'");
  }

  /**
   * Clears both view references so that the fragment no longer points at views from a layout it
   * has discarded.
   */
  @Override
  public void unbind(T target) {
    target.mCtRecyclerView = null;
    target.noDataContainer = null;
  }
}
