/*
 * Holds the destination list for hot searches. It starts as an empty list, so the getter returns
 * non-null until setDestExp stores null.
 */
package com.tordetia.business.search.model;

import com.tordetia.business.home.travel.model.Destination;

import java.util.ArrayList;
import java.util.List;

public class HotSearch {
    private List<Destination> destExp = new ArrayList<>();

    public List<Destination> getDestExp() {
        return destExp;
    }

    public void setDestExp(List<Destination> destExp) {
        this.destExp = destExp;
    }
}
