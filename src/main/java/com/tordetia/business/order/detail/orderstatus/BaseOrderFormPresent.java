/*
 * Base presenter for the order detail screen, typed by the view interface it drives. Each subclass
 * passes two string resource ids, where 0 means hidden. The getBottom methods derive the bottom
 * texts and the button style from those ids, and subclasses override clickBottomText and
 * clickBottomAction to route taps to the view. render builds an OrderMode from mOrderItem and
 * passes it to renderUi, so an order must first be set through a constructor or setOrderItem.
 */
package com.tordetia.business.order.detail.orderstatus;

import android.text.TextUtils;

import com.tordetia.business.order.detail.OrderMode;
import com.tordetia.business.order.detail.ui.IOrderDetailView;
import com.tordetia.business.order.detail.ui.model.OrderCancelReasonRenderData;
import com.tordetia.business.order.detail.ui.model.OrderInfoPartRenderData;
import com.tordetia.business.order.detail.ui.model.PricePartRenderData;
import com.tordetia.business.order.detail.ui.model.SimpleServicePartRenderData;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;

/**
 * 订单详情: 一个订单状态对应一个子类, 给出底部的文字、按钮和点击后的动作
 */
public abstract class BaseOrderFormPresent<T extends IOrderDetailView> {

    protected T mOrderDetailView;
    protected OrderItem mOrderItem;
    /** 底部文字 / 底部按钮的文字, 0 表示不显示 */
    private int mBottomTextRes;
    private int mBottomActionRes;

    /**
     * Leaves mOrderItem null and both ids 0, so the bottom style is NONE and setOrderItem must run
     * before render.
     */
    public BaseOrderFormPresent(T orderDetailView) {
        this.mOrderDetailView = orderDetailView;
    }

    public BaseOrderFormPresent(T orderDetailView, OrderItem orderItem) {
        this(orderDetailView, orderItem, 0, 0);
    }

    protected BaseOrderFormPresent(T orderDetailView, OrderItem orderItem, int bottomTextRes, int bottomActionRes) {
        this.mOrderDetailView = orderDetailView;
        this.mOrderItem = orderItem;
        this.mBottomTextRes = bottomTextRes;
        this.mBottomActionRes = bottomActionRes;
    }

    public void setOrderItem(OrderItem orderItem) {
        this.mOrderItem = orderItem;
    }

    public String getBottomText(OrderItem orderItem) {
        return mBottomTextRes == 0 ? null : ResHelper.getString(mBottomTextRes);
    }

    public String getBottomActionText(OrderItem orderItem) {
        return mBottomActionRes == 0 ? null : ResHelper.getString(mBottomActionRes);
    }

    /**
     * For example, FinderWaitPayPresent passes a cancel text id and action 0, which gives TEXT.
     * TravellerWaitCommentPresent passes 0 and a review id, which gives ACTION.
     */
    public BottomButtonStyle getBottomButtonStyle(OrderItem orderItem) {
        if (mBottomActionRes == 0) {
            return mBottomTextRes == 0 ? BottomButtonStyle.NONE : BottomButtonStyle.TEXT;
        }
        return mBottomTextRes == 0 ? BottomButtonStyle.ACTION : BottomButtonStyle.BOTH;
    }

    public void render() {
        mOrderDetailView.renderUi(createOrderMode());
    }

    /**
     * 服务、订单信息、价格 (简单模式) 和取消原因
     */
    protected OrderMode createOrderMode() {
        // Only the service price and the pay currency are filled; every other slot stays null.
        PricePartRenderData price = new PricePartRenderData(mOrderItem.getServicePrice(), null, null, null, null,
                null, null, mOrderItem.getPayCurrency(), null, null, null);
        price.setPriceMode(PricePartRenderData.PriceMode.Simple);
        // TextUtils.isEmpty treats null and "" alike, so either one yields a null
        // cancelReasonPart.
        OrderCancelReasonRenderData reason = TextUtils.isEmpty(mOrderItem.getCancelReason()) ? null
                : new OrderCancelReasonRenderData(ResHelper.getString(R.string.order_cancel_reason), mOrderItem.getCancelReason());
        return new OrderMode(SimpleServicePartRenderData.getInstance(mOrderItem),
                OrderInfoPartRenderData.getInstance(mOrderItem), price, reason);
    }

    /**
     * Default no-ops; each subclass overrides just the ones whose resource id it sets.
     */
    public void clickBottomAction() {
    }

    public void clickBottomText() {
    }

    public enum BottomButtonStyle {
        NONE,
        TEXT,
        ACTION,
        BOTH
    }
}
