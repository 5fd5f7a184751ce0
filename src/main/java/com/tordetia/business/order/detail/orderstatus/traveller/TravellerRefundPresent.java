/*
 * Traveller-side presenter for a refunding order. render is replaced by an asynchronous
 * refund-info request keyed by the order's oid, and the page is drawn only when the callback runs.
 * A RefundInfo result swaps the simple price part for a Refund-mode one; any other result renders
 * the simple detail unchanged.
 */
package com.tordetia.business.order.detail.orderstatus.traveller;

import com.tordetia.apiservice.OrderApi;
import com.tordetia.business.order.detail.OrderMode;
import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.ui.ITravelerOrderDetailView;
import com.tordetia.business.order.detail.ui.model.PricePartRenderData;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.business.order.model.RefundInfo;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;

/**
 * 旅行者: 已取消, 退款中; 价格部分显示已付、取消费用和退款
 */
public class TravellerRefundPresent extends BaseOrderFormPresent<ITravelerOrderDetailView> {

    public TravellerRefundPresent(ITravelerOrderDetailView orderDetailView, OrderItem orderItem) {
        super(orderDetailView, orderItem);
    }

    @Override
    public void render() {
        OrderApi.getRefundInfo(new ApiProxy(new IProxyCallback() {
            @Override
            public boolean onProxyResult(ProxyResult<?> result) {
                CtApiResponse response = (CtApiResponse) result.getData();
                // Built first so the page still renders when the response holds no RefundInfo.
                OrderMode mode = createOrderMode();
                if (response.result instanceof RefundInfo) {
                    RefundInfo info = (RefundInfo) response.result;
                    // The order price fills the first slot and the refund and cancel fees fill the
                    // sixth and seventh, which the base build leaves null. The currency still
                    // comes from mOrderItem.
                    PricePartRenderData price = new PricePartRenderData(info.getOrderPrice(), null, null, null, null,
                            info.getRefundFee(), info.getCancelFee(), mOrderItem.getPayCurrency(), null, null, null);
                    price.setPriceMode(PricePartRenderData.PriceMode.Refund);
                    mode.setPricePart(price);
                }
                mOrderDetailView.renderUi(mode);
                return false;
            }
        }), mOrderItem.getOid());
    }
}
