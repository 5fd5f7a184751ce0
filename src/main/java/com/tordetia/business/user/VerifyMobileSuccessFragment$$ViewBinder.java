/*
 * Binds VerifyMobileSuccessFragment's views by resource id. bind stores three step views and the
 * number TextView on the fragment, and wires the next button to nextStep through a debounced
 * listener. unbind nulls those four fields.
 */
package com.tordetia.business.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

public class VerifyMobileSuccessFragment$$ViewBinder<T extends VerifyMobileSuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v1, "field 'mStep1'");
    target.mStep1 = view;
    view = finder.findRequiredView(source, R.id.v2, "field 'mStep2'");
    target.mStep2 = view;
    view = finder.findRequiredView(source, R.id.v3, "field 'mStep3'");
    target.mStep3 = view;
    // Cast to TextView so the fragment can set the phone number text on it directly.
    view = finder.findRequiredView(source, R.id.tv_mobile_number, "field 'mMobileNum'");
    target.mMobileNum = finder.<TextView>castView(view, R.id.tv_mobile_number, "field 'mMobileNum'");
    // The next button is not stored; a debounced click on it calls nextStep.
    view = finder.findRequiredView(source, R.id.tv_btn_next, "method 'nextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.nextStep();
      }
    });
  }

  /**
   * The listener on the next button is left in place, and only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mStep1 = null;
    target.mStep2 = null;
    target.mStep3 = null;
    target.mMobileNum = null;
  }
}
