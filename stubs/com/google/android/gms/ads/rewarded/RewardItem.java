// Stand-in for Google Mobile Ads' RewardItem (play-services-ads 20.x API shape): type and amount
// of a reward.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
