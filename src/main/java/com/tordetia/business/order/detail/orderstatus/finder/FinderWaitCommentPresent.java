/*
 * Finder-side presenter while the traveller's review is pending; it sets no bottom ids, so the
 * style is NONE and the finder has nothing to tap.
 */
package com.tordetia.business.order.detail.orderstatus.finder;

import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.ui.IFinderOrderDetailView;
import com.tordetia.business.order.model.OrderItem;

/**
 * 达人: 服务结束, 等待旅行者评价
 */
public class FinderWaitCommentPresent extends BaseOrderFormPresent<IFinderOrderDetailView> {

    public FinderWaitCommentPresent(IFinderOrderDetailView orderDetailView, OrderItem orderItem) {
        super(orderDetailView, orderItem);
    }
}
