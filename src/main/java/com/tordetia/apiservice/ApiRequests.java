/*
 * Builds and fires asynchronous requests for wallet, payment, coupon, review, user-check and
 * category endpoints. Each method follows one pattern. A CtApiRequest gets the API name and
 * parameters, is wrapped in a CtRemoteBusiness, and is handed to the caller's ApiProxy with a
 * ParseType that tells the proxy how to map the response. No method returns anything; results
 * reach the caller through the ApiProxy. A ParseType without a class is passed where no response
 * model is mapped.
 */
package com.tordetia.apiservice;

import com.alibaba.fastjson.TypeReference;
import com.tordetia.business.bill.BillDetailFragment;
import com.tordetia.business.bill.CashDetailFragment;
import com.tordetia.business.bill.model.BankInfoList;
import com.tordetia.business.bill.model.Bills;
import com.tordetia.business.bill.model.Rate;
import com.tordetia.business.bill.model.UserAccounts;
import com.tordetia.business.comment.ReviewListItem;
import com.tordetia.business.home.recommend.model.ListResponse;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.business.pay.model.DiscountItem;
import com.tordetia.business.pay.model.PayMode;
import com.tordetia.business.tripservice.model.CategoryInfo;
import com.tordetia.business.user.model.CtUserInfo;
import com.lab.network.model.CtApiRequest;
import com.lab.network.model.CtRemoteBusiness;
import com.lab.network.model.ParseType;
import com.lab.network.model.ResultType;
import com.lab.network.proxy.ApiProxy;

/**
 * 钱包、订单支付、优惠券、评论等接口
 */
public class ApiRequests {

