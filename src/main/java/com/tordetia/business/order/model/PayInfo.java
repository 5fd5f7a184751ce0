/*
 * Serializable holder for a service's payment terms, all kept as strings: payment way code, price,
 * currency, and included and excluded notes. The constructor fills every field except
 * payPriceWithCurrency, which stays null until its setter is called. The static getPayWayText
 * turns a payment way code into a display string from resources and needs no instance.
 */
package com.tordetia.business.order.model;

import com.tordetia.service.R;
import com.tordetia.util.ResHelper;

import java.io.Serializable;

/**
 * 服务价格支付
 */
public class PayInfo implements Serializable {
    protected String paymentWay;
    protected String price;
    protected String payCurrency;
    protected String payPriceWithCurrency;
    protected String payInclude;
    protected String payExclude;

    /**
     * The parameter order differs from the field order, with currency before price, so swapping
     * those two String arguments still compiles but stores each value in the wrong field.
     */
    public PayInfo(String paymentWay, String payCurrency, String price, String payInclude, String payExclude) {
        this.paymentWay = paymentWay;
        this.payCurrency = payCurrency;
        this.price = price;
        this.payInclude = payInclude;
        this.payExclude = payExclude;
    }

    public String getPayPriceWithCurrency() {
        return payPriceWithCurrency;
    }

    public void setPayPriceWithCurrency(String payPriceWithCurrency) {
        this.payPriceWithCurrency = payPriceWithCurrency;
    }

    public String getPaymentWay() {
        return paymentWay;
    }

    public void setPaymentWay(String paymentWay) {
        this.paymentWay = paymentWay;
    }

    public String getPayCurrency() {
        return payCurrency;
    }

    public void setPayCurrency(String payCurrency) {
        this.payCurrency = payCurrency;
    }

    public String getPayInclude() {
        return payInclude;
    }

    public void setPayInclude(String payInclude) {
        this.payInclude = payInclude;
    }

    public String getPayExclude() {
        return payExclude;
    }

    public void setPayExclude(String payExclude) {
        this.payExclude = payExclude;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The code is compared with equals on the literal, so a null or unknown code such as "3" falls
     * through to the empty string. The codes "2", "0" and "1" give the free, fixed and people
     * resource strings.
     */
    public static String getPayWayText(String paymentWay) {
        if ("2".equals(paymentWay)) {
            return ResHelper.getString(R.string.price_attribute_type_value_free);
        } else if ("0".equals(paymentWay)) {
            return ResHelper.getString(R.string.price_attribute_type_value_fixed);
        } else if ("1".equals(paymentWay)) {
            return ResHelper.getString(R.string.price_attribute_type_value_people);
        }
        return "";
    }
}
