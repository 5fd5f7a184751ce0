/*
 * Assigns ParaHolderView's annotated fields from the views in its layout, and clears them again on
 * unbind. ParaHolderView.initView starts the binding by calling ButterKnife.bind(this).
 */
package com.tordetia.component.para.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class ParaHolderView$$ViewBinder<T extends ParaHolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the layout;
    // castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.para_text, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.para_text, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.circle_icon, "field 'mCircleIcon'");
    target.mCircleIcon = finder.castView(view, R.id.circle_icon, "field 'mCircleIcon'");
    view = finder.findRequiredView(source, R.id.para_content, "field 'mTextContent'");
    target.mTextContent = finder.castView(view, R.id.para_content, "field 'mTextContent'");
    view = finder.findRequiredView(source, R.id.para_tick, "field 'mParaTick'");
    target.mParaTick = finder.castView(view, R.id.para_tick, "field 'mParaTick'");
    view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    // topLine and bottomLine are plain View fields, so they are assigned without a cast.
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = view;
  }

  /**
   * Nulls every bound field so the target no longer refers to the layout's views.
   */
  @Override public void unbind(T target) {
    target.mTextTitle = null;
    target.mCircleIcon = null;
    target.mTextContent = null;
    target.mParaTick = null;
    target.topLine = null;
    target.bottomLine = null;
  }
}
