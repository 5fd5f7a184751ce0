/*
 * Connects PaySucActivity's two TextView fields to views in its layout and routes clicks on the
 * back view to clickBack through a debouncing listener, which drops repeated taps that come in
 * quick succession; unbind clears both fields again.
 */
package com.tordetia.business.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

public class PaySucActivity$$ViewBinder<T extends PaySucActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is absent, so both ids must
        // exist in the layout being bound.
        view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'clickBack'");
        target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = finder.findRequiredView(source, R.id.pay_suc_desc, "field 'paySucDesc'");
        target.paySucDesc = finder.castView(view, R.id.pay_suc_desc, "field 'paySucDesc'");
    }

    @Override public void unbind(T target) {
        target.backTv = null;
        target.paySucDesc = null;
    }
}
