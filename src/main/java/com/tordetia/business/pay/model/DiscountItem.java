/*
 * Serializable coupon record holding code, amount, currency and expiry as strings, which lets it
 * travel as an Intent extra, as the pay page reads it with getSerializableExtra.
 */
package com.tordetia.business.pay.model;

import java.io.Serializable;

/**
 * 优惠券: 券码, 面额, 币种及失效时间(毫秒)
 */
public class DiscountItem implements Serializable {

    /**
     * The pay page treats a null or empty code as no coupon.
     */
    private String code;
    private String money;
    private String moneyType;
    private String invalidDate;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }
}
