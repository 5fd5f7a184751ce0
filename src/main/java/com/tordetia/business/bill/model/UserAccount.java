/*
 * Serializable adapter item for one payout account, with plain getters and setters and no logic.
 */
package com.tordetia.business.bill.model;

import com.lab.adapter.IAdapterData;

import java.io.Serializable;

/**
 * 收款账户, type 1 银行卡 / 2 paypal
 */
public class UserAccount implements IAdapterData, Serializable {

    /**
     * An int id that reads 0 until it is set.
     */
    private int userAccountId;
    /**
     * Raw int code from the class comment; an account whose type was never set reads 0, which
     * matches neither kind.
     */
    private int type;
    /**
     * The number, abbreviation and icon are strings kept exactly as set; nothing here masks,
     * formats or loads them.
     */
    private String accountNumber;
    private String accountAbbr;
    private String accountIcon;

    public int getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(int userAccountId) {
        this.userAccountId = userAccountId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountAbbr() {
        return accountAbbr;
    }

    public void setAccountAbbr(String accountAbbr) {
        this.accountAbbr = accountAbbr;
    }

    public String getAccountIcon() {
        return accountIcon;
    }

    public void setAccountIcon(String accountIcon) {
        this.accountIcon = accountIcon;
    }
}
