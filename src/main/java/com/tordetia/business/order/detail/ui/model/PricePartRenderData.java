/*
 * Serializable display model for an order's price section, holding each fee, the coupon, the
 * currency and the charge flags as strings exactly as passed in. The constructor fills eleven
 * string fields, while the display mode is kept apart and set only through setPriceMode. No
 * parsing or arithmetic happens here, so amounts keep whatever formatting the caller gave them.
 */
package com.tordetia.business.order.detail.ui.model;

import java.io.Serializable;

public class PricePartRenderData implements Serializable {


    protected String paidFee;
    protected String serviceFee;
    protected String transactionFee;
    protected String platformFee;
    protected String coupon;

    private String refundFee;
    private String cancellationFee;
    private String currency;
    private String priceType;
    private String serviceFeeIsCharged;
    private String tranFeeIsCharged;

    /**
     * The constructor does not set this, so it stays null until setPriceMode is called. Any caller
     * that switches on it must set it first.
     */
    private PriceMode priceMode;

    /**
     * Takes eleven positional strings of the same type, so swapping two arguments still compiles.
     * The order is paid, service, transaction, platform, coupon, refund, cancellation, currency,
     * price type, then the two charged flags.
     */
    public PricePartRenderData(String paidFee, String serviceFee, String transactionFee, String platformFee, String coupon, String refundFee, String cancellationFee, String currency,
                               String priceType, String serviceFeeIsCharged, String tranFeeIsCharged) {
        this.paidFee = paidFee;
        this.serviceFee = serviceFee;
        this.transactionFee = transactionFee;
        this.platformFee = platformFee;
        this.coupon = coupon;
        this.refundFee = refundFee;
        this.cancellationFee = cancellationFee;
        this.currency = currency;
        this.priceType = priceType;
        this.serviceFeeIsCharged = serviceFeeIsCharged;
        this.tranFeeIsCharged = tranFeeIsCharged;
    }

    public String getPaidFee() {
        return paidFee;
    }

    public void setPaidFee(String paidFee) {
        this.paidFee = paidFee;
    }

    public String getTransactionFee() {
        return transactionFee;
    }

    public void setTransactionFee(String transactionFee) {
        this.transactionFee = transactionFee;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public PriceMode getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(PriceMode priceMode) {
        this.priceMode = priceMode;
    }

    public String getPlatformFee() {
        return platformFee;
    }

    public void setPlatformFee(String platformFee) {
        this.platformFee = platformFee;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public String getCancellationFee() {
        return cancellationFee;
    }

    public void setCancellationFee(String cancellationFee) {
        this.cancellationFee = cancellationFee;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * priceType has no setter, so it can only be supplied through the constructor.
     */
    public String getPriceType() {
        return priceType;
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

    /**
     * Fixed example values in constructor order. The paid fee 152.27 matches service 150.00 +
     * transaction 1.27 + platform 1.00. The last three strings fill the price type and the two
     * charged flags, and priceMode is left null.
     */
    public static PricePartRenderData getSampleInstance() {
        return new PricePartRenderData("152.27", "150.00", "1.27","1.00" , "0.00","20.00" ,"80.27" , "USD", "1","0" ,"1");

    }

    public enum PriceMode {
        Simple,
        Detail,
        Refund;
    }
}
