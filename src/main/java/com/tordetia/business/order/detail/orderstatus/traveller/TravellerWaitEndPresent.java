/*
 * Traveller-side presenter during the service: only the help text is set, giving style TEXT, and
 * its tap calls jumpHelp. clickBottomAction stays the base no-op.
 */
package com.tordetia.business.order.detail.orderstatus.traveller;

import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.ui.ITravelerOrderDetailView;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.service.R;

/**
 * 旅行者: 服务进行中
 */
public class TravellerWaitEndPresent extends BaseOrderFormPresent<ITravelerOrderDetailView> {

    public TravellerWaitEndPresent(ITravelerOrderDetailView orderDetailView, OrderItem orderItem) {
        super(orderDetailView, orderItem, R.string.order_operation_help, 0);
    }

    @Override
    public void clickBottomText() {
        mOrderDetailView.jumpHelp(mOrderItem);
    }
}
