/*
 * Connects InsiderOrderConversationHolderView's six view fields to the views it holds. bind looks
 * each view up by id and casts it to the field's type, and unbind clears the fields again.
 * ButterKnife.bind(this) in the holder finds this class by its name, so the ids and field names
 * here must match the holder's @Bind fields.
 */
package com.tordetia.business.order.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.service.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InsiderOrderConversationHolderView$$ViewBinder<T extends InsiderOrderConversationHolderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from source, so
    // every id below must exist in the holder's view.
    view = finder.findRequiredView(source, R.id.order_date, "field 'order_date'");
    target.order_date = finder.castView(view, R.id.order_date, "field 'order_date'");
    view = finder.findRequiredView(source, R.id.ct_message_img, "field 'ctMessageImg'");
    target.ctMessageImg = finder.castView(view, R.id.ct_message_img, "field 'ctMessageImg'");
    view = finder.findRequiredView(source, R.id.author_img, "field 'authorImg'");
    target.authorImg = finder.castView(view, R.id.author_img, "field 'authorImg'");
    view = finder.findRequiredView(source, R.id.author_name, "field 'authorName'");
    target.authorName = finder.castView(view, R.id.author_name, "field 'authorName'");
    view = finder.findRequiredView(source, R.id.service_name, "field 'serviceName'");
    target.serviceName = finder.castView(view, R.id.service_name, "field 'serviceName'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the views.
    target.order_date = null;
    target.ctMessageImg = null;
    target.authorImg = null;
    target.authorName = null;
    target.serviceName = null;
    target.orderStatus = null;
  }
}
