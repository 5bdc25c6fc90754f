// Stand-in for Google Play Billing's BillingClient (billing 4.0.0 API shape): a store that always
// connects and answers "not paid"; only tests may switch it to "paid" with setPaidForTests.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Callbacks are called directly, before the calling method returns. Unpaid: no purchases, the
 * purchase flow ends as cancelled by the user. Paid: one PURCHASED, not yet acknowledged purchase
 * of SKU "214".
 */
public class BillingClient {

    /** SKU that the stand-in store sells. */
    static final String SKU_PREMIUM = "214";

    private static boolean pagado = false;

    private final PurchasesUpdatedListener listener;

    /** Response codes as in the library. */
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    /** Product types as in the library. */
    public @interface SkuType {
        String INAPP = "inapp";
    }

    /**
     * FOR TESTS ONLY: the app's code must never call this. Makes every client answer as if the
     * user had bought SKU "214" (true) or not (false, the default). It is static: reset it after
     * the test.
     */
    public static void setPaidForTests(boolean paid) {
        pagado = paid;
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** Always connects. */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /** No purchases unless paid. */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), compras());
    }

    /** Details of SKU "214" when it is asked for. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> lista = new ArrayList<>();
        if (params.getSkusList().contains(SKU_PREMIUM)) {
            lista.add(new SkuDetails(SKU_PREMIUM, "US$ 1.99"));
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), lista);
    }

    /**
     * The flow "opens" (OK is returned) and its outcome goes to the PurchasesUpdatedListener:
     * USER_CANCELED unless paid, otherwise OK with the purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (listener != null) {
            if (pagado) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), compras());
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    /** OK when paid; ITEM_NOT_OWNED otherwise. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(new BillingResult(
                pagado ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
    }

    private static List<Purchase> compras() {
        if (!pagado) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Collections.singletonList(
                new Purchase(SKU_PREMIUM, "token-" + SKU_PREMIUM)));
    }
}
