/*
 * Keeps a list of purchase listeners and a map of owned purchases keyed by purchase token.
 * purchase does nothing, so listeners hear of a purchase only through reportPurchase or
 * reportRestore, which first record it as owned and then notify every listener. consumePurchase
 * drops the token from the owned map and answers at once. BillingService acknowledges only
 * purchases still in that map, so acknowledging after consuming leaves the flag false.
 */
package com.soltanex.iab;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the in-app billing connector: it answers unpaid, so purchase() never reports a
 * purchase; only a test's reportPurchase / reportRestore makes it report one.
 */
public class IapConnector {
    private final List<PurchaseServiceListener> purchaseListeners = new ArrayList<>();
    /**
     * Keyed by purchase token, so reporting the same token again replaces the earlier entry.
     */
    private final Map<String, DataWrappers.PurchaseInfo> owned = new HashMap<>();
    private final BillingService billingService = new BillingService();

    public IapConnector(Context context, List<String> nonConsumableKeys, List<String> consumableKeys,
                        List<String> subscriptionKeys, String key, boolean enableLogging) {
    }

    public void addPurchaseListener(PurchaseServiceListener listener) {
        purchaseListeners.add(listener);
    }

    public BillingService getBillingService() {
        return billingService;
    }

    /** The purchase flow ends unpaid: no purchase is reported. */
    public void purchase(Activity activity, String sku) {
    }

    public void consumePurchase(ConsumeParams params, ConsumeResponseListener listener) {
        owned.remove(params.getPurchaseToken());
        // The listener is called synchronously on the caller's thread, and it gets the token even
        // if that token was never owned.
        listener.onConsumeResponse(new BillingResult(), params.getPurchaseToken());
    }

    /** For tests: reports a completed purchase to the listeners. */
    public void reportPurchase(DataWrappers.PurchaseInfo info) {
        owned.put(info.getPurchaseToken(), info);
        // Iterating over a copy lets a listener add listeners during the callback without a
        // ConcurrentModificationException.
        for (PurchaseServiceListener l : new ArrayList<>(purchaseListeners)) {
            l.onProductPurchased(info);
        }
    }

    /** For tests: reports an owned purchase found on restore to the listeners. */
    public void reportRestore(DataWrappers.PurchaseInfo info) {
        owned.put(info.getPurchaseToken(), info);
        for (PurchaseServiceListener l : new ArrayList<>(purchaseListeners)) {
            l.onProductRestored(info);
        }
    }

    public class BillingService {
        public void purchaseAcknowledgement(DataWrappers.PurchaseInfo purchaseInfo) {
            if (owned.containsKey(purchaseInfo.getPurchaseToken())) {
                purchaseInfo.acknowledged = true;
            }
        }
    }
}
