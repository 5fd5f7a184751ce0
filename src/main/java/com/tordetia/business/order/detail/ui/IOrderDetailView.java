/*
 * Shared contract for an order detail screen, extended by both the finder and traveler views: draw
 * an order or a mode, and show or hide loading.
 */
package com.tordetia.business.order.detail.ui;

import com.tordetia.business.order.detail.OrderMode;
import com.tordetia.business.order.model.OrderItem;

public interface IOrderDetailView {

    void requestPresentRender(OrderItem orderItem);

    void renderUi(OrderMode mode);

    void showLoading();

    void hideLoading();
}
