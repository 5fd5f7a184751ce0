/*
 * When ButterKnife.bind is called on the holder, looks up the hot_word_item view in the source and
 * stores it in the holder's text field. unbind sets the field back to null.
 */
package com.tordetia.business.search.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class HotWordGridItemHolderView$$ViewBinder<T extends HotWordGridItemHolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_word_item, "field 'text'");
    target.text = finder.castView(view, R.id.hot_word_item, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
