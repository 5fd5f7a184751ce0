/*
 * Carries three refund figures as strings: order price, penalty and refund. fromRefundInfo maps
 * RefundInfo's cancel fee to penalty and its refund fee to refund.
 */
package com.tordetia.presenter;

import com.tordetia.business.order.model.RefundInfo;

public class RefundAmount {
    protected String orderPrice;
    protected String penalty;
    protected String refund;

    public RefundAmount(String orderPrice, String penalty, String refund) {
        this.orderPrice = orderPrice;
        this.penalty = penalty;
        this.refund = refund;
    }

    public static RefundAmount fromRefundInfo(RefundInfo refundInfo) {
        return new RefundAmount(refundInfo.getOrderPrice(), refundInfo.getCancelFee(), refundInfo.getRefundFee());
    }
}
