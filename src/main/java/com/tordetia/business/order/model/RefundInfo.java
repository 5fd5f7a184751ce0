/*
 * Plain holder for an order's refund figures: order price, cancellation fee and refund amount. All
 * three are strings kept exactly as set, with no arithmetic between them.
 */
package com.tordetia.business.order.model;

public class RefundInfo {
    /*下单价格*/
    protected String orderPrice;
    /*取消费用*/
    protected String cancelFee;
    /*退款费用*/
    protected String refundFee;

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getCancelFee() {
        return cancelFee;
    }

    public void setCancelFee(String cancelFee) {
        this.cancelFee = cancelFee;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }
}
