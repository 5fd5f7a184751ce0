/*
 * Binds SuggestActivity's views: it stores the edit_block input in editText and the edit_count
 * label in textCount, and routes debounced taps on submit_action to submitAction. unbind clears
 * both stored fields; the submit button is only a click source and is not kept.
 */
package com.tordetia.business.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

public class SuggestActivity$$ViewBinder<T extends SuggestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.edit_block, "field 'editText'");
    target.editText = finder.<EditText>castView(view, R.id.edit_block, "field 'editText'");
    view = finder.findRequiredView(source, R.id.edit_count, "field 'textCount'");
    target.textCount = finder.<TextView>castView(view, R.id.edit_count, "field 'textCount'");
    view = finder.findRequiredView(source, R.id.submit_action, "method 'submitAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submitAction();
      }
    });
  }

  @Override public void unbind(T target) {
    target.editText = null;
    target.textCount = null;
  }
}
