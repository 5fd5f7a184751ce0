/*
 * View contract a presenter drives: screen states, a failed promo-code apply, and rendering the
 * coupon list.
 */
package com.tordetia.business.home.my.card;

import com.tordetia.business.pay.model.DiscountItem;
import com.lab.mvp.view.MvpView;

import java.util.List;

public interface IPromotionView extends MvpView {
    void displayLoading();

    void displayContent();

    void displayEmpty();

    void displayNoNetwork();

    void applyFailed();

    void renderCouponList(List<DiscountItem> data);
}
