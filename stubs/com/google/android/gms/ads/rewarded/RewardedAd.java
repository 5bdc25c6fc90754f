// Stand-in for Google Mobile Ads' RewardedAd (play-services-ads 20.x API shape): loads at once;
// show() opens a plain "Ad" dialog and grants the reward when the dialog is closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

    private final String adUnitId;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Calls loadCallback.onAdLoaded before returning. */
    public static void load(@NonNull Context context, @NonNull String adUnitId,
                            @NonNull AdRequest adRequest, @NonNull RewardedAdLoadCallback loadCallback) {
        loadCallback.onAdLoaded(new RewardedAd(adUnitId));
    }

    /**
     * Shows a dialog with the text "Ad" and a Close button; closing it (button or back) counts
     * as watching the ad: the listener gets one reward of type "reward", amount 1.
     */
    public void show(@NonNull Activity activity, @NonNull OnUserEarnedRewardListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("Ad")
                .setPositiveButton("Close", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onUserEarnedReward(new RewardItem() {
                    @Override
                    public String getType() {
                        return "reward";
                    }

                    @Override
                    public int getAmount() {
                        return 1;
                    }
                });
            }
        });
        dialog.show();
    }
}
