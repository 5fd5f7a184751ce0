/*
 * Serializable wrapper whose list starts empty rather than null, though setList can replace it
 * with any list, including null.
 */
package com.tordetia.business.bill.model;

import java.io.Serializable;
import java.util.ArrayList;

public class UserAccounts implements Serializable {

    private ArrayList<UserAccount> list = new ArrayList<>();

    public ArrayList<UserAccount> getList() {
        return list;
    }

    public void setList(ArrayList<UserAccount> list) {
        this.list = list;
    }
}
