/*
 * Finder-side presenter for a finished order; it sets no bottom text or action, so the style is
 * NONE and render uses the base simple-price detail.
 */
package com.tordetia.business.order.detail.orderstatus.finder;

import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.ui.IFinderOrderDetailView;
import com.tordetia.business.order.model.OrderItem;

/**
 * 达人: 订单完成
 */
public class FinderOverPresent extends BaseOrderFormPresent<IFinderOrderDetailView> {

    public FinderOverPresent(IFinderOrderDetailView orderDetailView, OrderItem orderItem) {
        super(orderDetailView, orderItem);
    }
}
