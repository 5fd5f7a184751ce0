/*
 * Binds an UploadDialog to its inflated layout by finding each required view by id, casting it and
 * storing it in the dialog's field. The cancel view also gets a debounced click handler that calls
 * the dialog's onClick. unbind clears all five fields so the dialog's progress setters, which
 * check for null, stop touching views once they are gone.
 */
package com.tordetia.business.tripservice.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

public class UploadDialog$$ViewBinder<T extends UploadDialog> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The progress bar uses the platform id android.R.id.progress, not an app resource id.
    view = finder.findRequiredView(source, android.R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, android.R.id.progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.upload_progress, "field 'mUploadProgress'");
    target.mUploadProgress = finder.castView(view, R.id.upload_progress, "field 'mUploadProgress'");
    view = finder.findRequiredView(source, R.id.progress_text, "field 'mProgressPercentText'");
    target.mProgressPercentText = finder.castView(view, R.id.progress_text, "field 'mProgressPercentText'");
    // This single view is both stored and given a listener, so the description names both uses; it
    // appears in the error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.cancel_action, "field 'mCancelAction' and method 'onClick'");
    target.mCancelAction = finder.castView(view, R.id.cancel_action, "field 'mCancelAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.choice_dialog_root_layout, "field 'mChoiceDialogRootLayout'");
    target.mChoiceDialogRootLayout = finder.castView(view, R.id.choice_dialog_root_layout, "field 'mChoiceDialogRootLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mProgress = null;
    target.mUploadProgress = null;
    target.mProgressPercentText = null;
    target.mCancelAction = null;
    target.mChoiceDialogRootLayout = null;
  }
}
