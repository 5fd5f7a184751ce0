/*
 * Traveller-side presenter for a reviewed, finished order; it sets no bottom ids, so the style is
 * NONE and only the base detail is rendered.
 */
package com.tordetia.business.order.detail.orderstatus.traveller;

import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.ui.ITravelerOrderDetailView;
import com.tordetia.business.order.model.OrderItem;

/**
 * 旅行者: 已评价, 订单完成
 */
public class TravellerOverPresent extends BaseOrderFormPresent<ITravelerOrderDetailView> {

    public TravellerOverPresent(ITravelerOrderDetailView orderDetailView, OrderItem orderItem) {
        super(orderDetailView, orderItem);
    }
}
