// Stand-in for InMobi 4's IMBanner: the banner view type the activities declare; nothing loads it.
package com.inmobi.monetization;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * No loadBanner or listener setter here, unlike InMobi's IMBanner.
 */
public class IMBanner extends FrameLayout {
    public IMBanner(Context context) { super(context); }
}
