// Stand-in for Google Mobile Ads' AdView (play-services-ads 20.x API shape): a plain banner view
// that shows the text "Ad" once an ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Inflated from layouts through (Context, AttributeSet); it reads no custom attributes (no
 * ads:adSize / ads:adUnitId).
 */
public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** The ad "loads" at once. */
    public void loadAd(AdRequest adRequest) {
        setText("Ad");
    }

    public void destroy() {
        setText("");
    }
}
