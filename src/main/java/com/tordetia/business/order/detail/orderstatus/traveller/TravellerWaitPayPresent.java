/*
 * Traveller-side presenter once the finder has confirmed: the cancel text and the pay-now action
 * give style BOTH. The text tap calls jumpCancelOrder and the action tap calls jumpPayOrder for
 * the current order.
 */
package com.tordetia.business.order.detail.orderstatus.traveller;

import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.ui.ITravelerOrderDetailView;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.service.R;

/**
 * 旅行者: 达人已确认, 等待付款
 */
public class TravellerWaitPayPresent extends BaseOrderFormPresent<ITravelerOrderDetailView> {

    public TravellerWaitPayPresent(ITravelerOrderDetailView orderDetailView, OrderItem orderItem) {
        super(orderDetailView, orderItem, R.string.order_operation_cancel, R.string.pay_operation_pay_now);
    }

    @Override
    public void clickBottomText() {
        mOrderDetailView.jumpCancelOrder(mOrderItem);
    }

    @Override
    public void clickBottomAction() {
        mOrderDetailView.jumpPayOrder(mOrderItem);
    }
}
