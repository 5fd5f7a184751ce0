/*
 * Traveller-side presenter while waiting for the finder to confirm: the cancel text and the modify
 * action give style BOTH. These are routed to jumpCancelOrder and jumpModifyOrder with the current
 * mOrderItem.
 */
package com.tordetia.business.order.detail.orderstatus.traveller;

import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.ui.ITravelerOrderDetailView;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.service.R;

/**
 * 旅行者: 等待达人确认, 可取消或修改预订
 */
public class TravellerWaitConfirmPresent extends BaseOrderFormPresent<ITravelerOrderDetailView> {

    public TravellerWaitConfirmPresent(ITravelerOrderDetailView orderDetailView, OrderItem orderItem) {
        super(orderDetailView, orderItem, R.string.order_operation_cancel, R.string.order_operation_modify);
    }

    @Override
    public void clickBottomText() {
        mOrderDetailView.jumpCancelOrder(mOrderItem);
    }

    @Override
    public void clickBottomAction() {
        mOrderDetailView.jumpModifyOrder(mOrderItem);
    }
}
