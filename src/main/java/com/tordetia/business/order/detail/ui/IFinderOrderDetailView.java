/*
 * Adds to the shared order-detail view the navigation callbacks that a finder-side screen must
 * implement. Each callback takes the OrderItem that the chosen action applies to.
 */
package com.tordetia.business.order.detail.ui;

import com.tordetia.business.order.model.OrderItem;

public interface IFinderOrderDetailView extends IOrderDetailView {
    void jumpStartOrder(OrderItem orderItem);

    void jumpEndOrder(OrderItem orderItem);

    void jumpCancelOrder(OrderItem orderItem);

    void jumpConfirmOrder(OrderItem orderItem);
    
    void jumpRefuseOrder(OrderItem orderItem);

    void jumpHelp(OrderItem orderItem);
}
