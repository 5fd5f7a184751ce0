/*
 * Connects CertEmailActivity's input field, send button, resend text, tip text and message text to
 * their views. Each lookup is required, so a missing id fails during bind with the quoted
 * description. unbind clears those fields but leaves the click listener in place.
 */
package com.tordetia.business.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.component.LoadingButton;
import com.tordetia.service.R;

public class CertEmailActivity$$ViewBinder<T extends CertEmailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.editView, "field 'editEmail'");
        target.editEmail = finder.castView(view, R.id.editView, "field 'editEmail'");
        view = finder.findRequiredView(source, R.id.emailButton, "field 'button'");
        target.button = finder.castView(view, R.id.emailButton, "field 'button'");
        view = finder.findRequiredView(source, R.id.resendView, "field 'resendView'");
        target.resendView = finder.castView(view, R.id.resendView, "field 'resendView'");
        view = finder.findRequiredView(source, R.id.tipView, "field 'tipView'");
        target.tipView = finder.castView(view, R.id.tipView, "field 'tipView'");
        view = finder.findRequiredView(source, R.id.emailHolder, "field 'emailHolder'");
        target.emailHolder = finder.castView(view, R.id.emailHolder, "field 'emailHolder'");
        // The click handler goes on the view with id button, which is a different id from
        // emailButton behind the button field. It is debounced, so rapid repeat taps call
        // onButtonClick once.
        view = finder.findRequiredView(source, R.id.button, "method 'onButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onButtonClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.editEmail = null;
        target.button = null;
        target.resendView = null;
        target.tipView = null;
        target.emailHolder = null;
    }
}
