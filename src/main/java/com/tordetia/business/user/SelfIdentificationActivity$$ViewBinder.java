/*
 * Wires the identity form's views to SelfIdentificationActivity. bind looks up each id in the
 * source, stores the view in the target's matching field, and attaches click listeners that
 * forward to the target's handler methods. unbind clears those fields again. The target's fields
 * and handlers must be reachable from this package, because they are written and called directly.
 */
package com.tordetia.business.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.service.R;

/**
 * The type parameter lets one binder serve SelfIdentificationActivity or any subclass, with
 * handlers called on the concrete target.
 */
public class SelfIdentificationActivity$$ViewBinder<T extends SelfIdentificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup, and each listener below is attached to the view
    // found just before it.
    View view;
    // findRequiredView fails with an error quoting this description if the id is absent from the
    // source, so every id here must exist in the layout. This one view both fills ctNotPassTv and
    // triggers hideReson.
    view = finder.findRequiredView(source, R.id.ct_not_pass_tv, "field 'ctNotPassTv' and method 'hideReson'");
    // castView converts the view to the field's type and reports the description if the view has a
    // different class.
    target.ctNotPassTv = finder.castView(view, R.id.ct_not_pass_tv, "field 'ctNotPassTv'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap runs hideReson once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideReson();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_user_country_tv, "field 'ctUserCountryTv'");
    target.ctUserCountryTv = finder.castView(view, R.id.ct_user_country_tv, "field 'ctUserCountryTv'");
    view = finder.findRequiredView(source, R.id.ct_user_identity_type_tv, "field 'ctUserIdentityTypeTv'");
    target.ctUserIdentityTypeTv = finder.castView(view, R.id.ct_user_identity_type_tv, "field 'ctUserIdentityTypeTv'");
    view = finder.findRequiredView(source, R.id.ct_user_identity_number_tv, "field 'ctUserIdentityNumberTv'");
    target.ctUserIdentityNumberTv = finder.castView(view, R.id.ct_user_identity_number_tv, "field 'ctUserIdentityNumberTv'");
    view = finder.findRequiredView(source, R.id.ct_user_validate_date_tv, "field 'ctUserValidateDateTv'");
    target.ctUserValidateDateTv = finder.castView(view, R.id.ct_user_validate_date_tv, "field 'ctUserValidateDateTv'");
    view = finder.findRequiredView(source, R.id.ct_user_birthbay_tv, "field 'ctUserBirthDayTv'");
    target.ctUserBirthDayTv = finder.castView(view, R.id.ct_user_birthbay_tv, "field 'ctUserBirthDayTv'");
    view = finder.findRequiredView(source, R.id.ct_identity_one, "field 'ctIdentityOne'");
    target.ctIdentityOne = finder.castView(view, R.id.ct_identity_one, "field 'ctIdentityOne'");
    view = finder.findRequiredView(source, R.id.ct_identity_two, "field 'ctIdentityTwo'");
    target.ctIdentityTwo = finder.castView(view, R.id.ct_identity_two, "field 'ctIdentityTwo'");
    // Each clear icon has its own handler: the first calls removeOne and the second calls
    // removeTwo.
    view = finder.findRequiredView(source, R.id.iconIdentityOneClear, "field 'iconIdentityOneClear' and method 'removeOne'");
    target.iconIdentityOneClear = finder.castView(view, R.id.iconIdentityOneClear, "field 'iconIdentityOneClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeOne();
      }
    });
    view = finder.findRequiredView(source, R.id.iconIdentityTwoClear, "field 'iconIdentityTwoClear' and method 'removeTwo'");
    target.iconIdentityTwoClear = finder.castView(view, R.id.iconIdentityTwoClear, "field 'iconIdentityTwoClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeTwo();
      }
    });
    // The two layout containers are assigned as plain View with no cast, so these fields take the
    // view as found.
    view = finder.findRequiredView(source, R.id.layoutIdentityOne, "field 'layoutIdentityOne'");
    target.layoutIdentityOne = view;
    view = finder.findRequiredView(source, R.id.layoutIdentityTwo, "field 'layoutIdentityTwo'");
    target.layoutIdentityTwo = view;
    view = finder.findRequiredView(source, R.id.ct_user_gender_tv, "field 'ctUserGenderTv'");
    target.ctUserGenderTv = finder.castView(view, R.id.ct_user_gender_tv, "field 'ctUserGenderTv'");
    view = finder.findRequiredView(source, R.id.ct_user_real_name_tv, "field 'ctUserRealName'");
    target.ctUserRealName = finder.castView(view, R.id.ct_user_real_name_tv, "field 'ctUserRealName'");
    // The field name ctIdentityAd differs from the id ct_identity_add; the description strings use
    // the field name, so errors point at the field.
    view = finder.findRequiredView(source, R.id.ct_identity_add, "field 'ctIdentityAd' and method 'addBitmap'");
    target.ctIdentityAd = finder.castView(view, R.id.ct_identity_add, "field 'ctIdentityAd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBitmap();
      }
    });
    // From here on, views are looked up only to carry a click handler. None is stored in a field,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ct_user_validate_date_ll, "method 'showValidateDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showValidateDate();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_user_birthday, "method 'showBirthDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBirthDay();
      }
    });
    // showCountry hangs on ct_user_country_v, a different id from ct_user_country_tv, which is
    // stored above.
    view = finder.findRequiredView(source, R.id.ct_user_country_v, "method 'showCountry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCountry();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_user_identity_type_ll, "method 'showIdentityType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showIdentityType();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_user_gender_ll, "method 'showUserGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUserGender();
      }
    });
    // The identity number and real name rows route to editIdentityNumber and editUserRealName; the
    // text views ctUserIdentityNumberTv and ctUserRealName were stored separately above.
    view = finder.findRequiredView(source, R.id.ct_user_identity_number_ll, "method 'editIdentityNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editIdentityNumber();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_user_real_name_ll, "method 'editUserRealName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editUserRealName();
      }
    });
  }

  /**
   * Nulls every field that bind stored, fifteen in all, but leaves the click listeners attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.ctNotPassTv = null;
    target.ctUserCountryTv = null;
    target.ctUserIdentityTypeTv = null;
    target.ctUserIdentityNumberTv = null;
    target.ctUserValidateDateTv = null;
    target.ctUserBirthDayTv = null;
    target.ctIdentityOne = null;
    target.ctIdentityTwo = null;
    target.iconIdentityOneClear = null;
    target.iconIdentityTwoClear = null;
    target.layoutIdentityOne = null;
    target.layoutIdentityTwo = null;
    target.ctUserGenderTv = null;
    target.ctUserRealName = null;
    target.ctIdentityAd = null;
  }
}
