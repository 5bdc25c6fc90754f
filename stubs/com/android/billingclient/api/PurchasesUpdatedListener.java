// Stand-in for Google Play Billing's PurchasesUpdatedListener (billing 4.0.0 API shape).
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases is null when the flow did not end in a purchase. */
    void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases);
}
