// Stand-in for InMobi 4's IMBanner: loadBanner shows a plain grey "Ad" placeholder and reports success to its listener.
package com.inmobi.monetization;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class IMBanner extends FrameLayout {
    private IMBannerListener listener;

    public IMBanner(Context context) { super(context); }

    public IMBanner(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setIMBannerListener(IMBannerListener listener) { this.listener = listener; }

    public void loadBanner() {
        TextView tv = new TextView(getContext());
        tv.setText("Ad");
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.LTGRAY);
        removeAllViews();
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (listener != null) listener.onBannerRequestSucceeded(this);
    }
}
