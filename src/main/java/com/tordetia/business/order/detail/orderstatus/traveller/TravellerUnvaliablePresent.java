/*
 * Traveller-side presenter for a cancelled or expired order; with no bottom ids the style is NONE,
 * and the base detail is rendered, including any cancel reason.
 */
package com.tordetia.business.order.detail.orderstatus.traveller;

import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.ui.ITravelerOrderDetailView;
import com.tordetia.business.order.model.OrderItem;

/**
 * 旅行者: 订单已取消或已过期
 */
public class TravellerUnvaliablePresent extends BaseOrderFormPresent<ITravelerOrderDetailView> {

    public TravellerUnvaliablePresent(ITravelerOrderDetailView orderDetailView, OrderItem orderItem) {
        super(orderDetailView, orderItem);
    }
}
