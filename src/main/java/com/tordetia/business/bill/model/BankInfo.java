/*
 * Adapter item with an int id that reads 0 and a name that reads null until set, and plain getters
 * and setters.
 */
package com.tordetia.business.bill.model;

import com.lab.adapter.IAdapterData;

/**
 * 可添加的银行; 账户列表末尾的空BankInfo是"添加账户"一项
 */
public class BankInfo implements IAdapterData {

    private int bankId;
    private String name;

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
