// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (billing 4.0.0 API shape).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
