/*
 * Picks the plural or singular string resource for a count given as an Integer or a numeric
 * String, and passes the count to ResHelper together with the chosen id.
 */
package com.tordetia.util.input;

import com.tordetia.util.ResHelper;

public class PluralFormatter {

    private static PluralFormatter instance;

    public static PluralFormatter getInstance() {
        if (instance == null) {
            instance = new PluralFormatter();
        }
        return instance;
    }

    public String format(Object total, int single, int Many) {
        int totalValue = 0;
        if (total instanceof Integer) {
            totalValue = (Integer) total;
        } else if (total instanceof String) {
            totalValue = Integer.parseInt((String) total);
        }

        // Only counts above 1 use Many. A count of 0 or 1, a negative count, and a total of any
        // other type (left at 0) all use single.
        return  totalValue>1?  ResHelper.getString(Many, totalValue):ResHelper.getString(single, totalValue);
    }

}
