/*
 * Binds the views of CreditCardPayActivity through ButterKnife. bind finds each required view by
 * id in the source and assigns it, cast, to the matching activity field. unbind clears those
 * fields again.
 */
package com.tordetia.business.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class CreditCardPayActivity$$ViewBinder<T extends CreditCardPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView receives a field description so a missing view can be reported by field name.
   * castView then converts the found view to the field's declared type, so editCardExpiry,
   * declared as TextView, receives a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_logo, "field 'logoView'");
    target.logoView = finder.castView(view, R.id.card_logo, "field 'logoView'");
    view = finder.findRequiredView(source, R.id.card_tip, "field 'logoTip'");
    target.logoTip = finder.castView(view, R.id.card_tip, "field 'logoTip'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view = finder.findRequiredView(source, R.id.editCardNumber, "field 'editCardNumber'");
    target.editCardNumber = finder.castView(view, R.id.editCardNumber, "field 'editCardNumber'");
    view = finder.findRequiredView(source, R.id.editCardHolder, "field 'editCardHolder'");
    target.editCardHolder = finder.castView(view, R.id.editCardHolder, "field 'editCardHolder'");
    view = finder.findRequiredView(source, R.id.editCardExpiry, "field 'editCardExpiry'");
    target.editCardExpiry = finder.castView(view, R.id.editCardExpiry, "field 'editCardExpiry'");
    view = finder.findRequiredView(source, R.id.editCVC, "field 'editCVC'");
    target.editCVC = finder.castView(view, R.id.editCVC, "field 'editCVC'");
  }

  /**
   * Sets the same seven fields that bind filled back to null, so the activity no longer holds
   * references to those views.
   */
  @Override public void unbind(T target) {
    target.logoView = null;
    target.logoTip = null;
    target.button = null;
    target.editCardNumber = null;
    target.editCardHolder = null;
    target.editCardExpiry = null;
    target.editCVC = null;
  }
}
