/*
 * Declares the callbacks a payment-order screen implements as an MVP view: switching between
 * loading, empty, no-network and content states, rendering order, price, coupon and pay-method
 * details, starting payment from a URL, and showing or hiding a non-cancellable loading indicator.
 */
package com.tordetia.business.pay.ui;

import com.tordetia.business.order.model.OrderItem;
import com.tordetia.business.pay.model.DiscountItem;
import com.tordetia.business.pay.model.PayMode;
import com.lab.mvp.view.MvpView;

/**
 * 类描述:显示订单详情
 *
 */
public interface IPayOrderView extends MvpView {

  void displayLoading();

  void displayEmpty();

  void displayNoNetwork();

  void displayContent();

  void renderServicePartInfo(OrderItem order);

  void renderPriceDetailInfo(DiscountItem discountv, PayMode payModeAlipay);

  void renderPayMethodInfo(final OrderItem order);

  void requestPay(final String payUrl);

  void uiPaySuc();

  void renderCouponInfo(DiscountItem discountItem);

  void showNoCancelLoading();

  void hideNoCancelLoading();
}
