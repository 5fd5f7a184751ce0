/*
 * Finder-side presenter for cancelled, expired or refunded orders; it sets no bottom ids, so the
 * style is NONE and only the base detail is rendered.
 */
package com.tordetia.business.order.detail.orderstatus.finder;

import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.ui.IFinderOrderDetailView;
import com.tordetia.business.order.model.OrderItem;

/**
 * 达人: 订单已取消、已过期或已退款
 */
public class FinderUnvaliablePresent extends BaseOrderFormPresent<IFinderOrderDetailView> {

    public FinderUnvaliablePresent(IFinderOrderDetailView orderDetailView, OrderItem orderItem) {
        super(orderDetailView, orderItem);
    }
}
