/*
 * Holds one cancel reason; its text is sent as-is when the order is cancelled.
 */
package com.tordetia.business.order;

/**
 * 取消订单的一条可选原因
 */
public class ReasonListInfo {

    private String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
