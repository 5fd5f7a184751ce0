/*
 * Presenter for the traveler's order detail screen that hands rendering, clicks and bottom-bar
 * queries to a presenter chosen by order status. changeOrderItem stores the order and builds the
 * matching delegate, and every other override is a one-line pass-through to it. Calling render or
 * any bottom-bar method before changeOrderItem dereferences a null delegate.
 */
package com.tordetia.business.order.detail.ui.present;

import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.orderstatus.traveller.TravellerOtherPresent;
import com.tordetia.business.order.detail.orderstatus.traveller.TravellerOverPresent;
import com.tordetia.business.order.detail.orderstatus.traveller.TravellerRefundPresent;
import com.tordetia.business.order.detail.orderstatus.traveller.TravellerUnvaliablePresent;
import com.tordetia.business.order.detail.orderstatus.traveller.TravellerWaitCommentPresent;
import com.tordetia.business.order.detail.orderstatus.traveller.TravellerWaitConfirmPresent;
import com.tordetia.business.order.detail.orderstatus.traveller.TravellerWaitEndPresent;
import com.tordetia.business.order.detail.orderstatus.traveller.TravellerWaitPayPresent;
import com.tordetia.business.order.detail.orderstatus.traveller.TravellerWaitStartPresent;
import com.tordetia.business.order.detail.ui.ITravelerOrderDetailView;
import com.tordetia.business.order.model.OrderItem;

public class TravelProxyPresent extends IProxyPresent<ITravelerOrderDetailView> {

    /**
     * Null until the first changeOrderItem call, then replaced on each later call, discarding the
     * previous delegate.
     */
    BaseOrderFormPresent baseOrderFormPresent;


    public TravelProxyPresent(ITravelerOrderDetailView orderDetailView) {
        super(orderDetailView);
    }

    /**
     * For example, an order with status 3 gets TravellerWaitStartPresent, and a code outside 1 to
     * 8, such as 0, falls through to TravellerOtherPresent.
     */
    @Override
    public void changeOrderItem(OrderItem orderItem) {
        setOrderItem(orderItem);

        // pick the presenter for the order status
        switch (orderItem.getStatus()) {
            case 1:
                baseOrderFormPresent = new TravellerWaitConfirmPresent(mOrderDetailView, orderItem);
                break;
            case 2:
                baseOrderFormPresent = new TravellerWaitPayPresent(mOrderDetailView, orderItem);
                break;
            case 3:
                baseOrderFormPresent = new TravellerWaitStartPresent(mOrderDetailView, orderItem);
                break;
            case 4:
                baseOrderFormPresent = new TravellerWaitEndPresent(mOrderDetailView, orderItem);
                break;
            case 5:
                baseOrderFormPresent = new TravellerWaitCommentPresent(mOrderDetailView, orderItem);
                break;
            case 6:
                baseOrderFormPresent = new TravellerOverPresent(mOrderDetailView, orderItem);
                break;
            case 7:
                baseOrderFormPresent = new TravellerUnvaliablePresent(mOrderDetailView, orderItem);
                break;
            case 8:
                // Unlike the finder proxy, status 8 gets its own refund presenter instead of
                // sharing the status 7 one.
                baseOrderFormPresent = new TravellerRefundPresent(mOrderDetailView, orderItem);
                break;
            default:
                baseOrderFormPresent = new TravellerOtherPresent(mOrderDetailView, orderItem);
                break;
        }
    }

    /**
     * Renders through whichever delegate the last changeOrderItem built, using the order it was
     * given at that time.
     */
    @Override
    public void render() {
        baseOrderFormPresent.render();
    }

    @Override
    public void clickBottomAction() {
        baseOrderFormPresent.clickBottomAction();
    }

    @Override
    public void clickBottomText() {
        baseOrderFormPresent.clickBottomText();
    }

    /**
     * Forwards the orderItem argument as is, alongside the order the delegate was built with.
     */
    @Override
    public String getBottomActionText(OrderItem orderItem) {
        return baseOrderFormPresent.getBottomActionText(orderItem);
    }

    @Override
    public String getBottomText(OrderItem orderItem) {
        return baseOrderFormPresent.getBottomText(orderItem);
    }

    @Override
    public BottomButtonStyle getBottomButtonStyle(OrderItem orderItem) {
        return baseOrderFormPresent.getBottomButtonStyle(orderItem);
    }
}
