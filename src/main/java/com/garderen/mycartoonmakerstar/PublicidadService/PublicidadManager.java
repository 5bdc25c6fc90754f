/*
 * Offers a way to unlock a locked carousel item. popupDialogDesBlock shows three buttons: watch a
 * rewarded ad, buy premium through the hosting DrawActivity's BillingService, or cancel. The ad
 * path loads a rewarded ad and shows it as soon as it loads. desbloquear runs only from the
 * earned-reward callback, so closing the ad early leaves the item locked. If the ad fails to load,
 * a toast is shown. desbloquear then chooses the unlock step from menu.tipoAnimacionCarrucel.
 */
package com.garderen.mycartoonmakerstar.PublicidadService;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.service.BlockItemService;
import com.garderen.mycartoonmakerstar.DrawActivity;
import com.garderen.mycartoonmakerstar.EsqueletoService.EsqueletoManager;
import com.garderen.mycartoonmakerstar.EventService.AnimationEventServiceAuxiliar;
import com.garderen.mycartoonmakerstar.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Unlocks a locked carousel item (esqueleto_selected_id) with a rewarded ad, or offers premium.
 */
public class PublicidadManager {

    /**
     * The single ad unit passed to every rewarded-ad load.
     */
    private static final String AD_UNIT_REWARDED = "ca-app-pub-3940256099942544/5224354917";

    /**
     * menu.context must be a DrawActivity. Cancel leaves the item locked.
     */
    public static void popupDialogDesBlock(final MenuDraw menu) {
        // The cast fails unless menu.context is an Activity; the premium button casts it again to
        // DrawActivity to reach billingService.
        final Activity activity = (Activity) menu.context;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.title_desbloquear)
                .setMessage(R.string.msj_desbloquear)
                .setPositiveButton(R.string.btn_ver_video, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each tap starts a fresh load; no ad is kept from an earlier tap.
                        verVideo(menu, activity);
                    }
                })
                .setNeutralButton(R.string.btn_premium, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((DrawActivity) activity).billingService.comprar(activity);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static void verVideo(final MenuDraw menu, final Activity activity) {
        RewardedAd.load(activity, AD_UNIT_REWARDED, new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        // The ad is shown as soon as it loads, and the item is unlocked only
                        // inside the reward callback.
                        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                desbloquear(menu);
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On a load failure the item stays locked and the user only sees the
                        // toast.
                        Toast.makeText(activity, R.string.msj_ad_error, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The same selection as the unlocked path; it counts as a use, so the lock comes back later.
     */
    private static void desbloquear(MenuDraw menu) {
        // Type 1 selects the skeleton and type 2 stores the block count before loading the backs;
        // any other value unlocks nothing but still sets is_block_for_animation below.
        if (menu.tipoAnimacionCarrucel == 1) {
            EsqueletoManager.selectedEsqueleto(menu);
        } else if (menu.tipoAnimacionCarrucel == 2) {
            BlockItemService.saveCountBlock(menu.esqueleto_selected_id, menu.context);
            AnimationEventServiceAuxiliar.getBacks(menu);
        }
        // As touchItemCarrucel does after a selection, while the carousel slides out.
        menu.is_block_for_animation = true;
    }
}
