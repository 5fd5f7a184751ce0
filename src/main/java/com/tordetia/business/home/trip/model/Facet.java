/*
 * Groups category items under a key. Two helpers keep only items whose count is above zero, one
 * returning the items and one their values, and equals matches facets by key alone.
 */
package com.tordetia.business.home.trip.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Facet implements Serializable {

    private String key;
    private List<CateItem> items = new ArrayList<>();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<CateItem> getItems() {
        return items;
    }

    public void setItems(List<CateItem> items) {
        this.items = items;
    }

    /**
     * Builds a new list on each call and drops items with count 0 or less, so counts 0, 3 and -1
     * yield only the middle item.
     */
    public List<CateItem> getValidCateItemList(){
        List<CateItem> cateItemList = new ArrayList<>();
        for (CateItem cateItem : items) {
            if (cateItem.count > 0) {
                cateItemList.add(cateItem);
            }
        }

        return cateItemList;
    }

    /**
     * Same filter as getValidCateItemList, but returns each kept item's value in the same order.
     */
    public List<String> getValidCateItemKeyList(){
        List<String> cateItemList = new ArrayList<>();
        for (CateItem cateItem : items) {
            if (cateItem.count > 0) {
                cateItemList.add(cateItem.value);
            }
        }

        return cateItemList;
    }

    @Override
    public boolean equals(Object o) {
        boolean bRet = false;
        if (null != o) {
            if (this == o) {
                bRet = true;
            }else if (o instanceof Facet) {
                Facet target = (Facet) o;
                // Only the keys are compared; the item lists play no part.
                bRet = this.key.equals(target.key);
            }
        }
        return bRet;
    }
}
