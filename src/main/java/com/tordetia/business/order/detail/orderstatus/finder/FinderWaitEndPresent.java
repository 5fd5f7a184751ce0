/*
 * Finder-side presenter for a service in progress: the help text and the end action give style
 * BOTH. The text tap opens jumpHelp and the action tap opens jumpEndOrder, both for the current
 * mOrderItem.
 */
package com.tordetia.business.order.detail.orderstatus.finder;

import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.ui.IFinderOrderDetailView;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.service.R;

/**
 * 达人: 服务进行中, 可结束服务
 */
public class FinderWaitEndPresent extends BaseOrderFormPresent<IFinderOrderDetailView> {

    public FinderWaitEndPresent(IFinderOrderDetailView orderDetailView, OrderItem orderItem) {
        super(orderDetailView, orderItem, R.string.order_operation_help, R.string.order_operation_end);
    }

    @Override
    public void clickBottomText() {
        mOrderDetailView.jumpHelp(mOrderItem);
    }

    @Override
    public void clickBottomAction() {
        mOrderDetailView.jumpEndOrder(mOrderItem);
    }
}
