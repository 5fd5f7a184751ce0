/*
 * Binds PersonNumberHolderView's single CheckedTextView field to the person_item view by id and
 * casts it; unbind clears it. The id and field name must match the holder's @Bind annotation.
 */
package com.tordetia.business.order.ui;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class PersonNumberHolderView$$ViewBinder<T extends PersonNumberHolderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.person_item, "field 'personNumberCheckedTextView'");
    target.personNumberCheckedTextView = finder.castView(view, R.id.person_item, "field 'personNumberCheckedTextView'");
  }

  @Override
  public void unbind(T target) {
    target.personNumberCheckedTextView = null;
  }
}
