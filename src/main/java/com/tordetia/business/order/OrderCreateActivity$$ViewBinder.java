/*
 * Binds eleven views of the order-creation screen to fields of an OrderCreateActivity. Each id is
 * looked up through the ButterKnife finder, cast to the type of its target field, and assigned to
 * that field. The previous-page, next-page and submit views also get click listeners that all
 * forward to the single target.onClick, so that method must tell them apart by the view it
 * receives. unbind clears the same eleven fields.
 */
package com.tordetia.business.order;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class OrderCreateActivity$$ViewBinder<T extends OrderCreateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description strings go into the finder's error messages, so binding fails with a
   * named field if the layout lacks an id or the view has an incompatible type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source
  ) {
    // One local is reused for every lookup, which lets a click listener be attached to the same
    // view right after it has been cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.person_limit, "field 'personLimit'");
    target.personLimit = finder.castView(view, R.id.person_limit, "field 'personLimit'");
    view = finder.findRequiredView(source, R.id.time_zone_text, "field 'timeZoneText'");
    target.timeZoneText = finder.castView(view, R.id.time_zone_text, "field 'timeZoneText'");
    view = finder.findRequiredView(source, R.id.month_title, "field 'monthTitle'");
    target.monthTitle = finder.castView(view, R.id.month_title, "field 'monthTitle'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.date_view_pager, "field 'dateViewPager'");
    target.dateViewPager = finder.castView(view, R.id.date_view_pager, "field 'dateViewPager'");
    view = finder.findRequiredView(source, R.id.person_num_selector, "field 'personNumSelector'");
    target.personNumSelector = finder.castView(view, R.id.person_num_selector, "field 'personNumSelector'");
    view = finder.findRequiredView(source, R.id.prev_action, "field 'prevAction' and method 'onClick'");
    target.prevAction = finder.castView(view, R.id.prev_action, "field 'prevAction'");
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a quick double tap on the previous-page view reaches onClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Shares the same onClick handler as the previous-page view, so onClick picks the direction
    // from the clicked view.
    view = finder.findRequiredView(source, R.id.next_action, "field 'nextAction' and method 'onClick'");
    target.nextAction = finder.castView(view, R.id.next_action, "field 'nextAction'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.messageView, "field 'messageView'");
    target.messageView = finder.castView(view, R.id.messageView, "field 'messageView'");
    // Submitting goes through the same onClick as month paging, which is also debounced against
    // repeated taps.
    view = finder.findRequiredView(source, R.id.submit_order, "field 'submitOrder' and method 'onClick'");
    target.submitOrder = finder.castView(view, R.id.submit_order, "field 'submitOrder'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.preference_view, "field 'preferenceView'");
    target.preferenceView = finder.castView(view, R.id.preference_view, "field 'preferenceView'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.personLimit = null;
    target.timeZoneText = null;
    target.monthTitle = null;
    target.stateLayout = null;
    target.dateViewPager = null;
    target.personNumSelector = null;
    target.prevAction = null;
    target.nextAction = null;
    target.messageView = null;
    target.submitOrder = null;
    target.preferenceView = null;
  }
}
