/*
 * Plain holder with public fields; the no-argument constructor leaves all three fields null, and
 * rate stays a string.
 */
package com.tordetia.business.bill.model;

/**
 * 汇率: 币种, 对美元的汇率及币种图标
 */
public class Rate {

    public String icon;
    public String rate;
    public String currency;

    public Rate() {
    }

    public Rate(String icon, String rate, String currency) {
        this.icon = icon;
        this.rate = rate;
        this.currency = currency;
    }
}
