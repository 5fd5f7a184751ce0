/*
 * Serializable display model for the order info section: service date, number of persons and
 * duration, all held as strings. getInstance builds one from an order by passing three OrderItem
 * values to the constructor. Getters and setters then read or replace them without validation.
 */
package com.tordetia.business.order.detail.ui.model;

import com.tordetia.business.order.model.OrderItem;

import java.io.Serializable;

public class OrderInfoPartRenderData implements Serializable {

    protected String orderServiceDate;

    protected String orderServicePersonNumber;

    protected String orderServiceDuration;



    public OrderInfoPartRenderData(String orderServiceDate, String orderServicePersonNumber, String orderServiceDuration) {
        this.orderServiceDate = orderServiceDate;
        this.orderServicePersonNumber = orderServicePersonNumber;
        this.orderServiceDuration = orderServiceDuration;
    }

    public String getOrderServiceDate() {
        return orderServiceDate;
    }

    public void setOrderServiceDate(String orderServiceDate) {
        this.orderServiceDate = orderServiceDate;
    }

    public String getOrderServicePersonNumber() {
        return orderServicePersonNumber;
    }

    public void setOrderServicePersonNumber(String orderServicePersonNumber) {
        this.orderServicePersonNumber = orderServicePersonNumber;
    }

    public String getOrderServiceDuration() {
        return orderServiceDuration;
    }

    public void setOrderServiceDuration(String orderServiceDuration) {
        this.orderServiceDuration = orderServiceDuration;
    }

    /**
     * Maps getServiceDate to the date, getBuyerNum to the person number and getServiceTime to the
     * duration, in constructor order. A null orderItem throws NullPointerException, and each value
     * is stored as returned, with no formatting.
     */
    public static OrderInfoPartRenderData getInstance(OrderItem orderItem) {
        OrderInfoPartRenderData result = new OrderInfoPartRenderData(
                orderItem.getServiceDate(),
                orderItem.getBuyerNum(),
                orderItem.getServiceTime()
        );
        return result;
    }
}
