/*
 * Traveller-side presenter once the service has ended: text id 0 with a review-now action gives
 * style ACTION, and tapping it calls jumpCommentOrder for the current order. clickBottomText stays
 * a no-op.
 */
package com.tordetia.business.order.detail.orderstatus.traveller;

import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.ui.ITravelerOrderDetailView;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.service.R;

/**
 * 旅行者: 服务结束, 等待评价
 */
public class TravellerWaitCommentPresent extends BaseOrderFormPresent<ITravelerOrderDetailView> {

    public TravellerWaitCommentPresent(ITravelerOrderDetailView orderDetailView, OrderItem orderItem) {
        super(orderDetailView, orderItem, 0, R.string.review_operation_review_now);
    }

    @Override
    public void clickBottomAction() {
        mOrderDetailView.jumpCommentOrder(mOrderItem);
    }
}
