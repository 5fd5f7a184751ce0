/*
 * Sends order lifecycle requests: create, modify, cancel, confirm, start or end service, and fetch
 * cancel reasons or refund info. Each call is asynchronous through the caller's ApiProxy, with API
 * names taken from ApiManager constants. orderRequest builds the common request carrying the API
 * name and orderId. Every call about an existing order starts from it and adds only its own
 * parameters.
 */
package com.tordetia.apiservice;

import com.tordetia.apiservice.model.ApiManager;
import com.tordetia.business.order.model.CancelReason;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.business.order.model.RefundInfo;
import com.lab.network.model.CtApiRequest;
import com.lab.network.model.CtRemoteBusiness;
import com.lab.network.model.ParseType;
import com.lab.network.proxy.ApiProxy;

/**
 * 订单
 */
public class OrderApi {

    /**
     * 预订服务
     * @param serviceDate 服务日期 (GMT 当天0点的毫秒)
     */
    public static void createOrder(ApiProxy apiProxy, String sid, long serviceDate, int buyerNum,
                                   String message, String preference) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName(ApiManager.CREATE_ORDER);
        ctApiRequest.addParam("sid", sid);
        // serviceDate is sent as a long millisecond value and buyerNum as an int; message and
        // preference go as given.
        ctApiRequest.addParam("serviceDate", serviceDate);
        ctApiRequest.addParam("buyerNum", buyerNum);
        ctApiRequest.addParam("message", message);
        ctApiRequest.addParam("preference", preference);
        // The created order comes back as an OrderItem.
        apiProxy.callAsync(new CtRemoteBusiness(ctApiRequest), new ParseType(OrderItem.class));
    }

    /**
     * 修改预订的日期和人数
     */
    public static void modifyOrder(ApiProxy apiProxy, String orderId, long serviceDate, int buyerNum) {
        // Only the date and the head count are sent with the orderId; the response is not mapped
        // to a model.
        CtApiRequest ctApiRequest = orderRequest(ApiManager.MODIFY_ORDER, orderId);
        ctApiRequest.addParam("serviceDate", serviceDate);
        ctApiRequest.addParam("buyerNum", buyerNum);
        apiProxy.callAsync(new CtRemoteBusiness(ctApiRequest), new ParseType());
    }

    public static void getCancelReason(ApiProxy apiProxy) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName(ApiManager.GET_CANCEL_REASON);
        apiProxy.callAsync(new CtRemoteBusiness(ctApiRequest), new ParseType(CancelReason.class));
    }

    public static void cancelOrder(ApiProxy apiProxy, String orderId, String reason) {
        CtApiRequest ctApiRequest = orderRequest(ApiManager.CANCEL_ORDER, orderId);
        ctApiRequest.addParam("reason", reason);
        apiProxy.callAsync(new CtRemoteBusiness(ctApiRequest), new ParseType());
    }

    /**
     * 达人接受(1)或拒绝(0)预订
     */
    public static void confirmOrder(ApiProxy apiProxy, String orderId, int isConfirm) {
        CtApiRequest ctApiRequest = orderRequest(ApiManager.CONFIRM_ORDER, orderId);
        // Any int is passed through unchecked.
        ctApiRequest.addParam("isConfirm", isConfirm);
        apiProxy.callAsync(new CtRemoteBusiness(ctApiRequest), new ParseType());
    }

    /**
     * 开始服务 (ApiManager.BEGIN_ORDER) 或结束服务 (ApiManager.END_ORDER)
     */
    public static void changeOrderProgress(ApiProxy apiProxy, String apiName, String orderId) {
        // The caller picks the endpoint. Any apiName is accepted, so another constant here sends
        // that request carrying only the orderId.
        apiProxy.callAsync(new CtRemoteBusiness(orderRequest(apiName, orderId)), new ParseType());
    }

    public static void getRefundInfo(ApiProxy apiProxy, String orderId) {
        apiProxy.callAsync(new CtRemoteBusiness(orderRequest(ApiManager.GET_REFUND_INFO, orderId)),
                new ParseType(RefundInfo.class));
    }

    /**
     * Shared start for every order-scoped call; callers add further parameters to the returned
     * request before wrapping it.
     */
    private static CtApiRequest orderRequest(String apiName, String orderId) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName(apiName);
        ctApiRequest.addParam("orderId", orderId);
        return ctApiRequest;
    }
}
