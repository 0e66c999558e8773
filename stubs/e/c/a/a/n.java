// Stand-in for Play Billing's ProductDetails (mangled e.c.a.a.n), with its one-time purchase offer
// details (n.a).
package e.c.a.a;

public class n {

    private final String productId;
    private final String productType;
    private final a oneTimePurchaseOfferDetails;

    public n(String productId, String productType, String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
        this.productId = productId;
        this.productType = productType;
        this.oneTimePurchaseOfferDetails = new a(formattedPrice, priceAmountMicros, priceCurrencyCode);
    }

    // getOneTimePurchaseOfferDetails
    public a a() {
        // Never null here, even for a subscription product type, unlike Play Billing's
        // ProductDetails, which gives no one-time offer for subscriptions.
        return oneTimePurchaseOfferDetails;
    }

    // getProductId
    public String b() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public static class a {

        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        a(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        // getFormattedPrice
        public String a() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }
}
