// Stand-in for Play Billing's BillingResult: a response code (the debug message is not kept).
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() { return responseCode; }
}
