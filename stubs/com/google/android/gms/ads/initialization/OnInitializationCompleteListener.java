// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (play-services-ads 20.x API
// shape).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
