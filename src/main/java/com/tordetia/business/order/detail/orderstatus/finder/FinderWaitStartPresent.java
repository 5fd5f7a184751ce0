/*
 * Finder-side presenter for a paid order awaiting its start: the cancel text and the start action
 * give style BOTH. These are routed to jumpCancelOrder and jumpStartOrder, both with the current
 * mOrderItem.
 */
package com.tordetia.business.order.detail.orderstatus.finder;

import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.ui.IFinderOrderDetailView;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.service.R;

/**
 * 达人: 已付款, 等待开始服务
 */
public class FinderWaitStartPresent extends BaseOrderFormPresent<IFinderOrderDetailView> {

    public FinderWaitStartPresent(IFinderOrderDetailView orderDetailView, OrderItem orderItem) {
        super(orderDetailView, orderItem, R.string.order_operation_cancel, R.string.order_operation_start);
    }

    @Override
    public void clickBottomText() {
        mOrderDetailView.jumpCancelOrder(mOrderItem);
    }

    @Override
    public void clickBottomAction() {
        mOrderDetailView.jumpStartOrder(mOrderItem);
    }
}
