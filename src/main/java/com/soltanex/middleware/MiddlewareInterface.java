/*
 * Keeps app-wide state in static fields: server config flags and ad ids, server endpoints,
 * typefaces, reading color and ad-free status. fontstylecheck must run before any endpoint is
 * read, because it builds them from the server_url resource; it also loads the saved style and
 * purchase. The banner helpers and the interstitial loader all check bAdFree first, and when it is
 * set they only hide the layout or return. Speech settings and the interstitial counter go through
 * the default SharedPreferences.
 */
package com.soltanex.middleware;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.soltanex.frenchbible.R;

/**
 * App-wide settings: the server config (filled by HomePageActivity), the server URLs, fonts,
 * reading style, speech settings and the ad helpers. Config flags start "off" until the config arrives.
 */
public class MiddlewareInterface {

    private static MiddlewareInterface instance;

    public static String quizEnable = "0", quizPlacement = "", quizURL = "";
    public static String serviceProvider = "1", bannerType = "1", rowCount = "0", listAdEnable = "0", listAdType = "0";
    public static String interstitialAdEnable = "0", interstitialAdPresentCount = "0", adInterval = "1";
    public static String nativeBigadenable = "0", nativeSmalladenable = "0", applicationId = "";
    public static String appVersion, appVersionInfo, strForumUrl, strNewsurl;
    public static String googleBannerAd = "", googleInterstitialAd = "", googleNativeSmallAd, googleNativeBigAd, googleAdaptiveAd;
    public static String fbBannerAd = "", fbInterstitialAd = "", fbNativeSmallAd, fbNativeBigAd, fbAdaptiveAd;
    // Server endpoints, built from R.string.server_url by fontstylecheck
    public static String strAdsenseuserapi, usersignout, userbackupdata, restorebackupdata, strRegisterUrl;
    public static final String responseUserid = "userid";
    public static final String KEY_PURCHASE_TOKEN = "purchase_token";
    /** 0 light, 1 dark, anything else the default page style. */
    public static int Font_color = 2;
    public static int lIntlanguage = 0;
    /**
     * Both start false; fontstylecheck sets bAdFree from the saved purchase, and showBanner and
     * loadGoogleInterstitialAd read it.
     */
    public static boolean bAdFree, restoreClick;
    public static Typeface tf, tf_MyriadPro;
    public static InterstitialAd googleInterstitialAdView;

    /**
     * The instance is made on the first call and reused after that; the null check is not
     * synchronized.
     */
    public static MiddlewareInterface GetInstance() {
        if (instance == null) {
            instance = new MiddlewareInterface();
        }
        return instance;
    }

    /** Applies the saved "fontstyle" (lightfont, darkfont, defaultfont) and the saved purchase, and sets the server URLs. */
    public void fontstylecheck(Context context) {
        // Endpoints are plain string concatenations, so the resource value must carry any trailing
        // separator itself.
        String server = context.getString(R.string.server_url);
        strAdsenseuserapi = server + "config";
        usersignout = server + "signout";
        userbackupdata = server + "backup";
        restorebackupdata = server + "restore";
        strRegisterUrl = server + "register";
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String style = prefs.getString("fontstyle", "defaultfont");
        // A saved "darkfont" gives 1, and any unknown or missing value gives 2.
        Font_color = style.equals("lightfont") ? 0 : style.equals("darkfont") ? 1 : 2;
        // This can only turn bAdFree on; a false or missing pref leaves whatever value the field
        // already has.
        if (prefs.getBoolean("adfree", false)) {
            bAdFree = true;
        }
    }

    public void loadresource(Context context) {
        // Both fonts are platform typefaces, so nothing is read from assets here.
        tf = Typeface.DEFAULT;
        tf_MyriadPro = Typeface.SANS_SERIF;
    }

