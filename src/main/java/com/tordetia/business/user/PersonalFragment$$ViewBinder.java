/*
 * Binds the views of a PersonalFragment layout to the fragment's fields in ButterKnife's
 * view-binder form. bind looks up each view by its resource id in the given source and assigns it,
 * and unbind resets the same fourteen fields to null. Every lookup goes through findRequiredView,
 * so a view missing from the layout makes bind throw, naming the quoted field, rather than leaving
 * that field null. Typed fields go through castView to their declared type, while layout and
 * serviceLayout keep the plain View. A field added to bind needs a matching reset in unbind.
 */
package com.tordetia.business.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;
import com.lab.component.list.LinearListView;

public class PersonalFragment$$ViewBinder<T extends com.tordetia.business.user.PersonalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The string argument of each lookup and cast only labels the error raised when that view is
   * missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfUserIcon, "field 'selfUserIcon'");
    target.selfUserIcon = finder.castView(view, R.id.selfUserIcon, "field 'selfUserIcon'");
    view = finder.findRequiredView(source, R.id.selfUserName, "field 'selfUserName'");
    target.selfUserName = finder.castView(view, R.id.selfUserName, "field 'selfUserName'");
    view = finder.findRequiredView(source, R.id.selfUserInfo, "field 'selfUserInfo'");
    target.selfUserInfo = finder.castView(view, R.id.selfUserInfo, "field 'selfUserInfo'");
    view = finder.findRequiredView(source, R.id.selfUserIntroduce, "field 'selfUserIntroduce'");
    target.selfUserIntroduce = finder.castView(view, R.id.selfUserIntroduce, "field 'selfUserIntroduce'");
    view = finder.findRequiredView(source, R.id.vertifiedView, "field 'vertifiedView'");
    target.vertifiedView = finder.castView(view, R.id.vertifiedView, "field 'vertifiedView'");
    view = finder.findRequiredView(source, R.id.register_layout, "field 'mRegisterLayout'");
    target.mRegisterLayout = finder.castView(view, R.id.register_layout, "field 'mRegisterLayout'");
    view = finder.findRequiredView(source, R.id.cert_layout, "field 'mCertLayout'");
    target.mCertLayout = finder.castView(view, R.id.cert_layout, "field 'mCertLayout'");
    view = finder.findRequiredView(source, R.id.hobby_layout, "field 'mHobbyLayout'");
    target.mHobbyLayout = finder.castView(view, R.id.hobby_layout, "field 'mHobbyLayout'");
    view = finder.findRequiredView(source, R.id.language_layout, "field 'mLanguageLayout'");
    target.mLanguageLayout = finder.castView(view, R.id.language_layout, "field 'mLanguageLayout'");
    // layout and serviceLayout are assigned without castView because their fields take a plain
    // View.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = view;
    view = finder.findRequiredView(source, R.id.service_layout, "field 'serviceLayout'");
    target.serviceLayout = view;
    view = finder.findRequiredView(source, R.id.trip_list, "field 'tripListView'");
    target.tripListView = finder.castView(view, R.id.trip_list, "field 'tripListView'");
    view = finder.findRequiredView(source, R.id.whose_service, "field 'whoseServiceView'");
    target.whoseServiceView = finder.castView(view, R.id.whose_service, "field 'whoseServiceView'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
  }

  /**
   * Nulling every field drops the fragment's references to the old view hierarchy; the fields stay
   * null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.selfUserIcon = null;
    target.selfUserName = null;
    target.selfUserInfo = null;
    target.selfUserIntroduce = null;
    target.vertifiedView = null;
    target.mRegisterLayout = null;
    target.mCertLayout = null;
    target.mHobbyLayout = null;
    target.mLanguageLayout = null;
    target.layout = null;
    target.serviceLayout = null;
    target.tripListView = null;
    target.whoseServiceView = null;
    target.mStateLayout = null;
  }
}
