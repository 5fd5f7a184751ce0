/*
 * Presenter for the finder's order detail screen that forwards rendering, clicks and bottom-bar
 * queries to a presenter chosen by order status. changeOrderItem records the order and builds the
 * delegate matching its status code. Every other override is a one-line pass-through to that
 * delegate. changeOrderItem must therefore run before any of them, or the delegate field is still
 * null.
 */
package com.tordetia.business.order.detail.ui.present;

import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.orderstatus.finder.FinderOtherPresent;
import com.tordetia.business.order.detail.orderstatus.finder.FinderOverPresent;
import com.tordetia.business.order.detail.orderstatus.finder.FinderUnvaliablePresent;
import com.tordetia.business.order.detail.orderstatus.finder.FinderWaitCommentPresent;
import com.tordetia.business.order.detail.orderstatus.finder.FinderWaitConfirmPresent;
import com.tordetia.business.order.detail.orderstatus.finder.FinderWaitEndPresent;
import com.tordetia.business.order.detail.orderstatus.finder.FinderWaitPayPresent;
import com.tordetia.business.order.detail.orderstatus.finder.FinderWaitStartPresent;
import com.tordetia.business.order.detail.ui.IFinderOrderDetailView;
import com.tordetia.business.order.model.OrderItem;

public class FinderProxyPresent extends IProxyPresent<IFinderOrderDetailView> {

    /**
     * Replaced with a new object on each changeOrderItem. Each delegate receives the same view
     * plus the order it was built for.
     */
    BaseOrderFormPresent baseOrderFormPresent;


    public FinderProxyPresent(IFinderOrderDetailView orderDetailView) {
        super(orderDetailView);
    }

    /**
     * Forwards the given orderItem as is, alongside the order the delegate was built with.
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

    /**
     * setOrderItem runs first so this proxy's own order matches the one handed to the delegate. An
     * order whose status has changed needs a fresh call here, because the old delegate was built
     * for the old status.
     */
    @Override
    public void changeOrderItem(OrderItem orderItem) {
        setOrderItem(orderItem);
        // pick the presenter for the order status
        switch (orderItem.getStatus()) {
            case 1:
                baseOrderFormPresent = new FinderWaitConfirmPresent(mOrderDetailView, orderItem);
                break;
            case 2:
                baseOrderFormPresent = new FinderWaitPayPresent(mOrderDetailView, orderItem);
                break;
            case 3:
                baseOrderFormPresent = new FinderWaitStartPresent(mOrderDetailView, orderItem);
                break;
            case 4:
                baseOrderFormPresent = new FinderWaitEndPresent(mOrderDetailView, orderItem);
                break;
            case 5:
                baseOrderFormPresent = new FinderWaitCommentPresent(mOrderDetailView, orderItem);
                break;
            case 6:
                baseOrderFormPresent = new FinderOverPresent(mOrderDetailView, orderItem);
                break;
            case 7:
                baseOrderFormPresent = new FinderUnvaliablePresent(mOrderDetailView, orderItem);
                break;
            // Status 8 shares the status 7 presenter on the finder side, whereas the traveler
            // proxy builds a separate refund presenter for it.
            case 8:
                baseOrderFormPresent = new FinderUnvaliablePresent(mOrderDetailView, orderItem);
                break;
            default:
                baseOrderFormPresent = new FinderOtherPresent(mOrderDetailView, orderItem);
                break;
        }
    }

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
}
