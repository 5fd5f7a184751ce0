/*
 * Holds the ReasonListInfo entries for an order cancellation; the list is stored and returned as
 * given, and is null until set.
 */
package com.tordetia.business.order.model;

import com.tordetia.business.order.ReasonListInfo;

import java.util.ArrayList;

public class CancelReason {

    private ArrayList<ReasonListInfo> reasonList;

    public ArrayList<ReasonListInfo> getReasonList() {
        return reasonList;
    }

    public void setReasonList(ArrayList<ReasonListInfo> reasonList) {
        this.reasonList = reasonList;
    }

}
