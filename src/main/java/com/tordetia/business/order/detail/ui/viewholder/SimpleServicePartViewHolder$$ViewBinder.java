/*
 * Binds the simple-service part's container, name text, picture and address text to the holder by
 * id. unbind nulls all four fields so the holder lets go of the layout.
 */
package com.tordetia.business.order.detail.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class SimpleServicePartViewHolder$$ViewBinder<T extends SimpleServicePartViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The container field is typed View, so it is stored without a cast. The other three go
    // through castView, which throws with the field name on a type mismatch, just as
    // findRequiredView throws for a missing id.
    view = (View) finder.findRequiredView(source, R.id.ct_service_layout, "field 'mServiceLayout'");
    target.mServiceLayout = view;
    view = (View) finder.findRequiredView(source, R.id.ct_service_name_tv, "field 'mServiceNameTv'");
    target.mServiceNameTv = finder.castView(view, R.id.ct_service_name_tv, "field 'mServiceNameTv'");
    view = (View) finder.findRequiredView(source, R.id.service_pic, "field 'mServicePic'");
    target.mServicePic = finder.castView(view, R.id.service_pic, "field 'mServicePic'");
    view = (View) finder.findRequiredView(source, R.id.ct_service_address_tv, "field 'mServiceAddress'");
    target.mServiceAddress = finder.castView(view, R.id.ct_service_address_tv, "field 'mServiceAddress'");
  }

  @Override public void unbind(T target) {
    target.mServiceLayout = null;
    target.mServiceNameTv = null;
    target.mServicePic = null;
    target.mServiceAddress = null;
  }
}
