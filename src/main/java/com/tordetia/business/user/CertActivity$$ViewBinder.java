/*
 * Connects CertActivity's five view fields to views found in the source, and sends clicks on the
 * phone, email and social account rows to the activity's handlers. Each lookup is required, so a
 * missing id fails during bind with the quoted field description in the message. Nothing in the
 * activity should touch these fields before bind runs. unbind only clears the fields and leaves
 * the click listeners attached to their views.
 */
package com.tordetia.business.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;

public class CertActivity$$ViewBinder<T extends CertActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layoutPhone, "field 'textPhone' and method 'certPhone'");
        target.textPhone = finder.castView(view, R.id.layoutPhone, "field 'textPhone'");
        // The debouncing listener drops repeat clicks until the first one has been handled, so a
        // double tap runs certPhone once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.certPhone();
            }
        });
        view = finder.findRequiredView(source, R.id.layoutEmail, "field 'textEmail' and method 'certEmail'");
        target.textEmail = finder.castView(view, R.id.layoutEmail, "field 'textEmail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.certEmail();
            }
        });
        // The identity row gets no listener here; CertActivity sets or clears one itself,
        // depending on the verification status.
        view = finder.findRequiredView(source, R.id.layoutIdentity, "field 'textIdentity'");
        target.textIdentity = finder.castView(view, R.id.layoutIdentity, "field 'textIdentity'");
        view = finder.findRequiredView(source, R.id.social_account, "field 'socialAccount' and method 'navigate2SocialBind'");
        target.socialAccount = finder.castView(view, R.id.social_account, "field 'socialAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.navigate2SocialBind();
            }
        });
        view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
        target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
    }

    @Override public void unbind(T target) {
        target.textPhone = null;
        target.textEmail = null;
        target.textIdentity = null;
        target.socialAccount = null;
        target.mStateLayout = null;
    }
}
