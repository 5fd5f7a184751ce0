/*
 * Bundles the four render-data parts of the order detail page, which a presenter builds and hands
 * to the view's renderUi in one call. Only the price part has a setter, so TravellerRefundPresent
 * can replace the simple price layout once its refund request returns.
 */
package com.tordetia.business.order.detail;

import com.tordetia.business.order.detail.ui.model.OrderCancelReasonRenderData;
import com.tordetia.business.order.detail.ui.model.OrderInfoPartRenderData;
import com.tordetia.business.order.detail.ui.model.PricePartRenderData;
import com.tordetia.business.order.detail.ui.model.SimpleServicePartRenderData;

/**
 * 订单详情页各部分的渲染数据; 没有取消原因时 cancelReasonPart 为 null
 */
public class OrderMode {

    private SimpleServicePartRenderData servicePart;
    private OrderInfoPartRenderData orderInfoPart;
    private PricePartRenderData pricePart;
    private OrderCancelReasonRenderData cancelReasonPart;

    public OrderMode(SimpleServicePartRenderData servicePart, OrderInfoPartRenderData orderInfoPart,
                     PricePartRenderData pricePart, OrderCancelReasonRenderData cancelReasonPart) {
        this.servicePart = servicePart;
        this.orderInfoPart = orderInfoPart;
        this.pricePart = pricePart;
        this.cancelReasonPart = cancelReasonPart;
    }

    public SimpleServicePartRenderData getServicePart() {
        return servicePart;
    }

    public OrderInfoPartRenderData getOrderInfoPart() {
        return orderInfoPart;
    }

    public PricePartRenderData getPricePart() {
        return pricePart;
    }

    /**
     * The other three parts are fixed at construction, so changing them means building a new
     * OrderMode.
     */
    public void setPricePart(PricePartRenderData pricePart) {
        this.pricePart = pricePart;
    }

    public OrderCancelReasonRenderData getCancelReasonPart() {
        return cancelReasonPart;
    }
}
