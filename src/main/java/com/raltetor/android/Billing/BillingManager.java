/*
 * Wraps a BillingClient created with this object as its purchase listener, so the result of every
 * launched purchase flow comes back through onPurchasesUpdated. Every request goes through
 * executeServiceRequest, which reconnects when the client is not ready and runs the request only
 * after setup succeeds; a failed setup only logs, and the queued request and its callbacks never
 * run. The two caches, purchases and productDetails, are filled by the query callbacks and by
 * onPurchasesUpdated and read by the getters. Listeners always receive a copy of the purchase
 * list, never the list itself.
 */
package com.raltetor.android.Billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import e.c.a.a.i_2;
import e.c.a.a.n;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one billing connection for an activity, caches the owned purchases and the product details
 * it has queried, and reports every outcome to the activity's BillingUpdatesListener. All callbacks
 * arrive on the main thread.
 */
public class BillingManager implements BillingClient.PurchasesUpdatedListener {

    private static final String TAG = "BillingManager";

    private final Activity activity;
    private final BillingUpdatesListener billingUpdatesListener;
    private final BillingClient billingClient;

    // Owned purchases, as last queried plus those bought since.
    private final List<Purchase> purchases = new ArrayList<>();
    // Product details by product id, from every query made.
    private final Map<String, n> productDetails = new HashMap<>();

    /**
     * Implemented by the owning screen. The manager calls it from the billing callbacks, and
     * onPurchaseError receives both the response code and the i_2 it came from.
     */
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(String token, int result);

        void onPurchasesUpdated(List<Purchase> purchases);

        void onPurchaseCancelled();

        void onPurchaseError(int errorCode, i_2 billingResult);

        void onPurchaseDone(Purchase purchase);

