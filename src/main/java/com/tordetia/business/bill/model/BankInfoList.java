/*
 * Wrapper for a list of BankInfo; the list is null until it is set.
 */
package com.tordetia.business.bill.model;

import java.util.List;

public class BankInfoList {

    private List<BankInfo> list;

    public List<BankInfo> getList() {
        return list;
    }

    public void setList(List<BankInfo> list) {
        this.list = list;
    }
}
