// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads 20.x API shape): why an ad did not
// load (the stand-in ads always load).
package com.google.android.gms.ads;

public final class LoadAdError {

    private final String message;

    LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
