/*
 * Finder-side presenter for any other status; it passes no resource ids, so the bottom style is
 * NONE and render shows the base simple-price detail.
 */
package com.tordetia.business.order.detail.orderstatus.finder;

import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.ui.IFinderOrderDetailView;
import com.tordetia.business.order.model.OrderItem;

/**
 * 达人: 其他状态, 只显示服务端给出的状态
 */
public class FinderOtherPresent extends BaseOrderFormPresent<IFinderOrderDetailView> {

    public FinderOtherPresent(IFinderOrderDetailView orderDetailView, OrderItem orderItem) {
        super(orderDetailView, orderItem);
    }
}
