/*
 * Finds the language list by id in the source, casts it to ListView and stores it in the
 * fragment's field; unbind clears that field again.
 */
package com.tordetia.business.home.travel;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class TravelTripLanguageShowFragment$$ViewBinder<T extends TravelTripLanguageShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming the field if the layout lacks this id.
    view = (View) finder.findRequiredView(source, R.id.language_list, "field 'languageList'");
    target.languageList = (ListView) finder.castView(view, R.id.language_list, "field 'languageList'");
  }

  @Override
  public void unbind(T target) {
    target.languageList = null;
  }
}
