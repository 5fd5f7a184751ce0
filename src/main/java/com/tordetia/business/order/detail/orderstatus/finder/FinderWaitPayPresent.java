/*
 * Finder-side presenter while the traveller has yet to pay: only the cancel text is set, giving
 * style TEXT, and its tap calls jumpCancelOrder. clickBottomAction stays the base no-op.
 */
package com.tordetia.business.order.detail.orderstatus.finder;

import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.ui.IFinderOrderDetailView;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.service.R;

/**
 * 达人: 已接受, 等待旅行者付款
 */
public class FinderWaitPayPresent extends BaseOrderFormPresent<IFinderOrderDetailView> {

    public FinderWaitPayPresent(IFinderOrderDetailView orderDetailView, OrderItem orderItem) {
        super(orderDetailView, orderItem, R.string.order_operation_cancel, 0);
    }

    @Override
    public void clickBottomText() {
        mOrderDetailView.jumpCancelOrder(mOrderItem);
    }
}
