/*
 * Looks up the two child views of an AgreementLayout by id and stores them in its fields when bind
 * runs, then sets both fields back to null when unbind runs.
 */
package com.tordetia.business.login.ui.agreement;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class AgreementLayout$$ViewBinder<T extends AgreementLayout> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is absent, so the
        // inflated layout must contain both views.
        view = finder.findRequiredView(source, R.id.ct_agree_text, "field 'agreeTextView'");
        target.agreeTextView = finder.castView(view, R.id.ct_agree_text, "field 'agreeTextView'");

        view = finder.findRequiredView(source, R.id.ct_agree_toggle, "field 'checkButton'");
        target.checkButton = finder.castView(view, R.id.ct_agree_toggle, "field 'checkButton'");
    }

    @Override
    public void unbind(T target) {
        target.agreeTextView = null;
        target.checkButton = null;
    }
}
