/* Stand-in for Google Analytics' ecommerce ProductAction (e.g. "detail", "click"). */
package com.google.android.gms.analytics.ecommerce;

public class ProductAction {
    public final String action;
    public String productActionList;

    public ProductAction(String action) {
        this.action = action;
    }

    public ProductAction setProductActionList(String productActionList) {
        this.productActionList = productActionList;
        return this;
    }
}
