/*
 * Holds two lists of day timestamps as Long values, and both start empty rather than null. The
 * setters can replace either list with any list, including null, and nothing here keeps the two
 * lists sorted or disjoint.
 */
package com.tordetia.business.date.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务的可预订日期和已被预订的日期 (当天0点的毫秒数, GMT)
 */
public class ServiceDateDetail {

    private List<Long> availableDate = new ArrayList<>();
    private List<Long> bookedDate = new ArrayList<>();

    public List<Long> getAvailableDate() {
        return availableDate;
    }

    public void setAvailableDate(List<Long> availableDate) {
        this.availableDate = availableDate;
    }

    public List<Long> getBookedDate() {
        return bookedDate;
    }

    public void setBookedDate(List<Long> bookedDate) {
        this.bookedDate = bookedDate;
    }
}
