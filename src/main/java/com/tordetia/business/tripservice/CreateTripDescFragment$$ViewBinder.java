/*
 * Binds CreateTripDescFragment's three item rows. For each id it looks the view up in source,
 * casts it into the matching fragment field and attaches a click listener that calls that row's
 * handler: completeStory, completeTripDetail or completeHighlight. unbind nulls the three fields
 * afterwards, and the listeners stay on the views.
 */
package com.tordetia.business.tripservice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

public class CreateTripDescFragment$$ViewBinder<T extends com.tordetia.business.tripservice.CreateTripDescFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout and uses the quoted text in
    // its message. castView likewise fails if the view cannot be assigned to the field's type.
    view = finder.findRequiredView(source, R.id.il_trip_story, "field 'mTripStroyLayout' and method 'completeStory'");
    target.mTripStroyLayout = finder.castView(view, R.id.il_trip_story, "field 'mTripStroyLayout'");
    // DebouncingOnClickListener ignores further clicks until the main loop has moved past the
    // current one, so a quick double tap does not push the same editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.completeStory();
      }
    });
    view = finder.findRequiredView(source, R.id.il_trip_detail, "field 'mTripDetailLayout' and method 'completeTripDetail'");
    target.mTripDetailLayout = finder.castView(view, R.id.il_trip_detail, "field 'mTripDetailLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.completeTripDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.il_trip_highlights, "field 'mTripHighlightLayout' and method 'completeHighlight'");
    target.mTripHighlightLayout = finder.castView(view, R.id.il_trip_highlights, "field 'mTripHighlightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.completeHighlight();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTripStroyLayout = null;
    target.mTripDetailLayout = null;
    target.mTripHighlightLayout = null;
  }
}
