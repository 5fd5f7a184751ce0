/*
 * Traveller-side presenter for any other status; it passes no resource ids, so the bottom style is
 * NONE and render shows the base simple-price detail.
 */
package com.tordetia.business.order.detail.orderstatus.traveller;

import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.ui.ITravelerOrderDetailView;
import com.tordetia.business.order.model.OrderItem;

/**
 * 旅行者: 其他状态, 只显示服务端给出的状态
 */
public class TravellerOtherPresent extends BaseOrderFormPresent<ITravelerOrderDetailView> {

    public TravellerOtherPresent(ITravelerOrderDetailView orderDetailView, OrderItem orderItem) {
        super(orderDetailView, orderItem);
    }
}
