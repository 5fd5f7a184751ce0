/*
 * Holds a list of key/value sort entries. SortInfo is a non-static inner class, so each entry
 * needs an enclosing SortExp instance.
 */
package com.tordetia.business.home.travel.model;

import java.util.ArrayList;

public class SortExp {
    public ArrayList<SortInfo> sortExp = new ArrayList<>();

    public ArrayList<SortInfo> getSortExp() {
        return sortExp;
    }


    public class SortInfo {
        public String key;
        public String value;
    }
}
