/*
 * Callbacks that IapConnector uses to report new purchases and purchases found on restore, each as
 * a PurchaseInfo, plus a map for price updates.
 */
package com.soltanex.iab;

import java.util.Map;

/**
 * Told by IapConnector about purchases, restored purchases and prices.
 */
public interface PurchaseServiceListener {
    void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo);

    void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo);

    void onPricesUpdated(Map<String, String> skuDetails);
}
