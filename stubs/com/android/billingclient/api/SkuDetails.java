// Stand-in for Play Billing's SkuDetails: the app only names it as a type.
package com.android.billingclient.api;

/**
 * Has no members here; the real SkuDetails is built from JSON and offers getters such as getSku
 * and getPrice.
 */
public class SkuDetails {
}
