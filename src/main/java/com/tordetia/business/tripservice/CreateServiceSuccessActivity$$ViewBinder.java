/*
 * Connects the views of the creation-success screen to a CreateServiceSuccessActivity. bind looks
 * up each required view by id in the source, casts it to the field's type and stores it in the
 * target. It also routes clicks on the return view to returnTripList. unbind clears the same four
 * fields, so the activity keeps no view references afterwards.
 */
package com.tordetia.business.tripservice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateServiceSuccessActivity$$ViewBinder<T extends CreateServiceSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the inflated
    // content, so every listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.complete_info_guide, "field 'completeInfoView'");
    target.completeInfoView = finder.castView(view, R.id.complete_info_guide, "field 'completeInfoView'");
    view = finder.findRequiredView(source, R.id.submit_action, "field 'submitAction'");
    target.submitAction = finder.castView(view, R.id.submit_action, "field 'submitAction'");
    view = finder.findRequiredView(source, R.id.author_img, "field 'authorImg'");
    target.authorImg = finder.castView(view, R.id.author_img, "field 'authorImg'");
    view = finder.findRequiredView(source, R.id.return_action, "field 'returnAction' and method 'returnTripList'");
    // No cast is needed here because the field is declared as a plain View.
    target.returnAction = view;
    // A debouncing listener ignores a rapid repeat click, so one double tap does not open the
    // index screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.returnTripList();
      }
    });
  }

  @Override public void unbind(T target) {
    target.completeInfoView = null;
    target.submitAction = null;
    target.authorImg = null;
    target.returnAction = null;
  }
}
