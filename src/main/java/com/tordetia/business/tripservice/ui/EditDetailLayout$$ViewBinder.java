/*
 * Assigns EditDetailLayout's mLabel and paraListView from the R.id.label and R.id.para_list views
 * of the source, and resets both to null on unbind.
 */
package com.tordetia.business.tripservice.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.para.ParaListView;
import com.tordetia.service.R;

public class EditDetailLayout$$ViewBinder<T extends EditDetailLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, and castView converts each one to its field's declared type,
    // ItemLayout or ParaListView.
    view = finder.findRequiredView(source, R.id.label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.label, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.para_list, "field 'paraListView'");
    target.paraListView = finder.castView(view, R.id.para_list, "field 'paraListView'");
  }

  @Override public void unbind(T target) {
    target.mLabel = null;
    target.paraListView = null;
  }
}
