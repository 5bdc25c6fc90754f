// Stand-in for Google Play Billing's SkuDetails (billing 4.0.0 API shape): id and price text of a
// product.
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    /** Formatted price, e.g. "US$ 1.99". */
    public String getPrice() {
        return price;
    }
}
