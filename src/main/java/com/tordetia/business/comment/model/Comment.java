/*
 * Immutable once built, because the constructor sets all three values and there are no setters. It
 * is Serializable so it can travel as an intent extra between the comment screens; rating is a
 * float even though CommentActivity passes an int.
 */
package com.tordetia.business.comment.model;

import java.io.Serializable;

/**
 * 待提交的订单评价
 */
public class Comment implements Serializable {

    private String orderId;
    private float rating;
    private String text;

    public Comment(String orderId, float rating, String text) {
        this.orderId = orderId;
        this.rating = rating;
        this.text = text;
    }

    public String getOrderId() {
        return orderId;
    }

    public float getRating() {
        return rating;
    }

    public String getText() {
        return text;
    }
}
