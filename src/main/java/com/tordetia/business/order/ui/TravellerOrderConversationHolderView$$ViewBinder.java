/*
 * Connects TravellerOrderConversationHolderView's seven view fields to the views it holds. bind
 * finds each view by id and casts it to the field's type, and unbind sets the fields back to null.
 * ButterKnife.bind(this) in the holder locates this class by name, so the ids and names must stay
 * in step with the holder's @Bind fields.
 */
package com.tordetia.business.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.service.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TravellerOrderConversationHolderView$$ViewBinder<T extends TravellerOrderConversationHolderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws, with the quoted field name in its message, when its id is not
    // found in source, so the holder's view needs all seven ids.
    view = finder.findRequiredView(source, R.id.order_date, "field 'order_date'");
    target.order_date = finder.castView(view, R.id.order_date, "field 'order_date'");
    view = finder.findRequiredView(source, R.id.trip_img, "field 'tripImg'");
    target.tripImg = finder.castView(view, R.id.trip_img, "field 'tripImg'");
    view = finder.findRequiredView(source, R.id.ct_message_img, "field 'ctMessageImg'");
    target.ctMessageImg = finder.castView(view, R.id.ct_message_img, "field 'ctMessageImg'");
    view = finder.findRequiredView(source, R.id.author_img, "field 'authorImg'");
    target.authorImg = finder.castView(view, R.id.author_img, "field 'authorImg'");
    view = finder.findRequiredView(source, R.id.ct_message_service, "field 'ctMessageService'");
    target.ctMessageService = finder.castView(view, R.id.ct_message_service, "field 'ctMessageService'");
    view = finder.findRequiredView(source, R.id.author_name, "field 'authorName'");
    target.authorName = finder.castView(view, R.id.author_name, "field 'authorName'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the holder's references to the views.
    target.order_date = null;
    target.tripImg = null;
    target.ctMessageImg = null;
    target.authorImg = null;
    target.ctMessageService = null;
    target.authorName = null;
    target.orderStatus = null;
  }
}
