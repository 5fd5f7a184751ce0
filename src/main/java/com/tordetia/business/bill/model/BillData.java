/*
 * Serializable record of one transaction, with plain getters and setters and no logic. Type and
 * status are stored as raw ints using the codes in the class comment, and every amount is a
 * string, so nothing here parses, converts or rounds money.
 */
package com.tordetia.business.bill.model;

import java.io.Serializable;

/**
 * 一条交易流水
 * type: 1 订单收入 / 2 提现 / 3 奖励 / 4 罚款; status: 0 已到账 / 1 处理中 / 2 已完成 / 3 失败
 */
public class BillData implements Serializable {

    private String billId;
    /**
     * Nothing here checks the code; a bill whose type was never set reads 0, which matches none of
     * the listed types.
     */
    private int type;
    /**
     * A status that was never set reads 0, which the codes above treat as already credited.
     */
    private int status;
    private long gmtCreated;
    private String headPic;
    private String userNick;
    private String cashCurrency;
    /**
     * Each price or money string sits next to its own currency string, and this class never
     * relates the two pairs.
     */
    private String cashPrice;
    private String money;
    private String moneyType;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(long gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getCashCurrency() {
        return cashCurrency;
    }

    public void setCashCurrency(String cashCurrency) {
        this.cashCurrency = cashCurrency;
    }

    public String getCashPrice() {
        return cashPrice;
    }

    public void setCashPrice(String cashPrice) {
        this.cashPrice = cashPrice;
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
}
