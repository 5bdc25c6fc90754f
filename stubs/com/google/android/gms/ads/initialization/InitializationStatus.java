// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads 20.x API shape): only
// passed to OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