    /**
     * 获取汇率列表
     */
    public static void getRates(ApiProxy apiProxy, int start, int size) {
        // Paging uses a start offset and a page size; the ARRAY result type asks for a list of
        // Rate items rather than one object.
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getRates");
        ctApiRequest.addParam("start", start);
        ctApiRequest.addParam("size", size);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(ResultType.ARRAY, Rate.class));
    }

    /**
     * 获取账单（余额及流水）
     */
    public static void getBills(ApiProxy apiProxy, int start, int size) {
        // Takes the same paging parameters as getRates.
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getBills");
        ctApiRequest.addParam("start", start);
        ctApiRequest.addParam("size", size);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        // Unlike getRates, the response is parsed as one Bills object.
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(Bills.class));
    }

    public static void getBillDetail(ApiProxy apiProxy, String billId) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getBillDetail");
        ctApiRequest.addParam("billId", billId);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        // Same endpoint and parameter as fetchCashDetail, but the response is mapped to
        // BillDetailFragment.BillDetail.
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(BillDetailFragment.BillDetail.class));
    }

    /**
     * 提现账单详情
     */
    public static void fetchCashDetail(ApiProxy apiProxy, String billId) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getBillDetail");
        ctApiRequest.addParam("billId", billId);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        // Reuses the getBillDetail endpoint with the same billId. Only the parse target differs,
        // CashDetailFragment.CashDetail, so the caller picks the model by which method it calls.
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(CashDetailFragment.CashDetail.class));
    }

    /**
     * 添加收款账户
     * @param type 1 银行卡 / 2 paypal
     */
    public static void addUserAccount(ApiProxy apiProxy, String type, String accountNumber, String benefName, String bankId) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("addUserAccount");
        // The type string is sent under the key accountType; bankId is sent for every account
        // type, as given.
        ctApiRequest.addParam("accountType", type);
        ctApiRequest.addParam("accountNumber", accountNumber);
        ctApiRequest.addParam("benefName", benefName);
        ctApiRequest.addParam("bankId", bankId);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        // ParseType has no model class here, so no typed body is mapped.
        apiProxy.callAsync(ctRemoteBusiness, new ParseType());
    }

    public static void getUserAccounts(ApiProxy apiProxy) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getUserAccounts");
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        // Like getBankList, this sends nothing but the API name.
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(UserAccounts.class));
    }

    public static void getBankList(ApiProxy apiProxy) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getBankList");
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(BankInfoList.class));
    }

    /**
     * 获取订单信息
     */
    public static void requestOrder(ApiProxy apiProxy, String orderId) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        // The method name differs from the endpoint name getOrderInfo.
        ctApiRequest.setApiName("getOrderInfo");
        ctApiRequest.addParam("orderId", orderId);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(OrderItem.class));
    }

    /**
     * 按支付渠道和优惠券获取最终价格
     */
    public static void requestPayMode(ApiProxy apiProxy, String orderId, String payCurrency, String channel, String couponCode) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getFinalPrice");
        ctApiRequest.addParam("orderId", orderId);
        ctApiRequest.addParam("payCurrency", payCurrency);
        ctApiRequest.addParam("channel", channel);
        // The couponCode argument goes out under the plural key couponIds, the same key
        // requestCharge uses.
        ctApiRequest.addParam("couponIds", couponCode);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(PayMode.class));
    }

    /**
     * 获取支付charge
     */
    public static void requestCharge(ApiProxy apiProxy, String orderId, String channel, String clientIp, String payCurrency, String couponIds) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getCharge");
        ctApiRequest.addParam("orderId", orderId);
        ctApiRequest.addParam("channel", channel);
        ctApiRequest.addParam("clientIp", clientIp);
        ctApiRequest.addParam("payCurrency", payCurrency);
        ctApiRequest.addParam("couponIds", couponIds);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        // Sends the same order, channel, currency and coupon values as requestPayMode plus
        // clientIp; the charge is not mapped to a model class here.
        apiProxy.callAsync(ctRemoteBusiness, new ParseType());
    }

    /**
     * 获取可用优惠券
     */
    public static void getValidCoupon(ApiProxy apiProxy, String uid) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getValidCoupon");
        ctApiRequest.addParam("uid", uid);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        // An anonymous TypeReference subclass keeps the generic type ListResponse<DiscountItem> at
        // runtime, so the parser can fill a typed list; a plain class literal would lose the
        // DiscountItem argument.
        apiProxy.callAsync(ctRemoteBusiness,
                new ParseType(new TypeReference<ListResponse<DiscountItem>>() {
                }.getType()));
    }

    /**
     * 兑换优惠码
     */
    public static void submitCode(ApiProxy apiProxy, String code) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        // This API name includes a path segment, unlike the flat names used elsewhere.
        ctApiRequest.setApiName("activity/submitCode");
        ctApiRequest.addParam("code", code);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType());
    }

    /**
     * 检查用户基本信息是否完整
     * @param type 0 旅行者 / 1 达人
     */
    public static void checkBasicUserInfo(ApiProxy apiProxy, String type) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("checkBasicUserInfo");
        ctApiRequest.addParam("type", type);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        // The response maps to CtUserInfo.
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(CtUserInfo.class));
    }

    public static void submitNpsInfo(ApiProxy apiProxy, int score, String type, String content) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("submitNpsInfo");
        // score goes as an int, type and content as given; nothing is checked here.
        ctApiRequest.addParam("score", score);
        ctApiRequest.addParam("type", type);
        ctApiRequest.addParam("content", content);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType());
    }

    public static void submitReview(ApiProxy apiProxy, String orderId, float rating, String text) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("submitReview");
        ctApiRequest.addParam("orderId", orderId);
        // rating is sent as a float.
        ctApiRequest.addParam("rating", rating);
        ctApiRequest.addParam("text", text);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType());
    }

    public static void getReviewList(ApiProxy apiProxy, String sid) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getReviewList");
        ctApiRequest.addParam("sid", sid);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        // Reviews for one sid come back as an array of ReviewListItem.
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(ResultType.ARRAY, ReviewListItem.class));
    }

    /**
     * 获取服务分类（异步）
     */
    public static void getTripCates(ApiProxy apiProxy, String cateIds) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getTripCates");
        // cateIds is passed through as one string.
        ctApiRequest.addParam("cateIds", cateIds);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(ResultType.ARRAY, CategoryInfo.class));
    }
}
