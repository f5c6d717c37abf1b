// Stand-in for Google Mobile Ads' MobileAds: initialize only remembers the application id.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static String applicationId;

    public static void initialize(Context context, String applicationId) { MobileAds.applicationId = applicationId; }
}
