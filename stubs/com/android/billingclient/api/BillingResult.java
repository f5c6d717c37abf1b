// Stand-in for Play Billing's BillingResult: the result of a consume request (the app's listener reads nothing from it).
package com.android.billingclient.api;

/**
 * Has no getResponseCode or getDebugMessage here, unlike Play Billing's BillingResult.
 */
public class BillingResult {
}
