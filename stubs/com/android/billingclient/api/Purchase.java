// Stand-in for Play Billing's Purchase: an owned, paid product. Made only by the billing client
// stand-in, for a test's own call.
package com.android.billingclient.api;

public class Purchase {

    private final String orderId;
    private final String productId;
    private final String originalJson;
    private final long purchaseTime;
    private final String purchaseToken;

    /**
     * Package-private here; the real Purchase is public, built from purchase JSON and a signature,
     * and offers getSignature.
     */
    Purchase(String orderId, String productId, String originalJson, long purchaseTime, String purchaseToken) {
        this.orderId = orderId;
        this.productId = productId;
        this.originalJson = originalJson;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
    }

    // getOrderId
    public String a() {
        return orderId;
    }

    // getOriginalJson: the order and the product's details (productId, type, price,
    // price_amount_micros, price_currency_code)
    public String b() {
        return originalJson;
    }

    // getPurchaseTime
    public long c() {
        return purchaseTime;
    }

    // getPurchaseToken
    public String d() {
        return purchaseToken;
    }

    public String getProductId() {
        return productId;
    }
}
