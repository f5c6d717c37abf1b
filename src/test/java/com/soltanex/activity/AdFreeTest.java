/*
 * Drives the home screen's Ad Free flows while holding back the app's config task, so each test
 * chooses whether a purchase or a restore lands before or after the config. holdConfig reroutes
 * AsyncTask work into configTask, and configArrives later runs it and idles the main looper so the
 * posted results reach the screen. Each check reads two things: the grid adapter's tile count and
 * whether the banner container holds an AdView. The MiddlewareInterface flags are static and
 * outlive each test, so restore puts them back.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import com.google.android.gms.ads.AdView;
import com.soltanex.frenchbible.R;
import com.soltanex.iab.DataWrappers;
import com.soltanex.iab.IapConnector;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.tools.Host;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Banner, Ad Free purchase (billing stand-in answers unpaid; the test reports purchases) and interstitial counters. */
@RunWith(RobolectricTestRunner.class)
public class AdFreeTest {
    /**
     * Filled by the AsyncTask executor override and drained only by configArrives; JUnit makes a
     * new instance per test, so each test starts with an empty list.
     */
    private final List<Runnable> configTask = new ArrayList<>();

    @Before
    public void holdConfig() {
        ShadowPausedAsyncTask.overrideExecutor(configTask::add); // the config answer comes when configArrives() runs it
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null); // offline: the built-in config
        // Static and shared with other test classes, so it is set again before every app start.
        MiddlewareInterface.quizEnable = "0";
    }

    @After
    public void restore() {
        // A reported purchase sets this static, and without the reset the next test would start
        // out paid.
        MiddlewareInterface.bAdFree = false;
        MiddlewareInterface.interstitialAdEnable = "0";
    }

    @Test
    public void startShowsBannerAndAdFreeTileAndAboutAskBillingButStayUnpaid() throws Exception {
        HomePageActivity home = start();
        configArrives();
        assertTrue(bannerShown(home));
        int tiles = tiles(home);
        List<String> asked = new ArrayList<>();
        // Records each product asked for before the normal purchase call, so the test can count
        // the billing requests.
        home.iapConnector = new IapConnector(home, null, null, null, "", false) {
            @Override
            public void purchase(Activity activity, String sku) {
                asked.add(sku);
                super.purchase(activity, sku);
            }
        };
        // In the unpaid grid the Ad Free tile is the last one, at index count minus one.
        click(home, tiles - 1); // Ad Free tile
        aboutReturns(home, Activity.RESULT_OK); // About's Ad Free button
        // Two requests for the same product: one from the tile, one from About's RESULT_OK answer
        // to request 5.
        assertEquals(Arrays.asList("pro_001", "pro_001"), asked);
        assertFalse(MiddlewareInterface.bAdFree || prefs(home).getBoolean("adfree", false));
        // The unpaid grid keeps its size after both requests.
        assertEquals(tiles, tiles(home));
        assertTrue(bannerShown(home));
    }

    @Test
    public void purchaseAfterConfigGivesPaidGridWithoutBannerAndSurvivesRestart() throws Exception {
        HomePageActivity home = start();
        configArrives();
        DataWrappers.PurchaseInfo info = new DataWrappers.PurchaseInfo("pro_001", "token1");
        // Calls the connector's purchase path directly, as if billing had answered with this
        // product and token.
        home.iapConnector.reportPurchase(info);
        assertTrue(info.isAcknowledged());
        // The config has already arrived, so the paid grid is the variant with the quiz at the
        // bottom.
        assertEquals(HomePageActivity.MENU_ID_PAID_QUIZ_BOTTOM.length, tiles(home));
        assertFalse(bannerShown(home));

        MiddlewareInterface.bAdFree = false; // a new process: only the saved purchase is left
        home = start();
        aboutReturns(home, Activity.RESULT_CANCELED); // request 5 answered before the config
        // The grid is already paid from the saved purchase alone, before any config, and a
        // cancelled About result does not undo it.
        assertEquals(HomePageActivity.MENU_ID_PAID_QUIZ_BOTTOM.length, tiles(home));
        configArrives();
        assertFalse(bannerShown(home));
        assertEquals("token1", prefs(home).getString(MiddlewareInterface.KEY_PURCHASE_TOKEN, ""));
    }

    @Test
    public void restoreBeforeConfigGivesPaidGridWithoutBanner() throws Exception {
        HomePageActivity home = start();
        home.iapConnector.reportRestore(new DataWrappers.PurchaseInfo("pro_001", "token2"));
        // Before the config arrives the restore gives the plain paid grid, and it saves the
        // "adfree" preference at once.
        assertEquals(HomePageActivity.MENU_ID_PAID.length, tiles(home));
        assertTrue(prefs(home).getBoolean("adfree", false));
        configArrives();
        // Once the config is in, the grid becomes the quiz-at-bottom paid variant.
        assertEquals(HomePageActivity.MENU_ID_PAID_QUIZ_BOTTOM.length, tiles(home));
        assertFalse(bannerShown(home));
    }

    @Test
    public void interstitialCountersCountUpToTheDaysCountAndResetOnANewDay() throws Exception {
        MiddlewareInterface.interstitialAdEnable = "1"; // as the config sets them
        MiddlewareInterface.interstitialAdPresentCount = "1";
        HomePageActivity home = start();
        MiddlewareInterface.SharedPreferenceUtility counters = MiddlewareInterface.SharedPreferenceUtility.getInstance(home);
        click(home, 16); // About us loads the interstitial under "AboutAd"
        click(home, 16);
        // The count is 1 after two loads: it stops at the day's count of 1.
        assertEquals(1, counters.getInt("AboutAd"));
        MiddlewareInterface.interstitialAdPresentCount = "0"; // loads under " ", which counts nothing
        click(home, 16);
        assertEquals(1, counters.getInt("AboutAd"));
        // No entry named with a single space is written to the default preferences either.
        assertFalse(prefs(home).contains(" "));
        start();
        // Starting again on the same day keeps the counter.
        assertEquals(1, counters.getInt("AboutAd"));
        // An old date makes the next start treat today as a new day and zero the counters.
        counters.putString("InterstitialDate", "01-Jan-2000");
        start();
        assertEquals(0, counters.getInt("AboutAd"));
    }

    private static HomePageActivity start() throws Exception {
        return (HomePageActivity) Host.startApp();
    }

    private void configArrives() {
        // Iterates over a copy, so a task that queues more work while running cannot trigger a
        // ConcurrentModificationException on configTask.
        for (Runnable task : new ArrayList<>(configTask)) task.run();
        configTask.clear();
        // The tasks post their results to the main thread, and those results only run once the
        // looper idles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs(Activity a) {
        return PreferenceManager.getDefaultSharedPreferences(a);
    }

    private static int tiles(Activity a) {
        return ((GridView) a.findViewById(R.id.gridView1)).getAdapter().getCount();
    }

    private static boolean bannerShown(Activity a) {
        ViewGroup ad = a.findViewById(R.id.linear_ad);
        // Counts as shown only when the container is visible and its first child is an AdView.
        return ad.getVisibility() == View.VISIBLE && ad.getChildCount() > 0 && ad.getChildAt(0) instanceof AdView;
    }

    private static void click(Activity a, int position) {
        ((GridView) a.findViewById(R.id.gridView1)).performItemClick(null, position, 0);
    }

    /** The About us tile, then About's answer to request 5 as Android hands it back. */
    private static void aboutReturns(Activity a, int resultCode) {
        click(a, 16);
        ShadowActivity.IntentForResult about = shadowOf(a).getNextStartedActivityForResult();
        // About is opened for result with request code 5; receiveResult then hands the chosen code
        // to the home screen's onActivityResult.
        assertEquals(5, about.requestCode);
        shadowOf(a).receiveResult(about.intent, resultCode, null);
    }
}
