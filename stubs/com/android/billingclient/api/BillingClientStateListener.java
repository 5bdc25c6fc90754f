// Stand-in for Google Play Billing's BillingClientStateListener (billing 4.0.0 API shape).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
