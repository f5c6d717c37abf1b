// Stand-in for Google Mobile Ads' InterstitialAd: loadAd marks it loaded, show uses the load up; nothing is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    /**
     * Loaded at once here; the SDK's isLoaded turns true only after an ad arrives.
     */
    public void loadAd(AdRequest request) { loaded = true; }

    public boolean isLoaded() { return loaded; }

    public void show() { loaded = false; }
}
