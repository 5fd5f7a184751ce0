/*
 * Serializable summary that holds the review count as a string and a single latest review, which
 * is null until set; it has no other fields or logic.
 */
package com.tordetia.business.comment;

import java.io.Serializable;

/**
 * 服务的评价概况: 评价数和最新一条评价
 */
public class ReviewInfo implements Serializable {

    private String reviewNum;
    private ReviewListItem lastReview;

    public String getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(String reviewNum) {
        this.reviewNum = reviewNum;
    }

    public ReviewListItem getLastReview() {
        return lastReview;
    }

    public void setLastReview(ReviewListItem lastReview) {
        this.lastReview = lastReview;
    }
}
