/*
 * Wires ShareDialogFragment's views. bind finds the recycler view and the background image in the
 * inflated layout and stores them in the fragment, then puts a click handler on the close view;
 * unbind clears the two stored fields.
 */
package com.tordetia.business.share.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

public class ShareDialogFragment$$ViewBinder<T extends ShareDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text names the target field in the error ButterKnife raises when the view is missing.
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.id_recyclerview, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.background, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.background, "field 'mImageView'");
    // The close view is not kept; it only routes clicks to blankClick through a debouncing
    // listener.
    view = finder.findRequiredView(source, R.id.close, "method 'blankClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.blankClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecycleView = null;
    target.mImageView = null;
  }
}
