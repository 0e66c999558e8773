// Stand-in for Play Billing's BillingClient. It offers the products of its catalogue (system
// property stubs.billing.catalogue, default stubs/billing-catalogue.properties) and answers unpaid:
// no purchases, and a purchase flow that the user cancels. Only the *ForTest hooks add purchases or
// make a flow pay.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import e.c.a.a.i_2;
import e.c.a.a.n;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class BillingClient {

    public static final String INAPP = "inapp";
    public static final String CATALOGUE_PROPERTY = "stubs.billing.catalogue";
    public static final String DEFAULT_CATALOGUE = "stubs/billing-catalogue.properties";

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }

    public interface PurchasesUpdatedListener {
        // purchases is null unless the result is OK
        void onPurchasesUpdated(i_2 result, List<Purchase> purchases);
    }

    public interface BillingClientStateListener {
        void onBillingSetupFinished(i_2 result);
    }

    public interface ProductDetailsResponseListener {
        void onProductDetailsResponse(i_2 result, List<n> productDetails);
    }

    public interface PurchasesResponseListener {
        void onQueryPurchasesResponse(i_2 result, List<Purchase> purchases);
    }

    // The store of this process, shared by every client: the catalogue's products, and no purchase
    // unless a test adds one.
    private static final Map<String, n> products = new LinkedHashMap<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static int purchaseFlowResponse = BillingResponseCode.USER_CANCELED;
    private static int orderCount;

    static {
        loadCatalogue();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;
    private boolean closed;

    /**
     * The context is ignored; the real BillingClient is abstract and obtained from
     * BillingClient.newBuilder(context), with the listener set on the builder.
     */
    public BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * Setup here always finishes OK, posted to the main looper; the real client binds to the Play
     * Store service and can report errors such as BILLING_UNAVAILABLE.
     */
    public void startConnection(final BillingClientStateListener listener) {
        deliver(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public boolean isReady() {
        return ready && !closed;
    }

    // After this the client answers nothing more, not even requests already made.
    public void endConnection() {
        ready = false;
        closed = true;
    }

    public void queryProductDetails(final String productType, List<String> productIds, final ProductDetailsResponseListener listener) {
        final List<String> ids = new ArrayList<>(productIds);
        deliver(new Runnable() {
            @Override
            public void run() {
                if (!isReady()) {
                    listener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), new ArrayList<n>());
                    return;
                }
                List<n> found = new ArrayList<>();
                synchronized (BillingClient.class) {
                    for (String id : ids) {
                        n product = products.get(id);
                        if (product != null && product.getProductType().equals(productType) && !found.contains(product))
                            found.add(product);
                    }
                }
                listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
            }
        });
    }

    public void queryPurchases(final String productType, final PurchasesResponseListener listener) {
        deliver(new Runnable() {
            @Override
            public void run() {
                if (!isReady()) {
                    listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), new ArrayList<Purchase>());
                    return;
                }
                List<Purchase> owned = new ArrayList<>();
                synchronized (BillingClient.class) {
                    for (Purchase purchase : purchases) {
                        n product = products.get(purchase.getProductId());
                        // A purchase of a product missing from the catalogue, as
                        // addPurchaseForTest can make, is returned for every type, where the real
                        // client returns only purchases of the type asked for.
                        if (product == null || product.getProductType().equals(productType))
                            owned.add(purchase);
                    }
                }
                listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned);
            }
        });
    }

    // Returns at once whether the flow could start; its outcome goes to the PurchasesUpdatedListener.
    public i_2 launchBillingFlow(Activity activity, final n product) {
        if (!isReady())
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        synchronized (BillingClient.class) {
            if (!products.containsKey(product.b()))
                return result(BillingResponseCode.ITEM_UNAVAILABLE, "Unknown product " + product.b());
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                int response;
                Purchase purchase = null;
                synchronized (BillingClient.class) {
                    response = purchaseFlowResponse;
                    if (response == BillingResponseCode.OK) {
                        // Nothing here consumes a purchase, so a product once bought answers
                        // ITEM_ALREADY_OWNED to every later flow until resetForTest; the real
                        // client frees it with consumeAsync.
                        if (findPurchase(product.b()) != null)
                            response = BillingResponseCode.ITEM_ALREADY_OWNED;
                        else
                            purchase = recordPurchase(product.b());
                    }
                }
                List<Purchase> bought = null;
                if (purchase != null) {
                    bought = new ArrayList<>();
                    bought.add(purchase);
                }
                purchasesUpdatedListener.onPurchasesUpdated(result(response, response == BillingResponseCode.USER_CANCELED ? "Cancelled" : ""), bought);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    // Test hook: records the product as bought and paid (as if bought earlier); queries of
    // purchases return it from now on.
    public static synchronized Purchase addPurchaseForTest(String productId) {
        return recordPurchase(productId);
    }

    private static synchronized Purchase recordPurchase(String productId) {
        orderCount++;
        String orderId = String.format("GPA.0000-0000-0000-%05d", orderCount);
        long purchaseTime = System.currentTimeMillis();
        String purchaseToken = UUID.randomUUID().toString();
        // Unlike real purchase JSON, this carries price fields and lacks packageName,
        // purchaseState and acknowledged.
        JsonObject json = new JsonObject();
        json.addProperty("orderId", orderId);
        json.addProperty("productId", productId);
        n product = products.get(productId);
        if (product != null) {
            json.addProperty("type", product.getProductType());
            json.addProperty("price", product.a().a());
            json.addProperty("price_amount_micros", product.a().getPriceAmountMicros());
            json.addProperty("price_currency_code", product.a().getPriceCurrencyCode());
        }
        json.addProperty("purchaseTime", purchaseTime);
        json.addProperty("purchaseToken", purchaseToken);
        Purchase purchase = new Purchase(orderId, productId, json.toString(), purchaseTime, purchaseToken);
        purchases.add(purchase);
        return purchase;
    }

    // Test hook: what later purchase flows answer. USER_CANCELED (the default) and any error pay
    // nothing; OK pays, adding the purchase.
    public static synchronized void setPurchaseFlowResponseForTest(int responseCode) {
        purchaseFlowResponse = responseCode;
    }

    // Test hook: back to the unpaid store as it starts (the catalogue read again, no purchases,
    // flows cancelled).
    public static synchronized void resetForTest() {
        products.clear();
        purchases.clear();
        purchaseFlowResponse = BillingResponseCode.USER_CANCELED;
        loadCatalogue();
    }

    // Each line of the catalogue is productId=type|price text|price in micros|currency.
    private static synchronized void loadCatalogue() {
        Properties catalogue = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty(CATALOGUE_PROPERTY, DEFAULT_CATALOGUE))) {
            catalogue.load(in);
        } catch (IOException ex) {
            return; // nothing offered
        }
        for (String productId : catalogue.stringPropertyNames()) {
            String[] offer = catalogue.getProperty(productId).split("\\|");
            products.put(productId, new n(productId, offer[0].trim(), offer[1].trim(), Long.parseLong(offer[2].trim()), offer[3].trim()));
        }
    }

    private static Purchase findPurchase(String productId) {
        for (Purchase purchase : purchases) {
            if (purchase.getProductId().equals(productId))
                return purchase;
        }
        return null;
    }

    private static i_2 result(int responseCode, String debugMessage) {
        return new i_2(responseCode, debugMessage);
    }

    // Answers come later on the main looper, and not at all once the connection is ended.
    private void deliver(final Runnable answer) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!closed)
                    answer.run();
            }
        });
    }
}
