// Stand-in for Google Mobile Ads' AdView: a banner view that shows a plain grey "Ad" placeholder on loadAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;

    public AdView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    /**
     * Needs no ad size or unit id here; the SDK's loadAd throws IllegalStateException without
     * them.
     */
    public void loadAd(AdRequest request) { showPlaceholder(this); }

    static void showPlaceholder(FrameLayout view) {
        TextView tv = new TextView(view.getContext());
        tv.setText("Ad");
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.LTGRAY);
        view.removeAllViews();
        view.addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
