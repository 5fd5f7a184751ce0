/*
 * Holds a payment result code and a refusal reason as plain strings, each with a getter and setter
 * and no checks.
 */
package com.tordetia.business.pay.model;

public class AdyenInfo {

    private String resultCode;
    private String refusalReason;


    public String getResultCode() {
        return resultCode;
    }

    public String getRefusalReason() {
        return refusalReason;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setRefusalReason(String refusalReason) {
        this.refusalReason = refusalReason;
    }
}
