/*
 * Finds views by resource ID through the ButterKnife finder, casts each into a field of the target
 * activity, and attaches debounced click listeners that call the activity's handlers. bind must
 * run before the activity reads these fields, and unbind then clears them.
 */
package com.tordetia.business.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

/**
 * T may be the activity or a subclass, so every field it assigns and every handler it calls is
 * reachable on target.
 */
public class BookingCompleteUserInfoActivity$$ViewBinder<T extends BookingCompleteUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for each lookup, so each listener goes on the view found just
    // before it.
    View view;
    // findRequiredView fails instead of returning null when the ID is absent, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_upload_hint, "field 'tvUploadHint'");
    target.tvUploadHint = finder.castView(view, R.id.tv_upload_hint, "field 'tvUploadHint'");
    view = finder.findRequiredView(source, R.id.civ_pic, "field 'civUploadPic'");
    target.civUploadPic = finder.castView(view, R.id.civ_pic, "field 'civUploadPic'");
    view = finder.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'chooseMale'");
    target.tvMale = finder.castView(view, R.id.tv_male, "field 'tvMale'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls chooseMale once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.chooseMale();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'chooseFemale'");
    target.tvFemale = finder.castView(view, R.id.tv_female, "field 'tvFemale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.chooseFemale();
      }
    });
    view = finder.findRequiredView(source, R.id.il_city_choose, "field 'ilCityChoose' and method 'chooseCity'");
    target.ilCityChoose = finder.castView(view, R.id.il_city_choose, "field 'ilCityChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.chooseCity();
      }
    });
    view = finder.findRequiredView(source, R.id.it_icon, "field 'itIcon'");
    target.itIcon = finder.castView(view, R.id.it_icon, "field 'itIcon'");
    view = finder.findRequiredView(source, R.id.fl_pic_layout, "field 'flUploadPic' and method 'uploadPic'");
    target.flUploadPic = finder.castView(view, R.id.fl_pic_layout, "field 'flUploadPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.uploadPic();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'basicInfoSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.basicInfoSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gender, "field 'llGender'");
    target.llGender = finder.castView(view, R.id.ll_gender, "field 'llGender'");
    // The close view gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.itv_close, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.close();
      }
    });
  }

  /**
   * Nulls the nine fields bind set; the listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.tvUploadHint = null;
    target.civUploadPic = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.ilCityChoose = null;
    target.itIcon = null;
    target.flUploadPic = null;
    target.tvSubmit = null;
    target.llGender = null;
  }
}
