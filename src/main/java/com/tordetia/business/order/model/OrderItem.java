/*
 * Serializable order record read by the detail presenters. oid keys the refund request,
 * servicePrice and payCurrency feed the price part, and cancelReason decides whether a cancel part
 * is built. isCancelled and isExpired look only at type, the message type of the latest change,
 * and never at status.
 */
package com.tordetia.business.order.model;

import com.tordetia.push.model.TypeKeyMap;

import java.io.Serializable;

/**
 * 订单
 * status: 1 待确认 / 2 待支付 / 3 待开始 / 4 进行中 / 5 待评价 / 6 已完成 / 7 已失效 / 8 退款;
 * type: 订单最近一次变化的消息类型 (见 TypeKeyMap); userNick/headPic 是订单另一方的用户
 */
public class OrderItem implements Serializable {

    /**
     * Sent as the order key by TravellerRefundPresent's refund-info request.
     */
    private String oid;
    private String sid;
    private String targetId;
    /**
     * A raw int with no range check; values outside the 1 to 8 codes are kept as given.
     */
    private int status;
    private String statusContent;
    /**
     * Null or empty means createOrderMode builds no cancel reason part.
     */
    private String cancelReason;
    /**
     * Zero until set; compared against TypeKeyMap constants by the two checks at the end.
     */
    private int type;
    private int leftDays;
    private String serviceName;
    private String servicePIC;
    private String serviceAddress;
    private String serviceDate;
    private String serviceTime;
    private String buyerNum;
    /**
     * Kept as text and passed unparsed into the simple price part.
     */
    private String servicePrice;
    /**
     * Also used for the refund price part, while that part's amounts come from the server
     * response.
     */
    private String payCurrency;
    private String userNick;
    private String headPic;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusContent() {
        return statusContent;
    }

    public void setStatusContent(String statusContent) {
        this.statusContent = statusContent;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLeftDays() {
        return leftDays;
    }

    public void setLeftDays(int leftDays) {
        this.leftDays = leftDays;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServicePIC() {
        return servicePIC;
    }

    public void setServicePIC(String servicePIC) {
        this.servicePIC = servicePIC;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getBuyerNum() {
        return buyerNum;
    }

    public void setBuyerNum(String buyerNum) {
        this.buyerNum = buyerNum;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getPayCurrency() {
        return payCurrency;
    }

    public void setPayCurrency(String payCurrency) {
        this.payCurrency = payCurrency;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    /** 订单被取消或拒绝而失效 */
    public boolean isCancelled() {
        // A cancel message and a refuse message both count. status is not read, so an order with
        // status 7 and another type returns false.
        return type == TypeKeyMap.kCancelOrderMsg || type == TypeKeyMap.kRefuseOrderMsg;
    }

    /** 订单超时未处理而过期 */
    public boolean isExpired() {
        // Like isCancelled, this tracks only the latest message type, so the result can change
        // when a later message updates type.
        return type == TypeKeyMap.kInvalidOrderMsg;
    }
}