        void onQueryPurchasesFinished();
    }

    /**
     * Called once per queryProductDetails call, with that call's result; it is not called at all
     * if the connection cannot be set up.
     */
    public interface OnQueryProductDetailsListener {
        void onProductDetailListListener(i_2 billingResult, ArrayList<n> productDetails);
    }

    /**
     * Connects at once. When the connection is set up the owned purchases are loaded first, so
     * getPurchaseFromSku already knows them in onBillingClientSetupFinished; then onPurchasesUpdated
     * and onQueryPurchasesFinished follow.
     */
    public BillingManager(Activity activity, BillingUpdatesListener billingUpdatesListener) {
        this.activity = activity;
        this.billingUpdatesListener = billingUpdatesListener;
        this.billingClient = new BillingClient(activity, this);
        // The first purchase query runs only after a successful connection, so after a failed
        // setup onBillingClientSetupFinished never fires.
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                queryPurchases(true);
            }
        });
    }

    private void startServiceConnection(final Runnable onConnected) {
        billingClient.startConnection(new BillingClient.BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(i_2 result) {
                // Any code other than OK ends here: onConnected is dropped and no listener is
                // told.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    onConnected.run();
                } else {
                    Log.w(TAG, "Billing setup failed: " + result.getResponseCode() + " " + result.getDebugMessage());
                }
            }
        });
    }

    // Runs the request now if connected, otherwise after connecting again.
    private void executeServiceRequest(Runnable request) {
        if (billingClient.isReady()) {
            request.run();
        } else {
            // Each request made while disconnected calls startConnection again with that request
            // as its continuation.
            startServiceConnection(request);
        }
    }

    private void queryPurchases(final boolean afterSetup) {
        billingClient.queryPurchases(BillingClient.INAPP, new BillingClient.PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(i_2 result, List<Purchase> owned) {
                // On failure the cache keeps its previous contents, yet the listener is still told
                // that setup finished and is handed that list. The list alone does not tell a
                // failed query from an empty one.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    purchases.clear();
                    purchases.addAll(owned);
                } else {
                    Log.w(TAG, "Querying purchases failed: " + result.getResponseCode());
                }
                // Only the query made right after connecting reports setup. The order is always
                // setup finished, then purchases, then query finished.
                if (afterSetup) {
                    billingUpdatesListener.onBillingClientSetupFinished();
                }
                billingUpdatesListener.onPurchasesUpdated(new ArrayList<>(purchases));
                billingUpdatesListener.onQueryPurchasesFinished();
            }
        });
    }

    /**
     * Details of the given products; each one found is cached for getProductDetails. The list
     * passed to the listener is never null, and empty when nothing was found.
     */
    public void queryProductDetails(final String type, List<String> skus, final OnQueryProductDetailsListener listener) {
        // Copied so that later changes to the caller's list do not reach the request, which may
        // run only after a reconnect.
        final List<String> skuList = new ArrayList<>(skus);
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                billingClient.queryProductDetails(type, skuList, new BillingClient.ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(i_2 result, List<n> details) {
                        ArrayList<n> found = new ArrayList<>();
                        // A non-OK result or null details still reach the listener, with an empty
                        // list and the original result so the caller can read the code.
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && details != null) {
                            for (n product : details) {
                                // A later query that returns the same key replaces the cached
                                // entry; entries are never removed.
                                productDetails.put(product.b(), product);
                                found.add(product);
                            }
                        }
                        listener.onProductDetailListListener(result, found);
                    }
                });
            }
        });
    }

    // Cached details for the sku, or null if it was never queried or not found.
    public n getProductDetails(String sku) {
        return productDetails.get(sku);
    }

    /**
     * Starts the purchase flow. A paid purchase ends in onPurchaseDone then onPurchasesUpdated; a
     * cancel in onPurchaseCancelled; anything else in onPurchaseError.
     */
    public void initiatePurchase(final n product) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                i_2 result = billingClient.launchBillingFlow(activity, product);
                // Only a launch that fails at once is reported here; the outcome of a flow that
                // does open arrives later in onPurchasesUpdated.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    reportFailure(result);
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(i_2 result, List<Purchase> updated) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && updated != null) {
            // Each updated purchase replaces any cached one with the same product id. Example:
            // cache [A1] with update [A2, B1] removes A1 and adds A2, then adds B1, giving [A2,
            // B1].
            for (Purchase purchase : updated) {
                Purchase old = getPurchaseFromSku(purchase.getProductId());
                if (old != null) {
                    purchases.remove(old);
                }
                purchases.add(purchase);
            }
            // The cache is fully updated before the first onPurchaseDone, so a listener that calls
            // getPurchaseFromSku from inside it already sees every purchase in this update.
            for (Purchase purchase : updated) {
                billingUpdatesListener.onPurchaseDone(purchase);
            }
            billingUpdatesListener.onPurchasesUpdated(new ArrayList<>(purchases));
        } else {
            reportFailure(result);
        }
    }

    private void reportFailure(i_2 result) {
        // USER_CANCELED is split out so that a cancel is not reported as an error; every other
        // code goes to onPurchaseError.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            billingUpdatesListener.onPurchaseCancelled();
        } else {
            Log.w(TAG, "Purchase failed: " + result.getResponseCode() + " " + result.getDebugMessage());
            billingUpdatesListener.onPurchaseError(result.getResponseCode(), result);
        }
    }

    // The owned purchase of the sku, or null.
    public Purchase getPurchaseFromSku(String sku) {
        // A linear scan that returns the first match. A null sku returns null, since equals(null)
        // is false.
        for (Purchase purchase : purchases) {
            if (purchase.getProductId().equals(sku)) {
                return purchase;
            }
        }
        return null;
    }

    // The owned purchase of the premium sku, or null when the user has not bought it.
    public Purchase queryIsPremium(String sku) {
        // Same lookup as getPurchaseFromSku; ownership is only as current as the last purchase
        // query or update.
        return getPurchaseFromSku(sku);
    }

    // Ends the connection; no callback arrives after this.
    public void destroy() {
        // The cached purchases and product details are left as they are.
        billingClient.endConnection();
    }
}
