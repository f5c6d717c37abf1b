/*
 * Covers the home screen's own jobs, each reached through a grid tile or a view. home polls up to
 * 250 times, 20 ms apart, until the banner is placed, idles two more seconds, then forces the quiz
 * statics to the built-in values, so the tile positions in the constants hold. tap lets a second
 * of looper time pass before reading the started intent, and tapForResult reads the
 * started-for-result record instead. The setup method marks the first-run prompt answered and
 * clears bAdFree, and resetStatics restores the statics the tests change.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltanex.ReadingPlans.ReadingPlan;
import com.soltanex.ReadingPlans.ReadingPlanDetails1;
import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.quiz.QuizSplashActivity;
import com.soltanex.tools.Host;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Answers;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The home screen's own jobs, each reached through its grid tile or view. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenJobsTest {

    // Tiles with the quiz tile at the bottom (the built-in config)
    private static final int READING_PLAN = 5, QUIZ = 6, FORUM = 9, SETTINGS = 15, ABOUT = 16, CHURCH = 18, WEB_QUIZ = 19;

    /**
     * The same default preferences that the app reads, so tests can set its state before a start.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void answeredFirstRunPrompt() {
        // With the prompt answered it does not cover the screen, and the grid stays enabled for
        // taps.
        prefs.edit().putBoolean("alertshow", true).commit();
        MiddlewareInterface.bAdFree = false;
    }

    @After
    public void resetStatics() {
        MiddlewareInterface.Font_color = 2;
        MiddlewareInterface.interstitialAdEnable = "0";
        MiddlewareInterface.interstitialAdPresentCount = "0";
    }

    /** Starts the app and waits for the config task to post its banner and grid. */
    private HomePageActivity home() throws Exception {
        HomePageActivity home = (HomePageActivity) Host.startApp();
        ViewGroup banner = home.findViewById(R.id.linear_ad);
        for (int i = 0; i < 250 && banner.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Two more seconds let the grid and the other posted work settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the built-in defaults, whatever a server on this machine may have answered
        MiddlewareInterface.quizEnable = "1";
        MiddlewareInterface.quizPlacement = "bottom";
        return home;
    }

    private static Intent tap(Activity home, int tile) {
        ((GridView) home.findViewById(R.id.gridView1)).performItemClick(null, tile, 0);
        // A second of looper time lets delayed work start its activity before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(home).getNextStartedActivity();
    }

    private static IntentForResult tapForResult(Activity home, int tile) {
        ((GridView) home.findViewById(R.id.gridView1)).performItemClick(null, tile, 0);
        return shadowOf(home).getNextStartedActivityForResult();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void sharePopupSendsVerseToChooserAndLinkToFacebook() throws Exception {
        HomePageActivity home = home();
        String reference = text(home, R.id.verseofday_txt_book).trim();
        View popup = home.findViewById(R.id.inflatedshare_mainpage);
        ListView choices = home.findViewById(R.id.popup_sharingtype_list);

        home.findViewById(R.id.verseofday_txt).performLongClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        ListAdapter adapter = choices.getAdapter();
        assertEquals("Share", adapter.getItem(0));
        // The second choice carries a left-hand icon.
        assertNotNull(((TextView) adapter.getView(1, null, choices)).getCompoundDrawables()[0]);
        choices.performItemClick(null, 0, 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent under EXTRA_INTENT.
        String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains(reference) && shared.contains(MiddlewareInterface.ShareString(home)));
        assertEquals(View.GONE, popup.getVisibility());

        // Cleared so a dialog shown by an earlier test is not mistaken for this one.
        ShareDialog.lastShown = null;
        home.findViewById(R.id.verseofday_txt).performLongClick();
        choices.performItemClick(null, 1, 1);
        String link = ShareDialog.lastShown.getContentUrl().toString();
        // The link's search value writes the reference with carets: "Jean 3:16" would become
        // "Jean^3^16", which must be followed by "&".
        assertTrue(link, link.contains("search=" + reference.replaceAll(" (\\d+):(\\d+)$", "^$1^$2") + "&"));
        // Closing the popup enables the grid again.
        assertTrue(((GridView) home.findViewById(R.id.gridView1)).isEnabled());
    }

    @Test
    public void readingPlanChoiceStartsItAndNextTapListsItsDays() throws Exception {
        HomePageActivity home = home();
        Activity plans = Host.start(tap(home, READING_PLAN));
        assertTrue(plans instanceof ReadingPlan);
        // The list position is the index of "Luke" in the plan_types array.
        int luke = Arrays.asList(plans.getResources().getStringArray(R.array.plan_types)).indexOf("Luke");
        ((ListView) plans.findViewById(R.id.plan_list)).performItemClick(null, luke, luke);
        // d/M/yyyy has no leading zeros, matching the stored start date.
        String today = new SimpleDateFormat("d/M/yyyy").format(new Date());
        assertTrue(prefs.getBoolean("planstart", false) && plans.isFinishing());
        assertEquals("Luke", prefs.getString("plantypes", null));
        assertEquals(today, prefs.getString("planstartdate", null));

        // With a plan started, the same tile opens the plan's day list instead.
        Activity days = Host.start(tap(home, READING_PLAN));
        assertTrue(days instanceof ReadingPlanDetails1);
        ListAdapter rows = ((ListView) days.findViewById(R.id.plan_list)).getAdapter();
        assertEquals(10, rows.getCount());
        assertTrue(rows.getItem(0).toString().startsWith(today + "\nLuc 1, Luc 2"));
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            // Drops the date line, keeping only the chapters after the first newline.
            all.append(rows.getItem(i).toString().replaceAll("^.*\n", "")).append(", ");
        }
        // the Luke plan lists its 24 chapters once each, 16 included
        for (int c = 1; c <= 24; c++) {
            // The ", " suffix keeps "Luc 1, " from matching inside "Luc 11, "; split with limit −1
            // keeps trailing pieces, so pieces minus one is the count of occurrences.
            assertEquals("Luc " + c, 1, all.toString().split("Luc " + c + ", ", -1).length - 1);
        }
    }

    @Test
    public void chronologicalAndHistoricalPlansGoOnPastTheFirstWeekInTheirBookOrders() throws Exception {
        HomePageActivity home = home();
        assertEquals("Genèse 50, Job 1, Job 2, Job 3", planDay(home, "Chronological", 16));
        assertEquals("Deutéronome 34, Job 1, Job 2", planDay(home, "Historical", 58));
    }

    /** The chapters that the plan, started today, lists for the day. */
    private String planDay(HomePageActivity home, String plan, int day) throws Exception {
        // Writes the preferences that choosing a plan today would write.
        prefs.edit().putBoolean("planstart", true).putString("plantypes", plan)
                .putString("planstartdate", new SimpleDateFormat("d/M/yyyy").format(new Date())).commit();
        Activity days = Host.start(tap(home, READING_PLAN));
        // Rows are zero-based, so day 16 is row 15.
        return ((ListView) days.findViewById(R.id.plan_list)).getAdapter().getItem(day - 1).toString().replaceAll("^.*\n", "");
    }

    @Test
    public void settingsSavesColourSchemeAsFontstylecheckReadsItAndRebuildsGrid() throws Exception {
        HomePageActivity home = home();
        GridView grid = home.findViewById(R.id.gridView1);
        ListAdapter before = grid.getAdapter();
        IntentForResult started = tapForResult(home, SETTINGS);
        assertEquals(1, started.requestCode);
        Activity settings = Host.start(started.intent);
        // Dark font saves "fontstyle", sets Font_color to 1 and finishes with result code 1.
        settings.findViewById(R.id.darkfont).performClick();
        assertEquals("darkfont", prefs.getString("fontstyle", null));
        assertEquals(1, MiddlewareInterface.Font_color);
        assertEquals(1, shadowOf(settings).getResultCode());
        shadowOf(home).receiveResult(started.intent, 1, null);
        // Delivering result 1 to request 1 rebuilds the grid with a new adapter.
        assertNotSame(before, grid.getAdapter());
        // the next start reads it back
        MiddlewareInterface.Font_color = 2;
        Host.startApp();
        // The next start reads the saved style back into the static.
        assertEquals(1, MiddlewareInterface.Font_color);
    }

    @Test
    public void aboutShowsNameAndVersionAndAdFreeReturnsOkForRequest5() throws Exception {
        HomePageActivity home = home();
        IntentForResult started = tapForResult(home, ABOUT);
        assertEquals(5, started.requestCode);
        Activity about = Host.start(started.intent);
        assertTrue(about instanceof AboutusActivity);
        assertEquals("Version 3.4", text(about, R.id.aboutus_version));
        about.findViewById(R.id.aboutus_adfree).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(about).getResultCode());
        assertTrue(about.isFinishing());
    }

    @Test
    public void quizSplashAndQuizTileOpenQuizUrlInCustomTab() throws Exception {
        HomePageActivity home = home();
        Activity splash = Host.start(tap(home, QUIZ));
        assertTrue(splash instanceof QuizSplashActivity);
        // The splash opens the quiz after a delay, and two seconds of looper time covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent tab = shadowOf(splash).getNextStartedActivity();
        assertEquals(MiddlewareInterface.quizURL, tab.getDataString());
        // The customtabs session extra marks the intent as a Custom Tab launch.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION") && splash.isFinishing());

        tab = tap(home, WEB_QUIZ);
        assertEquals(MiddlewareInterface.quizURL, tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        assertEquals(FirebaseAnalytics.Event.SELECT_CONTENT, FirebaseAnalytics.getInstance(home).loggedEvents.get(0).first);
    }

    @Test
    public void quizPlacementNeitherTopNorBottomStillBuildsTheGridWithTheQuizAtTheBottom() throws Exception {
        // a fresh process (no labels yet) whose config, cached, places the quiz in the "middle"
        prefs.edit().putString("adresponse", Files.readString(Path.of("stubs/server/config.json"))
                .replace("\"top\"", "\"middle\"")).commit();
        // With no labels loaded, as in a new process.
        HomePageActivity.MENU_DESC = null;
        MiddlewareInterface.quizEnable = "1";
        MiddlewareInterface.quizPlacement = "middle";
        HomePageActivity home = home();
        // Set again because home() resets it to "bottom".
        MiddlewareInterface.quizPlacement = "middle";
        // The grid holds 19 + 2 = 21 tiles, with the quiz and web quiz tiles at their bottom
        // positions.
        assertEquals(WEB_QUIZ + 2, ((GridView) home.findViewById(R.id.gridView1)).getAdapter().getCount());
        assertTrue(Host.start(tap(home, QUIZ)) instanceof QuizSplashActivity);
        assertEquals(MiddlewareInterface.quizURL, tap(home, WEB_QUIZ).getDataString());
    }

    @Test
    public void forumTilesOpenForumAndNearbyChurchesOrToastOffline() throws Exception {
        // Granted so the church tile can read the simulated location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomePageActivity home = home();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(48.85);
        here.setLongitude(2.35);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        Activity forum = Host.start(tap(home, FORUM));
        assertEquals(MiddlewareInterface.strForumUrl, shadowOf((WebView) forum.findViewById(R.id.forum_webview)).getLastLoadedUrl());
        Activity church = Host.start(tap(home, CHURCH));
        String url = shadowOf((WebView) church.findViewById(R.id.forum_webview)).getLastLoadedUrl();
        // The church search is centred on the simulated coordinates.
        assertTrue(url, url.contains("church/@48.85,2.35,"));

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Offline, the forum tile starts nothing and only shows a toast.
        assertNull(tap(home, FORUM));
        assertEquals("No internet connection Available...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstRunPromptSavesNotifyAndCloses() throws Exception {
        // Removing the flag makes this start show the first-run prompt.
        prefs.edit().remove("alertshow").commit();
        HomePageActivity home = home();
        View prompt = home.findViewById(R.id.inflatedpush_mainpage);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertFalse(home.findViewById(R.id.gridView1).isEnabled());
        home.findViewById(R.id.yes).performClick();
        assertTrue(prefs.getBoolean("notify", false));
        assertEquals(View.GONE, prompt.getVisibility());
        assertTrue(home.findViewById(R.id.gridView1).isEnabled());
        // No saves notify as false; the button still takes clicks after the prompt is hidden.
        home.findViewById(R.id.no).performClick();
        assertFalse(prefs.getBoolean("notify", true));
    }

    @Test
    public void christmasOverlayShowsSnowAndSantaClosedByBackOrTap() throws Exception {
        Calendar christmas = new GregorianCalendar(2026, Calendar.DECEMBER, 25, 10, 0);
        // CALLS_REAL_METHODS keeps the other Calendar statics real; the static mock ends when the
        // try block closes.
        try (MockedStatic<Calendar> clock = Mockito.mockStatic(Calendar.class, Answers.CALLS_REAL_METHODS)) {
            clock.when(() -> Calendar.getInstance(any(TimeZone.class))).thenReturn(christmas);
            HomePageActivity home = home();
            View overlay = home.findViewById(R.id.imaqesLayout);
            ViewGroup container = home.findViewById(R.id.container1);
            // The snow view is the last child added to the container.
            View snow = container.getChildAt(container.getChildCount() - 1);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            assertTrue(snow.getClass().getSimpleName().equals("SnowFallView") && snow.isShown());
            home.onBackPressed();
            // The first back closes the overlay and hides the snow without finishing.
            assertFalse(home.isFinishing() || overlay.getVisibility() == View.VISIBLE || snow.isShown());
            home.onBackPressed();
            assertTrue(home.isFinishing());

            home = home();
            // A tap on the overlay closes it as well.
            home.findViewById(R.id.imaqesLayout).performClick();
            assertEquals(View.GONE, home.findViewById(R.id.imaqesLayout).getVisibility());
        }
    }

    @Test
    public void backLeavesHomeInOnePressOnAnOrdinaryDay() throws Exception {
        HomePageActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.imaqesLayout).getVisibility());
        // With no overlay showing, one back finishes the screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
