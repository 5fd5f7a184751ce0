/*
 * Binds the other-info fragment's five annotated view fields to views found by ID in the given
 * source, and makes the meeting-place row call setMeetLocation when clicked. bind fills the fields
 * and attaches the listener; unbind clears the same fields.
 */
package com.tordetia.business.tripservice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.business.tripservice.ui.EditDetailLayout;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;

public class CreateTripOtherInfoFragment$$ViewBinder<T extends CreateTripOtherInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with the quoted field description when the ID is
    // missing, and castView fails when the view has the wrong type, so a layout mismatch shows up
    // when the page binds rather than on a later click.
    view = finder.findRequiredView(source, R.id.order_location, "field 'mOrderLocation' and method 'setMeetLocation'");
    target.mOrderLocation = finder.castView(view, R.id.order_location, "field 'mOrderLocation'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the map search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setMeetLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.trip_attention, "field 'mTripAttention'");
    target.mTripAttention = finder.castView(view, R.id.trip_attention, "field 'mTripAttention'");
    view = finder.findRequiredView(source, R.id.trip_safe_tips, "field 'mTripSafeTips'");
    target.mTripSafeTips = finder.castView(view, R.id.trip_safe_tips, "field 'mTripSafeTips'");
    view = finder.findRequiredView(source, R.id.trip_clothes_tips, "field 'mTripClothTips'");
    target.mTripClothTips = finder.castView(view, R.id.trip_clothes_tips, "field 'mTripClothTips'");
    view = finder.findRequiredView(source, R.id.trip_weather_tips, "field 'mTripWeatherTips'");
    target.mTripWeatherTips = finder.castView(view, R.id.trip_weather_tips, "field 'mTripWeatherTips'");
  }

  /**
   * Clears every field that bind set, so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mOrderLocation = null;
    target.mTripAttention = null;
    target.mTripSafeTips = null;
    target.mTripClothTips = null;
    target.mTripWeatherTips = null;
  }
}
