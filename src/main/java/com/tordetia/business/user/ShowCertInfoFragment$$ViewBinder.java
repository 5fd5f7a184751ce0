/*
 * Connects ShowCertInfoFragment to its layout: bind fills valueView, image and button from the
 * source view and routes button taps to clickButton through a debouncing listener, and unbind
 * nulls those three fields. The fragment reaches this through ButterKnife.bind in onCreateView.
 */
package com.tordetia.business.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

public class ShowCertInfoFragment$$ViewBinder<T extends ShowCertInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.value, "field 'valueView'");
    target.valueView = finder.castView(view, R.id.value, "field 'valueView'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // The button is both stored and clickable; debouncing keeps a double tap from calling
    // clickButton twice.
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'clickButton'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.valueView = null;
    target.image = null;
    target.button = null;
  }
}
