/*
 * Abstract base for presenters that sit in front of a per-status presenter. It adds only
 * changeOrderItem, which subclasses implement to swap the order, and the presenter behind it, for
 * the one the screen shows.
 */
package com.tordetia.business.order.detail.ui.present;

import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.ui.IOrderDetailView;
import com.tordetia.business.order.model.OrderItem;

public abstract class IProxyPresent<T extends IOrderDetailView> extends BaseOrderFormPresent<T> {

    public IProxyPresent(T orderDetailView) {
        super(orderDetailView);
    }

    public IProxyPresent(T orderDetailView, OrderItem orderItem) {
        super(orderDetailView, orderItem);
    }

    /**
     * 主要用于切换主view的数据展示使用
     *
     * @param orderItem
     */
    public abstract void changeOrderItem(OrderItem orderItem);

}
