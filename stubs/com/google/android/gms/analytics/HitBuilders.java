/* Stand-in for Google Analytics' HitBuilders: builds hit parameters (Measurement Protocol names). */
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        private final Map<String, String> params = new HashMap<String, String>();
        private int products;
        private int impressions;

        public ScreenViewBuilder() {
            params.put("&t", "screenview");
        }

        public ScreenViewBuilder addProduct(Product product) {
            products++;
            product.putInto(params, "&pr" + products);
            return this;
        }

        public ScreenViewBuilder addImpression(Product product, String impressionList) {
            impressions++;
            // Every list name goes into slot 1, so a later list name overwrites an earlier one;
            // the SDK gives each distinct list its own number.
            params.put("&il1nm", impressionList);
            product.putInto(params, "&il1pi" + impressions);
            return this;
        }

        public ScreenViewBuilder setProductAction(ProductAction action) {
            params.put("&pa", action.action);
            if (action.productActionList != null) {
                params.put("&pal", action.productActionList);
            }
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(params);
        }
    }
}
