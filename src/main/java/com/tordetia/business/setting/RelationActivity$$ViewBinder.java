/*
 * Assigns RelationActivity's four ItemLayout contact fields (mWechatView, mPhoneView, mMailView
 * and mFacebookView) from views looked up by id in the source. unbind resets each field to null so
 * the activity no longer references those views.
 */
package com.tordetia.business.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;

public class RelationActivity$$ViewBinder<T extends RelationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field and shows up in ButterKnife's error message
    // when the id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.ct_wechat, "field 'mWechatView'");
    target.mWechatView = finder.castView(view, R.id.ct_wechat, "field 'mWechatView'");
    view = finder.findRequiredView(source, R.id.contact_phone_num, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, R.id.contact_phone_num, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.ct_mail, "field 'mMailView'");
    target.mMailView = finder.castView(view, R.id.ct_mail, "field 'mMailView'");
    view = finder.findRequiredView(source, R.id.ct_facebook, "field 'mFacebookView'");
    target.mFacebookView = finder.castView(view, R.id.ct_facebook, "field 'mFacebookView'");
  }

  @Override public void unbind(T target) {
    target.mWechatView = null;
    target.mPhoneView = null;
    target.mMailView = null;
    target.mFacebookView = null;
  }
}