    public static boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null active network, as in airplane mode, counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean isTablet(Context context) {
        // Compares the size bits of screenLayout, so large and xlarge screens both count as
        // tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** True when this app's process is not in the foreground. */
    public static boolean isBackgroundRunning(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills info with this process's importance, so any importance other than
        // foreground, such as visible or cached, returns true.
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /**
     * Builds share text from the app name followed by a store link for this package name.
     */
    public static String ShareString(Context context) {
        return context.getString(R.string.app_name) + " : https://play.google.com/store/apps/details?id="
                + context.getPackageName();
    }

    // Rate and pitch are saved scaled by 100 (100 = normal)
    public long getSpeechRate(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("speechrate", 100);
    }

    public void setSpeechRate(Context context, double rate) {
        // Math.round keeps the nearest hundredth: a rate of 1.25 saves 125, and 0.333 saves 33.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("speechrate", Math.round(rate * 100)).apply();
    }

    public long getPitch(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("pitch", 100);
    }

    public void setPitch(Context context, double pitch) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("pitch", Math.round(pitch * 100)).apply();
    }

    public static void showGoogleAd(Context context, ViewGroup layout, String adUnitId, String bannerType) {
        showBanner(context, layout, adUnitId, 50);
    }

    public static void showFbAd(Context context, ViewGroup layout, String placementId, String bannerType) {
        showBanner(context, layout, placementId, 50);
    }

    public static void setGoogleBannerBigAd(Context context, ViewGroup layout, String adUnitId) {
        // The big variants ask for a 250dp-high slot instead of 50dp.
        showBanner(context, layout, adUnitId, 250);
    }

    public static void setFbBannerBigAd(Context context, ViewGroup layout) {
        showBanner(context, layout, fbBannerAd, 250);
    }

    private static void showBanner(Context context, ViewGroup layout, String adUnitId, int heightDp) {
        // With the purchase, the container is hidden and no ad view is created.
        if (bAdFree) {
            layout.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(context);
        adView.setAdUnitId(adUnitId);
        // Clearing first means repeated calls replace the previous banner instead of stacking ad
        // views in the layout.
        layout.removeAllViews();
        // Height converts dp to pixels: 50dp at density 2.0 gives 100px, and the cast truncates,
        // so 250dp at 1.33 gives 332.
        layout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (heightDp * context.getResources().getDisplayMetrics().density)));
        adView.loadAd(new AdRequest.Builder().build());
        layout.setVisibility(View.VISIBLE);
    }

    /** Loads the interstitial and counts it under key (a blank key counts nothing). */
    public void loadGoogleInterstitialAd(Context context, String adUnitId, String key) {
        if (bAdFree) {
            return;
        }
        // Each call creates a new InterstitialAd and overwrites the static field, so only the
        // latest load is kept for showing.
        googleInterstitialAdView = new InterstitialAd(context);
        googleInterstitialAdView.setAdUnitId(adUnitId);
        googleInterstitialAdView.loadAd(new AdRequest.Builder().build());
        // key must not be null. A blank key such as "  " skips counting; otherwise the stored
        // count goes up by one, for example from 3 to 4, whether or not the ad later loads.
        if (key.trim().length() > 0) {
            SharedPreferenceUtility prefs = SharedPreferenceUtility.getInstance(context);
            prefs.putInt(key, prefs.getInt(key) + 1);
        }
    }

    public void setFbInterstitialAd(Context context, String placementId, String key) {
        loadGoogleInterstitialAd(context, placementId, key);
    }

    /** Small values kept in the app's default SharedPreferences. */
    public static class SharedPreferenceUtility {
        private final SharedPreferences prefs;

        private SharedPreferenceUtility(Context context) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        public static SharedPreferenceUtility getInstance(Context context) {
            // Returns a new wrapper each time, but all wrappers use the same preference file, so a
            // value written through one is seen by the others.
            return new SharedPreferenceUtility(context);
        }

        public int getInt(String key) { return prefs.getInt(key, 0); }

        public String getString(String key) { return prefs.getString(key, ""); }

        /**
         * apply writes asynchronously: readers see the value at once, but it may reach disk later.
         */
        public void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }

        public void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }

        public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    }
}
