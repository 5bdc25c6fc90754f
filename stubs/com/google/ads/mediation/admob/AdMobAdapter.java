// Stand-in for the AdMob mediation adapter class (play-services-ads 20.x): only used as the key of
// AdRequest.Builder.addNetworkExtrasBundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
