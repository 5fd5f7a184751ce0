/*
 * Wires a CertPhoneActivity to its layout: bind looks up each required view in source by resource
 * id, casts it into the matching target field, and attaches debounced click handlers that call the
 * target's selectCountryCode and onButtonClick. unbind nulls the seven stored fields, so those
 * fields are usable only between bind and unbind.
 */
package com.tordetia.business.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.component.LoadingButton;
import com.tordetia.service.R;

public class CertPhoneActivity$$ViewBinder<T extends CertPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editView, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.editView, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.phoneButton, "field 'phoneButton'");
    target.phoneButton = finder.castView(view, R.id.phoneButton, "field 'phoneButton'");
    view = finder.findRequiredView(source, R.id.resendView, "field 'resendView'");
    target.resendView = finder.castView(view, R.id.resendView, "field 'resendView'");
    view = finder.findRequiredView(source, R.id.tipView, "field 'tipView'");
    target.tipView = finder.castView(view, R.id.tipView, "field 'tipView'");
    view = finder.findRequiredView(source, R.id.phoneHolder, "field 'phoneHolder'");
    target.phoneHolder = finder.castView(view, R.id.phoneHolder, "field 'phoneHolder'");
    // One lookup feeds both the countryCodeView field and its click handler, so the description
    // names both in case the view is missing.
    view = finder.findRequiredView(source, R.id.countryCode, "field 'countryCodeView' and method 'selectCountryCode'");
    target.countryCodeView = finder.castView(view, R.id.countryCode, "field 'countryCodeView'");
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCountryCode();
      }
    });
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // divider is kept as a plain View, so no cast is needed.
    target.divider = view;
    // This view is looked up only to attach the click handler and is kept in no field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.button, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.editPhone = null;
    target.phoneButton = null;
    target.resendView = null;
    target.tipView = null;
    target.phoneHolder = null;
    target.countryCodeView = null;
    target.divider = null;
  }
}
