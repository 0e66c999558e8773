// Stand-in for Play Billing's Purchase: an owned, paid product. Made only by the billing client
// stand-in, for a test's own call.
package com.android.billingclient.api;

public class Purchase {

    private final String orderId;
    private final String productId;
    private final String originalJson;
    private final long purchaseTime;
    private final String purchaseToken;

    Purchase(String orderId, String productId, String originalJson, long purchaseTime, String purchaseToken) {
        this.orderId = orderId;
        this.productId = productId;
        this.originalJson = originalJson;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    // The order and the product's details (productId, type, price, price_amount_micros,
    // price_currency_code).
    public String getOriginalJson() {
        return originalJson;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getProductId() {
        return productId;
    }
}
