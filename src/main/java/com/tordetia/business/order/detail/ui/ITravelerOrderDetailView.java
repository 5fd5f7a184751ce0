/*
 * Adds to the shared order-detail view the navigation callbacks that a traveler-side screen must
 * implement. Each callback takes the OrderItem that the chosen action applies to.
 */
package com.tordetia.business.order.detail.ui;

import com.tordetia.business.order.model.OrderItem;

public interface ITravelerOrderDetailView extends IOrderDetailView {
    void jumpMapOrder(OrderItem orderItem);

    void jumpCancelOrder(OrderItem orderItem);

    void jumpModifyOrder(OrderItem orderItem);

    void jumpPayOrder(OrderItem orderItem);

    void jumpCommentOrder(OrderItem orderItem);

    void jumpHelp(OrderItem orderItem);
}
