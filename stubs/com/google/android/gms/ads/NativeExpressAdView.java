// Stand-in for Google Mobile Ads' NativeExpressAdView: shows a plain grey "Ad" placeholder on loadAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {
    public NativeExpressAdView(Context context) { super(context); }

    /**
     * Needs no ad size or unit id here, unlike the SDK's loadAd.
     */
    public void loadAd(AdRequest request) { AdView.showPlaceholder(this); }
}
