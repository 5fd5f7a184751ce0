/*
 * Holds a mutable list of InviteDetail entries that starts empty; the setter swaps in the caller's
 * list reference.
 */
package com.tordetia.business.invite.model;

import java.util.ArrayList;

public class InviteList {
    private ArrayList<InviteDetail> list = new ArrayList<InviteDetail>();

    public ArrayList<InviteDetail> getList() {
        return list;
    }

    public void setList(ArrayList<InviteDetail> list) {
        this.list = list;
    }
}
