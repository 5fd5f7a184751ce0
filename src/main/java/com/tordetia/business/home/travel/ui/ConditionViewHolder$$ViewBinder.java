/*
 * Connects a ConditionViewHolder's fields and click handlers to views found under a given source.
 * bind looks up each required id and casts it to the field's type. It attaches debounced click
 * listeners that call the holder's showSortList, showFilterList and showDestinationList. It also
 * fills three two-element TextView lists. unbind sets every field that bind assigned back to null.
 */
package com.tordetia.business.home.travel.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.service.R;

public class ConditionViewHolder$$ViewBinder<T extends ConditionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field for that failure message.
    view = finder.findRequiredView(source, R.id.sort_text_item, "field 'sortText'");
    target.sortText = finder.castView(view, R.id.sort_text_item, "field 'sortText'");
    view = finder.findRequiredView(source, R.id.sort_arrow_item, "field 'sortArrowIcon'");
    target.sortArrowIcon = finder.castView(view, R.id.sort_arrow_item, "field 'sortArrowIcon'");
    view = finder.findRequiredView(source, R.id.destination_arrow_item, "field 'destinationArrowIcon'");
    target.destinationArrowIcon = finder.castView(view, R.id.destination_arrow_item, "field 'destinationArrowIcon'");
    view = finder.findRequiredView(source, R.id.filter_arrow_item, "field 'filterArrowIcon'");
    target.filterArrowIcon = finder.castView(view, R.id.filter_arrow_item, "field 'filterArrowIcon'");
    // sortLayout is stored as a plain View without a cast, and the same view also gets the click
    // handler that opens the sort list.
    view = finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout' and method 'showSortList'");
    target.sortLayout = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showSortList();
      }
    });
    view = finder.findRequiredView(source, R.id.filter_layout, "field 'filterLayout' and method 'showFilterList'");
    target.filterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showFilterList();
      }
    });
    view = finder.findRequiredView(source, R.id.destination_stub, "field 'mDestinationStub'");
    target.mDestinationStub = finder.castView(view, R.id.destination_stub, "field 'mDestinationStub'");
    view = finder.findRequiredView(source, R.id.filter_stub, "field 'mFilterStub'");
    target.mFilterStub = finder.castView(view, R.id.filter_stub, "field 'mFilterStub'");
    // destination_layout is used only for its click handler and is stored in no field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.destination_layout, "method 'showDestinationList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showDestinationList();
      }
    });
    // Each collection pairs a label with its arrow. sort_text_item and sort_arrow_item are looked
    // up again here, so those two views are reachable both as single fields and through this list.
    target.sortTextCollection = finder.listOf(
        (TextView) finder.findRequiredView(source, R.id.sort_text_item, "field 'sortTextCollection'"), 
        (TextView) finder.findRequiredView(source, R.id.sort_arrow_item, "field 'sortTextCollection'"));
    // destination_text_item is bound only inside this list and has no single field of its own.
    target.destinationTextCollection = finder.listOf(
        (TextView) finder.findRequiredView(source, R.id.destination_text_item, "field 'destinationTextCollection'"), 
        (TextView) finder.findRequiredView(source, R.id.destination_arrow_item, "field 'destinationTextCollection'"));
    target.filterTextCollection = finder.listOf(
        (TextView) finder.findRequiredView(source, R.id.filter_text_item, "field 'filterTextCollection'"), 
        (TextView) finder.findRequiredView(source, R.id.filter_arrow_item, "field 'filterTextCollection'"));
  }

  /**
   * Only the fields are cleared here; click listeners set on the views stay attached to them.
   */
  @Override public void unbind(T target) {
    target.sortText = null;
    target.sortArrowIcon = null;
    target.destinationArrowIcon = null;
    target.filterArrowIcon = null;
    target.sortLayout = null;
    target.filterLayout = null;
    target.mDestinationStub = null;
    target.mFilterStub = null;
    target.sortTextCollection = null;
    target.destinationTextCollection = null;
    target.filterTextCollection = null;
  }
}
