/*
 * Binds the two text views of the cancel-reason part to the holder's fields by id. unbind nulls
 * both fields again, so the holder no longer points at the layout.
 */
package com.tordetia.business.order.detail.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class CancelReasonPartViewHolder$$ViewBinder<T extends CancelReasonPartViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, or the view is the wrong type, this fails with an exception that names
    // the quoted field.
    view = (View) finder.findRequiredView(source, R.id.ct_reason_title, "field 'mReasonTitle'");
    target.mReasonTitle = finder.castView(view, R.id.ct_reason_title, "field 'mReasonTitle'");
    view = (View) finder.findRequiredView(source, R.id.ct_reason_content, "field 'mReasonContent'");
    target.mReasonContent = finder.castView(view, R.id.ct_reason_content, "field 'mReasonContent'");
  }

  @Override public void unbind(T target) {
    target.mReasonTitle = null;
    target.mReasonContent = null;
  }
}
