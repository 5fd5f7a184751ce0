/*
 * Holds one category value with its count; equals compares only value, so two items with the same
 * value but different counts are equal.
 */
package com.tordetia.business.home.trip.model;

import java.io.Serializable;

public class CateItem implements Serializable{
    public int count;
    public String value;

    @Override
    public boolean equals(Object o) {
        boolean bRet = false;
        if (null != o) {
            if (this == o) {
                bRet = true;
            }else if (o instanceof CateItem) {
                CateItem target = (CateItem) o;
                bRet = this.value.equals(target.value);
            }
        }
        return bRet;
    }
}
