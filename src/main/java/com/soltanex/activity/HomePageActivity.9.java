package com.soltanex.activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HomePageActivity extends AppCompatActivity {

    /**
     * Shared middleware instance, used here only to load the interstitial.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

    LinearLayout linearad;

    /**
     * PACKAGE_NAME, versions and device_id are sent as request fields and must be set before the
     * task executes.
     */
    public String PACKAGE_NAME;
    String versions;
    String device_id;
    private SharedPreferences.Editor editor;

    /**
     * Loads the ad and feature configuration off the main thread. It comes from three sources in
     * order of preference: a fresh server response, the last response cached in the default
     * SharedPreferences under "adresponse", or built-in defaults. It then posts the banner,
     * interstitial and grid setup to the UI thread.
     */
    private class GetAdnewsforumValues extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            String adResponse;
            try {
                String model;
                String version;

                // Connectivity only chooses between requesting fresh config and reading the cache;
                // it does not affect the UI step below.
                if (MiddlewareInterface.isOnline(getApplicationContext())) {
                    model = Build.MODEL;
                    version = Build.VERSION.RELEASE;

                    Map<String, String> comment = new HashMap<String, String>();

                    comment.put("bundleid", PACKAGE_NAME);
                    comment.put("version", versions);
                    comment.put("deviceos", "Android");
                    comment.put("deviceid", device_id);
                    // Model and OS release are joined with a tilde, for example "ModelX" and "13"
                    // give "ModelX~13".
                    comment.put("devicemodel", model + "~" + version);
                    comment.put("onapp", "live");

                    try {
                        // An IOException is turned into an empty string, so a failed request takes
                        // the same cache fallback as an empty reply.
                        adResponse = post(MiddlewareInterface.strAdsenseuserapi, comment);
                    } catch (IOException e) {
                        e.printStackTrace();
                        adResponse = "";
                    }

                    Log.d("strAdresponse", adResponse);
                    // A non-empty response is written to the cache before it is parsed. If any
                    // required key is missing, a JSONException reaches the outer catch, so the
                    // runOnUiThread block below is never posted and neither the banner nor
                    // showgrid() runs.
                    if (!adResponse.equalsIgnoreCase("")) {

                        SharedPreferences.Editor editor;
                        editor = PreferenceManager.getDefaultSharedPreferences(HomePageActivity.this).edit();
                        editor.putString("adresponse", adResponse);
                        // commit() writes synchronously, which is acceptable on this worker thread
                        // and makes the value readable on the next line.
                        editor.commit();

                        // Reads back the value just stored, with that same value as the default,
                        // so adResponse is unchanged by this line.
                        adResponse = PreferenceManager.getDefaultSharedPreferences(HomePageActivity.this).getString("adresponse", adResponse);
                        JSONObject jObj = new JSONObject(adResponse);

                        // getString throws if a key is absent, so every key read this way is
                        // required in the response. Values are kept as strings and later compared
                        // as "0" and "1".
                        String adversion = jObj.getString("version");
                        String info = jObj.getString("info");
                        String forumurl = jObj.getString("forumurl");
                        String newsurl = jObj.getString("newsurl");
                        String appid = jObj.getString("app_id");
                        String serviceprovider = jObj.getString("service_provider");
                        String nativebigad = jObj.getString("nativebigadenable");
                        String nativesmalladenable = jObj.getString("nativesmalladenable");
                        String adinterval = jObj.getString("adinterval");
                        String interstitialAdEnable = jObj.getString("interstitial_ad");
                        String interstitialAdPresentCount = jObj.getString("interstitial_ad_once_aday");
                        String bannerType = jObj.getString("bannertype");
                        String listAdEnable = jObj.getString("list_ad");

                        String strRowCount = jObj.getString("rowcount");
                        String strListbannerType = jObj.getString("list_bannertype");

                        String quizEnable = jObj.getString("quiz_enable");
                        String quizPosition = jObj.getString("quiz_position");
                        String quizURL = jObj.getString("quiz_url");

                        // The quiz fields are assigned before googleadmob and facebookad are read.
                        // A response lacking either object still updates the quiz values, while
                        // every field assigned from line 128 on keeps its earlier value.
                        MiddlewareInterface.quizPlacement = quizPosition;
                        MiddlewareInterface.quizEnable = quizEnable;
                        MiddlewareInterface.quizURL = quizURL;

                        // googleadmob and facebookad are required nested objects; getJSONObject
                        // throws if either is missing.
                        JSONObject googleAdmob = jObj.getJSONObject("googleadmob");

                        //google
                        String googleBannerAd = googleAdmob.getString("banner_ad");
                        String googleInterstitialAd = googleAdmob.getString("interstitial_ad");

                        String googleAdaptiveAd = googleAdmob.getString("adaptive_banner");
                        // The native ad units are optional keys and stay "" when absent, unlike
                        // banner, interstitial and adaptive banner, which are required.
                        String googleNativeAdSmall = "";
                        String googleNativeAdBig = "";
                        if (googleAdmob.has("native_ad_small")) {
                            googleNativeAdSmall = googleAdmob.getString("native_ad_small");
                        }
                        if (googleAdmob.has("native_ad_big")) {
                            googleNativeAdBig = googleAdmob.getString("native_ad_big");
                        }
                        JSONObject facebookad = jObj.getJSONObject("facebookad");
                        //facebook
                        String fbBannerAd = facebookad.getString("banner_ad");
                        String fbInterstitialAd = facebookad.getString("interstitial_ad");

                        String fbAdaptiveAd = facebookad.getString("adaptive_banner");
                        String fbNativeAdSmall = "";
                        String fbNativeAdBig = "";
                        if (facebookad.has("native_ad_small")) {
                            fbNativeAdSmall = facebookad.getString("native_ad_small");
                        }
                        if (facebookad.has("native_ad_big")) {
                            fbNativeAdBig = facebookad.getString("native_ad_big");
                        }

                        // These static fields are shared across the app. They are only written
                        // after every required key above has parsed, so a partial response never
                        // leaves them half updated.
                        MiddlewareInterface.appVersion = adversion;
                        MiddlewareInterface.appVersionInfo = info;
                        MiddlewareInterface.strForumUrl = forumurl;
                        MiddlewareInterface.applicationId = appid;
                        MiddlewareInterface.strNewsurl = newsurl;
                        MiddlewareInterface.serviceProvider = serviceprovider;
                        MiddlewareInterface.nativeBigadenable = nativebigad;
                        MiddlewareInterface.nativeSmalladenable = nativesmalladenable;
                        MiddlewareInterface.adInterval = adinterval;
                        MiddlewareInterface.interstitialAdEnable = interstitialAdEnable;
                        MiddlewareInterface.interstitialAdPresentCount = interstitialAdPresentCount;
                        MiddlewareInterface.bannerType = bannerType;
                        MiddlewareInterface.listAdEnable = listAdEnable;
                        MiddlewareInterface.listAdType = strListbannerType;
                        MiddlewareInterface.rowCount = strRowCount;

                        //google
                        MiddlewareInterface.googleBannerAd = googleBannerAd;
                        MiddlewareInterface.googleInterstitialAd = googleInterstitialAd;
                        MiddlewareInterface.googleNativeSmallAd = googleNativeAdSmall;
                        MiddlewareInterface.googleNativeBigAd = googleNativeAdBig;
                        MiddlewareInterface.googleAdaptiveAd = googleAdaptiveAd;

                        //Facebook

                        MiddlewareInterface.fbBannerAd = fbBannerAd;
                        MiddlewareInterface.fbInterstitialAd = fbInterstitialAd;
                        MiddlewareInterface.fbNativeSmallAd = fbNativeAdSmall;
                        MiddlewareInterface.fbNativeBigAd = fbNativeAdBig;
                        MiddlewareInterface.fbAdaptiveAd = fbAdaptiveAd;
                    } else {

                        // Reached when online but the request failed or returned nothing.
                        // adResponse is "" here, so the getString default only matters when no
                        // cache exists, and then the defaults below are used.
                        adResponse = PreferenceManager.getDefaultSharedPreferences(HomePageActivity.this).getString("adresponse", adResponse);
                        if (!adResponse.equalsIgnoreCase("")) {
                            JSONObject jObj = new JSONObject(adResponse);
                            String adversion = jObj.getString("version");
                            String info = jObj.getString("info");
                            String forumurl = jObj.getString("forumurl");
                            String newsurl = jObj.getString("newsurl");
                            String appid = jObj.getString("app_id");
                            String serviceprovider = jObj.getString("service_provider");
                            String nativebigad = jObj.getString("nativebigadenable");
                            String nativesmalladenable = jObj.getString("nativesmalladenable");
                            String adinterval = jObj.getString("adinterval");
                            String interstitialAdEnable = jObj.getString("interstitial_ad");
                            String interstitialAdPresentCount = jObj.getString("interstitial_ad_once_aday");
                            String bannerType = jObj.getString("bannertype");
                            String listAdEnable = jObj.getString("list_ad");

                            String strListbannerType = jObj.getString("list_bannertype");
                            String strRowCount = jObj.getString("rowcount");
                            String quizEnable = jObj.getString("quiz_enable");
                            String quizPosition = jObj.getString("quiz_position");
                            String quizURL = jObj.getString("quiz_url");

                            MiddlewareInterface.quizPlacement = quizPosition;
                            MiddlewareInterface.quizEnable = quizEnable;
                            MiddlewareInterface.quizURL = quizURL;
                            JSONObject googleAdmob = jObj.getJSONObject("googleadmob");
                            //google
                            String googleBannerAd = googleAdmob.getString("banner_ad");
                            String googleInterstitialAd = googleAdmob.getString("interstitial_ad");
                            String googleNativeAdSmall = "";
                            if (googleAdmob.has("native_ad_small")) {
                                googleNativeAdSmall = googleAdmob.getString("native_ad_small");
                            }
                            String googleNativeAdBig = "";
                            if (googleAdmob.has("native_ad_big")) {
                                googleNativeAdBig = googleAdmob.getString("native_ad_big");
                            }
                            String googleAdaptiveAd = googleAdmob.getString("adaptive_banner");
                            JSONObject facebookad = jObj.getJSONObject("facebookad");
                            //facebook
                            String fbBannerAd = facebookad.getString("banner_ad");
                            String fbInterstitialAd = facebookad.getString("interstitial_ad");
                            String fbNativeAdSmall = "";
                            if (facebookad.has("native_ad_small")) {
                                fbNativeAdSmall = facebookad.getString("native_ad_small");
                            }
                            String fbNativeAdBig = "";
                            if (facebookad.has("native_ad_big")) {
                                fbNativeAdBig = facebookad.getString("native_ad_big");
                            }
                            String fbAdaptiveAd = facebookad.getString("adaptive_banner");

                            MiddlewareInterface.appVersion = adversion;
                            MiddlewareInterface.appVersionInfo = info;
                            MiddlewareInterface.strForumUrl = forumurl;
                            MiddlewareInterface.applicationId = appid;
                            MiddlewareInterface.strNewsurl = newsurl;
                            MiddlewareInterface.serviceProvider = serviceprovider;
                            MiddlewareInterface.nativeBigadenable = nativebigad;
                            MiddlewareInterface.nativeSmalladenable = nativesmalladenable;
                            MiddlewareInterface.adInterval = adinterval;
                            MiddlewareInterface.interstitialAdEnable = interstitialAdEnable;
                            MiddlewareInterface.interstitialAdPresentCount = interstitialAdPresentCount;
                            MiddlewareInterface.bannerType = bannerType;
                            MiddlewareInterface.listAdEnable = listAdEnable;
                            MiddlewareInterface.listAdType = strListbannerType;
                            MiddlewareInterface.rowCount = strRowCount;

                            //google
                            MiddlewareInterface.googleBannerAd = googleBannerAd;
                            MiddlewareInterface.googleInterstitialAd = googleInterstitialAd;
                            MiddlewareInterface.googleNativeSmallAd = googleNativeAdSmall;
                            MiddlewareInterface.googleNativeBigAd = googleNativeAdBig;
                            MiddlewareInterface.googleAdaptiveAd = googleAdaptiveAd;
                            //Facebook
                            MiddlewareInterface.fbBannerAd = fbBannerAd;
                            MiddlewareInterface.fbInterstitialAd = fbInterstitialAd;
                            MiddlewareInterface.fbNativeSmallAd = fbNativeAdSmall;
                            MiddlewareInterface.fbNativeBigAd = fbNativeAdBig;
                            MiddlewareInterface.fbAdaptiveAd = fbAdaptiveAd;
                        } else {

                            // Built-in defaults used when neither the server nor the cache
                            // supplied a response. serviceProvider "1" routes the banner to
                            // Google, and every ad toggle is "0".
                            MiddlewareInterface.strForumUrl = "https://forum.example/simplemachinesforum/index.php?board=8.0";
                            MiddlewareInterface.strNewsurl = "";
                            MiddlewareInterface.serviceProvider = "1";
                            MiddlewareInterface.applicationId = "YOUR_ADMOB_APP_ID";
                            MiddlewareInterface.nativeBigadenable = "0";
                            MiddlewareInterface.nativeSmalladenable = "0";
                            MiddlewareInterface.adInterval = "1";
                            MiddlewareInterface.interstitialAdEnable = "0";
                            MiddlewareInterface.interstitialAdPresentCount = "0";
                            MiddlewareInterface.bannerType = "1";
                            MiddlewareInterface.listAdEnable = "0";
                            MiddlewareInterface.listAdType = "0";
                            MiddlewareInterface.rowCount = "0";
                            //google
                            MiddlewareInterface.googleBannerAd = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
                            MiddlewareInterface.googleAdaptiveAd = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
                            MiddlewareInterface.googleInterstitialAd = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
                            MiddlewareInterface.googleNativeSmallAd = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
                            MiddlewareInterface.googleNativeBigAd = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
                            //Facebook
                            MiddlewareInterface.fbBannerAd = "YOUR_FB_BANNER_PLACEMENT_ID";
                            MiddlewareInterface.fbInterstitialAd = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
                            MiddlewareInterface.fbNativeSmallAd = "YOUR_FB_NATIVE_PLACEMENT_ID";
                            MiddlewareInterface.fbNativeBigAd = "YOUR_FB_NATIVE_PLACEMENT_ID";
                            MiddlewareInterface.fbAdaptiveAd = "";

                            //Qureka
                            MiddlewareInterface.quizPlacement = "bottom";
                            MiddlewareInterface.quizEnable = "1";
                            MiddlewareInterface.quizURL = "https://1409.win.qureka.com/";
                        }
                    }
                } else {

                    // Offline: use the cached ad response, or built-in defaults
                    try {
                        // The default is "" so that a missing cache entry selects the built-in
                        // defaults.
                        adResponse = PreferenceManager.getDefaultSharedPreferences(HomePageActivity. this).getString("adresponse", "");
                        if (!adResponse.equalsIgnoreCase("")) {
                            JSONObject jObj = new JSONObject(adResponse);
                            String adversion = jObj.getString("version");
                            String info = jObj.getString("info");
                            String forumurl = jObj.getString("forumurl");
                            String newsurl = jObj.getString("newsurl");
                            String appid = jObj.getString("app_id");
                            String serviceprovider = jObj.getString("service_provider");
                            String nativebigad = jObj.getString("nativebigadenable");
                            String nativesmalladenable = jObj.getString("nativesmalladenable");
                            String adinterval = jObj.getString("adinterval");
                            String interstitialAdEnable = jObj.getString("interstitial_ad");
                            String interstitialAdPresentCount = jObj.getString("interstitial_ad_once_aday");
                            String bannerType = jObj.getString("bannertype");
                            String listAdEnable = jObj.getString("list_ad");
                            String strRowCount = jObj.getString("rowcount");
                            String strQuizEnable = jObj.getString("quiz_enable");
                            String strQuizPosition = jObj.getString("quiz_position");
                            String strQuizURL = jObj.getString("quiz_url");

                            MiddlewareInterface.quizPlacement = strQuizPosition;
                            MiddlewareInterface.quizEnable = strQuizEnable;
                            MiddlewareInterface.quizURL = strQuizURL;
                            JSONObject googleAdmob = jObj.getJSONObject("googleadmob");
                            //google
                            String googleBannerAd = googleAdmob.getString("banner_ad");
                            String googleInterstitialAd = googleAdmob.getString("interstitial_ad");
                            String googleNativeAdSmall = "";
                            if (googleAdmob.has("native_ad_small")) {
                                googleNativeAdSmall = googleAdmob.getString("native_ad_small");
                            }
                            String googleNativeAdBig = "";
                            if (googleAdmob.has("native_ad_big")) {
                                googleNativeAdBig = googleAdmob.getString("native_ad_big");
                            }
                            String googleAdaptiveAd = googleAdmob.getString("adaptive_banner");

                            JSONObject facebookad = jObj.getJSONObject("facebookad");
                            //facebook
                            String fbBannerAd = facebookad.getString("banner_ad");
                            String fbInterstitialAd = facebookad.getString("interstitial_ad");
                            String fbNativeAdSmall = "";
                            if (facebookad.has("native_ad_small")) {
                                fbNativeAdSmall = facebookad.getString("native_ad_small");
                            }
                            String fbNativeAdBig = "";
                            if (facebookad.has("native_ad_big")) {
                                fbNativeAdBig = facebookad.getString("native_ad_big");
                            }
                            String fbAdaptiveAd = facebookad.getString("adaptive_banner");

                            MiddlewareInterface.appVersion = adversion;
                            MiddlewareInterface.appVersionInfo = info;
                            MiddlewareInterface.strForumUrl = forumurl;
                            MiddlewareInterface.applicationId = appid;
                            MiddlewareInterface.strNewsurl = newsurl;
                            MiddlewareInterface.serviceProvider = serviceprovider;
                            MiddlewareInterface.nativeBigadenable = nativebigad;
                            MiddlewareInterface.nativeSmalladenable = nativesmalladenable;
                            MiddlewareInterface.adInterval = adinterval;
                            MiddlewareInterface.interstitialAdEnable = interstitialAdEnable;
                            MiddlewareInterface.interstitialAdPresentCount = interstitialAdPresentCount;
                            MiddlewareInterface.bannerType = bannerType;
                            MiddlewareInterface.listAdEnable = listAdEnable;
                            MiddlewareInterface.rowCount = strRowCount;

                            //google
                            MiddlewareInterface.googleBannerAd = googleBannerAd;
                            MiddlewareInterface.googleInterstitialAd = googleInterstitialAd;
                            MiddlewareInterface.googleNativeSmallAd = googleNativeAdSmall;
                            MiddlewareInterface.googleNativeBigAd = googleNativeAdBig;
                            MiddlewareInterface.googleAdaptiveAd = googleAdaptiveAd;
                            //Facebook
                            MiddlewareInterface.fbBannerAd = fbBannerAd;
                            MiddlewareInterface.fbInterstitialAd = fbInterstitialAd;
                            MiddlewareInterface.fbNativeSmallAd = fbNativeAdSmall;
                            MiddlewareInterface.fbNativeBigAd = fbNativeAdBig;
                            MiddlewareInterface.fbAdaptiveAd = fbAdaptiveAd;
                        } else {

                            // Same defaults as the online branch, used when offline with no cached
                            // response.
                            MiddlewareInterface.strForumUrl = "https://forum.example/simplemachinesforum/index.php?board=8.0";
                            MiddlewareInterface.strNewsurl = "";
                            MiddlewareInterface.serviceProvider = "1";
                            MiddlewareInterface.nativeBigadenable = "0";
                            MiddlewareInterface.applicationId = "YOUR_ADMOB_APP_ID";
                            MiddlewareInterface.nativeSmalladenable = "0";
                            MiddlewareInterface.adInterval = "1";
                            MiddlewareInterface.interstitialAdEnable = "0";
                            MiddlewareInterface.interstitialAdPresentCount = "0";
                            MiddlewareInterface.bannerType = "1";
                            MiddlewareInterface.listAdEnable = "0";
                            MiddlewareInterface.listAdType = "0";
                            MiddlewareInterface.rowCount = "0";
                            //google
                            MiddlewareInterface.googleBannerAd = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
                            MiddlewareInterface.googleAdaptiveAd = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
                            MiddlewareInterface.googleInterstitialAd = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
                            MiddlewareInterface.googleNativeSmallAd = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
                            MiddlewareInterface.googleNativeBigAd = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
                            //Facebook
                            MiddlewareInterface.fbBannerAd = "YOUR_FB_BANNER_PLACEMENT_ID";
                            MiddlewareInterface.fbInterstitialAd = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
                            MiddlewareInterface.fbNativeSmallAd = "YOUR_FB_NATIVE_PLACEMENT_ID";
                            MiddlewareInterface.fbNativeBigAd = "YOUR_FB_NATIVE_PLACEMENT_ID";
                            MiddlewareInterface.fbAdaptiveAd = "";
                            //Qureka
                            MiddlewareInterface.quizPlacement = "bottom";
                            MiddlewareInterface.quizEnable = "1";
                            MiddlewareInterface.quizURL = "https://1409.win.qureka.com/";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // View lookups and ad loading must run on the main thread, while doInBackground
                // runs on a worker thread. This block is posted only when the code above finishes
                // or the offline catch absorbs the error.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {

                            // linearad is assigned only here, so the banner listener below relies
                            // on this having run first.
                            linearad = (LinearLayout) findViewById(R.id.linear_ad);

                            // Runs after all three config sources, so a disabled list ad forces
                            // rowCount to "0" even when the server or the cache sent another
                            // value.
                            if (MiddlewareInterface.listAdEnable.equalsIgnoreCase("0")) {
                                MiddlewareInterface.rowCount = "0";
                            }

                            // "1" picks the Google banner. Any other value, including an
                            // unexpected one, falls to the Facebook banner.
                            if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                                MiddlewareInterface.showGoogleAd(HomePageActivity.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                            } else {
                                MiddlewareInterface.showFbAd(HomePageActivity.this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                            }

                            // The interstitial is always loaded with the Google unit ID, whatever
                            // serviceProvider selects for the banner.
                            AMI.loadGoogleInterstitialAd(HomePageActivity.this, MiddlewareInterface.googleInterstitialAd, " ");

                            showgrid();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                // Catches anything thrown in the online branch, including JSON errors from a fresh
                // or cached response. In that case no UI work is posted.
                Log.e("HttpManager", "ClientProtocolException thrown" + e);
            }

            // The result is always null and is not used.
            return null;
        }
    }
    /**
     * Banner callbacks that show the ad container only while a banner is loaded or its screen is
     * open, and hide it on failure, interaction, dismissal or leaving the app.
     */
    class AdBannerListener implements IMBannerListener
    {

        @Override
        public void onBannerInteraction(IMBanner stateAdView, Map<String, String> map) {
            // Any interaction hides the container, so a tapped banner does not stay on screen.
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestFailed(IMBanner stateAdView, IMErrorCode errorCode) {
            // A failed request hides the container rather than leaving empty space.
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner stateAdView) {
            // Shown only once a banner has actually loaded.
            linearad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDismissBannerScreen(IMBanner ad) {
            // Hidden again when the banner's full screen is dismissed.
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onLeaveApplication(IMBanner ad) {
            // Hidden when the banner sends the user out of the app.
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onShowBannerScreen(IMBanner ad) {
            // Visible while the banner's full screen is open.
            linearad.setVisibility(View.VISIBLE);
        }



    }

}
