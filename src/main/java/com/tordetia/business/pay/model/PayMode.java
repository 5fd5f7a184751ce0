/*
 * Carries an order's payment details as strings: final price, currency, channel, fees, charge
 * flags, coupon amount, the coupon list and fee notes. It is Serializable so it can be passed
 * whole, for example as an Intent extra. coupon is a non-static inner class, so serializing a
 * coupon also writes the PayMode that encloses it.
 */
package com.tordetia.business.pay.model;

import com.tordetia.business.notice.model.FeeDescription;

import java.io.Serializable;
import java.util.ArrayList;

public class PayMode implements Serializable {

    /**
     * These three codes are Strings, so compare them with equals, not ==.
     */
    public static final String NOT_CHARGE = "0";
    public static final String CHARGE = "1";
    public static final String HIDE = "-1";


    //基本的支付信息
    private String finalPrice;
    private String payCurrency;
    private String channel;
    private String payFee;
    private String serviceFee;
    private String serviceFeeIsCharged;
    private String used;
    private String tranFeeIsCharged;
    private String couponFee;
    /**
     * Both lists start empty rather than null, so their getters return non-null unless a setter
     * has stored null.
     */
    private ArrayList<coupon> lists = new ArrayList<>();
    private ArrayList<FeeDescription> notice = new ArrayList<>();

    public ArrayList<FeeDescription> getNotice() {
        return notice;
    }

    public void setNotice(ArrayList<FeeDescription> notice) {
        this.notice = notice;
    }

    public String getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(String couponFee) {
        this.couponFee = couponFee;
    }

    public String getServiceFeeIsCharged() {
        return serviceFeeIsCharged;
    }

    public void setServiceFeeIsCharged(String serviceFeeIsCharged) {
        this.serviceFeeIsCharged = serviceFeeIsCharged;
    }

    public String getTranFeeIsCharged() {
        return tranFeeIsCharged;
    }

    public void setTranFeeIsCharged(String tranFeeIsCharged) {
        this.tranFeeIsCharged = tranFeeIsCharged;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getPayCurrency() {
        return payCurrency;
    }

    public void setPayCurrency(String payCurrency) {
        this.payCurrency = payCurrency;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPayFee() {
        return payFee;
    }

    public void setPayFee(String payFee) {
        this.payFee = payFee;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public ArrayList<coupon> getLists() {
        return lists;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show through this object.
     */
    public void setLists(ArrayList<coupon> lists) {
        this.lists = lists;
    }

    /**
     * A coupon's code, amount, money type and expiry date, all stored as public strings with no
     * accessors.
     */
    public class coupon implements Serializable {
        public String code;
        public String money;
        public String moneyType;
        public String invalidDate;


    }
}
