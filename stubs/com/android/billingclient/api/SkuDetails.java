// Stand-in for the store's billing library (not served here; billing services are not rebuilt).
// A product's title is its id.
package com.android.billingclient.api;

public class SkuDetails {

    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getTitle() {
        return sku;
    }
}
