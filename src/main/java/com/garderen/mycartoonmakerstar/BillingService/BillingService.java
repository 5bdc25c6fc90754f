/*
 * Connects to Google Play Billing for one in-app product and reflects ownership in the calling
 * activity. instanceService builds the client with a purchase listener and starts the connection.
 * When setup succeeds for a DrawActivity, it creates PremiumData, checks owned purchases and loads
 * the product details; for a ListaVideoActivity it only checks ownership. comprar launches the
 * purchase flow, the results reach the purchase listener, handlePurchase acknowledges new
 * purchases, and the acknowledgement listener marks the user premium and updates the menu. The
 * callbacks share the activity through the context field and through DrawActivity's premiumData
 * and skuDetails fields.
 */
package com.garderen.mycartoonmakerstar.BillingService;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.garderen.myCartoonMaker.model.PremiumData;
import com.garderen.myCartoonMaker.service.BlockItemService;
import com.garderen.mycartoonmakerstar.DrawActivity;
import com.garderen.mycartoonmakerstar.EsqueletoService.EsqueletoManager;
import com.garderen.mycartoonmakerstar.EventService.AnimationEventServiceAuxiliar;
import com.garderen.mycartoonmakerstar.ListaVideoActivity;
import com.garderen.mycartoonmakerstar.R;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class BillingService {

    /**
     * Created in instanceBilling; every query, purchase launch and acknowledgement goes through
     * it, so instanceBilling must run before any other instance method.
     */
    private BillingClient billingClient;
    private PurchasesUpdatedListener purchasesUpdatedListener;
    /**
     * The activity passed to instanceBilling; the acknowledgement listener and the query callbacks
     * cast it to DrawActivity or ListaVideoActivity.
     */
    Context context;

    /**
     * Each call builds a new client and starts a new connection; comprar uses this to replace the
     * activity's service when its purchase preconditions fail.
     */
    public static BillingService instanceService(Context context){
        BillingService billingService = new BillingService();
        billingService.instanceBilling(context);
        return billingService;
    }

    /**
     * The listener is created before the builder because setListener needs it, and the client must
     * exist before createConection calls startConnection.
     */
    public void instanceBilling(Context ctx){

        context = ctx;

        // listener de verificacion de compra
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult,
                                           List<Purchase> purchases) {
                // Only an OK result with a non-null list is processed; any other code, a user
                // cancel included, shows the same cancel toast.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && purchases != null) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    // Handle an error caused by a user cancelling the purchase flow.
                    Toast.makeText(ctx, ctx.getString(R.string.title_cancela_pago), Toast.LENGTH_LONG).show();
                } else {
                    // Handle any other error codes.
                    Toast.makeText(ctx, ctx.getString(R.string.title_cancela_pago), Toast.LENGTH_LONG).show();
                }
            }
        };

        // Pending purchases are enabled, so a purchase may arrive pending; handlePurchase ignores
        // it until it is PURCHASED.
        billingClient = BillingClient.newBuilder(ctx)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        createConection(ctx);
    }
    /**
     * startConnection is asynchronous, so premium status and product details stay unset until
     * onBillingSetupFinished runs.
     */
    public void createConection(Context ctx){
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    if (ctx instanceof DrawActivity) {
                        ((DrawActivity) ctx).premiumData = new PremiumData();
                        ((DrawActivity) ctx).premiumData.estado_conexion = 0;
                        // The PremiumData created just above must exist before this check writes
                        // is_premium into it; estado_conexion 0 is the value comprar requires
                        // before it launches a purchase.
                        checkPremiumVersion(ctx);
                        showProductos(ctx);
                    }else if(ctx instanceof ListaVideoActivity) {
                        checkPremiumVersionListaVideo(ctx);
                    }
                }else{
                    // On failure, a DrawActivity gets a PremiumData with estado_conexion 6, which
                    // comprar rejects, and is marked non-premium; a ListaVideoActivity gets its
                    // free view.
                    if (ctx instanceof DrawActivity) {
                        ((DrawActivity) ctx).premiumData = new PremiumData();
                        ((DrawActivity) ctx).premiumData.estado_conexion = 6;
                        freePremiumVersion(ctx);
                    }else if(ctx instanceof ListaVideoActivity) {
                        ((ListaVideoActivity) context).createFreeView();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Requests details for the single in-app SKU "214" and stores the first entry returned on
     * DrawActivity.skuDetails, which comprar needs; ctx must be a DrawActivity.
     */
    public void showProductos(Context ctx){
        List<String> skuList = new ArrayList<>();
        skuList.add("214");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // A failed query may deliver no product details
                        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                            ((DrawActivity)ctx).skuDetails = skuDetailsList.get(0);
                        }
                        // Process the result.
                    }
                });
    }

    /**
     * The purchase is launched only when product details are loaded and the connection state is 0.
     * The outcome arrives later in purchasesUpdatedListener; the code from launchBillingFlow is
     * only logged when it is not OK.
     */
    public void comprar(Activity context){
        // Se ejecuta el flujo para la compra del producto.
        if (((DrawActivity)context).skuDetails != null
                && ((DrawActivity)context).premiumData.estado_conexion == 0) {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(((DrawActivity) context).skuDetails)
                    .build();

            BillingResult responseCode = billingClient.launchBillingFlow(context, billingFlowParams);

            int codigo = responseCode.getResponseCode();

            if(codigo != BillingClient.BillingResponseCode.OK) {
                Log.i("MCM", "COMPRA ERROR " + codigo);
            }
        }else{
            ((DrawActivity)context).billingService = BillingService.instanceService(context);
            // The activity's service has just been replaced by a new, reconnecting one; this toast
            // uses the context stored on the replaced service.
            Toast.makeText(this.context, this.context.getString(R.string.title_cancela_pago), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs after an acknowledgement. It sets is_premium and then acts on the menu. With
     * frame_actual 3, it saves the block count and calls getBacks when tipoAnimacionCarrucel is 2,
     * or calls EsqueletoManager.selectedEsqueleto when it is 1. With frame_actual 0, it hides the
     * bottom banner. On any other frame only the flag changes.
     */
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                DrawActivity drawActivity = ((DrawActivity) context);
                drawActivity.premiumData.is_premium = true;

                if(drawActivity.v.menu.frame_actual == 3){
                    if(drawActivity.v.menu.tipoAnimacionCarrucel == 2) {
                        BlockItemService.saveCountBlock(drawActivity.v.menu.esqueleto_selected_id,
                                drawActivity.v.menu.context);
                        AnimationEventServiceAuxiliar.getBacks(drawActivity.v.menu);
                    } else if(drawActivity.v.menu.tipoAnimacionCarrucel == 1)
                        EsqueletoManager.selectedEsqueleto(drawActivity.v.menu);
                }else if (drawActivity.v.menu.frame_actual == 0) {
                    convertPremiumInit(drawActivity.v.menu.context);
                }
            }else{
                // Handle any other error codes.
                Toast.makeText(context, context.getString(R.string.title_cancela_pago), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Only PURCHASED purchases that are not yet acknowledged are acknowledged. Pending or already
     * acknowledged purchases cause no change here, so their premium status comes only from the
     * ownership queries.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);

            }
        }
    }

    /**
     * premiumData must already exist; createConection creates it before any path that reaches this
     * method.
     */
    private void freePremiumVersion(Context context) {
        ((DrawActivity) context).premiumData.is_premium = false;
    }

    /**
     * Returns true when any purchase is PURCHASED and lists SKU "214"; a null list, or a list with
     * only pending purchases, gives false.
     */
    private static boolean hasPremiumPurchase(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && purchase.getSkus().contains("214")) {
                return true;
            }
        }
        return false;
    }

    /**
     * On a match, sets is_premium through the context field and hides the banner; otherwise clears
     * the flag. When reached from createConection, the field and ctx hold the same activity.
     */
    public void checkPremiumVersion(Context ctx) {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                                         @NonNull List<Purchase> purchases) {
                        if (hasPremiumPurchase(purchases)) {
                            ((DrawActivity) context).premiumData.is_premium = true;
                            convertPremiumInit(ctx);
                        } else {
                            freePremiumVersion(ctx);
                        }
                    }
                }
        );
    }

    /**
     * The same ownership query for the video list: a match hides the list banner, and otherwise
     * the activity builds its free view.
     */
    public void checkPremiumVersionListaVideo(Context ctx) {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                                         @NonNull List<Purchase> purchases) {
                        if (hasPremiumPurchase(purchases)) {
                            convertPremiumListaVideo(ctx);
                        } else {
                            ((ListaVideoActivity) context).createFreeView();
                        }
                    }
                }
        );
    }

    /**
     * GONE hides the banner and also removes its layout space; the view must exist in the
     * DrawActivity layout.
     */
    public static void convertPremiumInit(Context context) {
        View adView = ((DrawActivity) context).findViewById(R.id.av_bottom_banner);
        adView.setVisibility(View.GONE);
    }

    public static void convertPremiumListaVideo(Context context) {
        View adView = ((ListaVideoActivity) context).findViewById(R.id.av_banner_list);
        adView.setVisibility(View.GONE);
    }

}
