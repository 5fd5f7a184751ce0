/*
 * Serializable wallet snapshot. balance and moneyType are public fields with no setters, while
 * lists is reached only through its getter and setter.
 */
package com.tordetia.business.bill.model;

import java.io.Serializable;
import java.util.List;

/**
 * 钱包: 余额及交易流水
 */
public class Bills implements Serializable {

    public String balance;
    public String moneyType;
    private List<BillData> lists;

    public String getBalance() {
        return balance;
    }

    public List<BillData> getLists() {
        return lists;
    }

    public void setLists(List<BillData> lists) {
        this.lists = lists;
    }
}
