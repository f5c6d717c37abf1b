/*
 * Holds the purchase data that IapConnector hands to its listeners: a SKU, a token and an
 * acknowledged flag.
 */
package com.soltanex.iab;

/**
 * Data passed from IapConnector to its listeners.
 */
public class DataWrappers {

    public static class PurchaseInfo {
        private final String sku;
        private final String purchaseToken;
        /**
         * Package-private, so only code in this package, such as BillingService, can set it; it
         * starts false.
         */
        boolean acknowledged;

        public PurchaseInfo(String sku, String purchaseToken) {
            this.sku = sku;
            this.purchaseToken = purchaseToken;
        }

        public String getSku() { return sku; }

        public String getPurchaseToken() { return purchaseToken; }

        public boolean isAcknowledged() { return acknowledged; }
    }
}
