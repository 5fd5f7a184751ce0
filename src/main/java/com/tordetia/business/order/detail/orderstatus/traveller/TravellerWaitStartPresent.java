/*
 * Traveller-side presenter for a paid order before the start: the cancel text and a meeting-place
 * action give style BOTH. The action opens jumpMapOrder and the text opens jumpCancelOrder for the
 * current order.
 */
package com.tordetia.business.order.detail.orderstatus.traveller;

import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.ui.ITravelerOrderDetailView;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.service.R;

/**
 * 旅行者: 已付款, 等待服务开始
 */
public class TravellerWaitStartPresent extends BaseOrderFormPresent<ITravelerOrderDetailView> {

    public TravellerWaitStartPresent(ITravelerOrderDetailView orderDetailView, OrderItem orderItem) {
        super(orderDetailView, orderItem, R.string.order_operation_cancel, R.string.order_operation_meeting_place);
    }

    @Override
    public void clickBottomText() {
        mOrderDetailView.jumpCancelOrder(mOrderItem);
    }

    @Override
    public void clickBottomAction() {
        mOrderDetailView.jumpMapOrder(mOrderItem);
    }
}
