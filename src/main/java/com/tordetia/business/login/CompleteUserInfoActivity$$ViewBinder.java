/*
 * Generated ButterKnife binder for CompleteUserInfoActivity. It stores the photo, location and
 * display views in fields and routes clicks on photo, location, tvPass and ct_complete to
 * choosePhoto, chooseLocation, skipCompleteInfo and completeAction. unbind clears only the three
 * stored fields.
 */
package com.tordetia.business.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompleteUserInfoActivity$$ViewBinder<T extends CompleteUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the userPhoto field and its click handler, so the view must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'choosePhoto'");
    target.userPhoto = finder.castView(view, R.id.user_photo, "field 'userPhoto'");
    // The debouncing listener collapses rapid repeated taps into one call to the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choosePhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_location, "field 'userLocation' and method 'chooseLocation'");
    target.userLocation = finder.castView(view, R.id.ct_location, "field 'userLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.tvDisplay, "field 'tvDisplay'");
    target.tvDisplay = finder.castView(view, R.id.tvDisplay, "field 'tvDisplay'");
    // tvPass and ct_complete only receive listeners and are kept in no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvPass, "method 'skipCompleteInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.skipCompleteInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_complete, "method 'completeAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.completeAction();
      }
    });
  }

  @Override public void unbind(T target) {
    target.userPhoto = null;
    target.userLocation = null;
    target.tvDisplay = null;
  }
}
