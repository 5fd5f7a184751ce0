/*
 * Wires ShareItemView's row views. bind finds the logo, label, row layout and section line inside
 * the item view and stores them on the holder, and unbind sets all four to null.
 */
package com.tordetia.business.share.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.service.R;

public class ShareItemView$$ViewBinder<T extends ShareItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_item_logo, "field 'itemLogo'");
    target.itemLogo = finder.castView(view, R.id.share_item_logo, "field 'itemLogo'");
    view = finder.findRequiredView(source, R.id.share_item_text, "field 'itemText'");
    target.itemText = finder.castView(view, R.id.share_item_text, "field 'itemText'");
    // The row layout and section line are kept as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
    target.itemLayout = view;
    view = finder.findRequiredView(source, R.id.section_line, "field 'sectionLine'");
    target.sectionLine = view;
  }

  @Override
  public void unbind(T target) {
    target.itemLogo = null;
    target.itemText = null;
    target.itemLayout = null;
    target.sectionLine = null;
  }
}
