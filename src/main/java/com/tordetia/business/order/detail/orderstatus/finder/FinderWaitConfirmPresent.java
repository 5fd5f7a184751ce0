/*
 * Finder-side presenter for a new booking: decline is the bottom text and accept the action,
 * giving style BOTH. Tapping the text calls jumpRefuseOrder and tapping the action calls
 * jumpConfirmOrder, each with the order currently held in mOrderItem.
 */
package com.tordetia.business.order.detail.orderstatus.finder;

import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.ui.IFinderOrderDetailView;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.service.R;

/**
 * 达人: 新预订, 接受或拒绝
 */
public class FinderWaitConfirmPresent extends BaseOrderFormPresent<IFinderOrderDetailView> {

    public FinderWaitConfirmPresent(IFinderOrderDetailView orderDetailView, OrderItem orderItem) {
        super(orderDetailView, orderItem, R.string.order_operation_decline, R.string.order_operation_accept);
    }

    @Override
    public void clickBottomText() {
        mOrderDetailView.jumpRefuseOrder(mOrderItem);
    }

    @Override
    public void clickBottomAction() {
        mOrderDetailView.jumpConfirmOrder(mOrderItem);
    }
}
