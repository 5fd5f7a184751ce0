/*
 * Serializable holder that pairs a cancel reason's title with its text for display. The
 * constructor sets both fields and the setters replace them with no checks, so either may be null.
 */
package com.tordetia.business.order.detail.ui.model;

import java.io.Serializable;

public class OrderCancelReasonRenderData implements Serializable {

    protected String reasonTitle;

    protected String reasonContent;

    public OrderCancelReasonRenderData(String reasonTitle, String reasonContent) {
        this.reasonTitle = reasonTitle;
        this.reasonContent = reasonContent;
    }

    public String getReasonTitle() {
        return reasonTitle;
    }

    public void setReasonTitle(String reasonTitle) {
        this.reasonTitle = reasonTitle;
    }

    public String getReasonContent() {
        return reasonContent;
    }

    public void setReasonContent(String reasonContent) {
        this.reasonContent = reasonContent;
    }
}
