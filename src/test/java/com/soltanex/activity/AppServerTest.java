/*
 * Runs the home screen's server jobs against a real local server: startServer launches a second
 * JVM on the server source, passes it a config copy kept under target, and waits until port 8089
 * accepts connections. Each test starts the app and polls with await, which repeatedly idles the
 * main looper and sleeps, because the app reaches the socket from real background threads. Tests
 * that edit the config copy put the original back in finally, because every test in the class
 * shares that one file and server. stopServer ends the process and clears a static that later
 * classes would otherwise see.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.tools.Host;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's server jobs against the server stand-in (stubs/server/AppServer.java), started here. */
@RunWith(RobolectricTestRunner.class)
public class AppServerTest {

    /**
     * Tests edit this copy, and its path is handed to the server, so the source config under stubs
     * stays untouched.
     */
    private static final Path CONFIG = Path.of("target/server-config.json");
    /**
     * The banner unit id carried by the server's config; it tells a server reply apart from the
     * built-in defaults.
     */
    private static final String SERVER_BANNER = "ca-app-pub-3940256099942544/6300978111";
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // REPLACE_EXISTING overwrites a copy left behind by an earlier run.
        Files.copy(Path.of("stubs/server/config.json"), CONFIG, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Uses the running JDK's java launcher in single-source-file mode, and sends the server's
        // output to a log file for diagnosis.
        server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/server/AppServer.java", CONFIG.toString())
                .redirectErrorStream(true).redirectOutput(Path.of("target/appserver.log").toFile()).start();
        // Polls up to 600 times, 100 ms apart, which allows about 60 s for the server to start.
        for (int i = 0; i < 600; i++) {
            // A successful connect means the server is listening; try-with-resources closes the
            // probe socket at once.
            try (Socket s = new Socket("127.0.0.1", 8089)) {
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
        throw new AssertionError("AppServer did not start, see target/appserver.log");
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        server.destroy();
        // Waiting for the process to exit frees the port before another class may start its own
        // server.
        server.waitFor();
        MiddlewareInterface.appVersion = null; // statics outlive this class: no update prompt for the next ones
    }

    @Test
    public void configComesFromServerElseCacheElseDefaults() throws Exception {
        Activity home = home();
        assertEquals(SERVER_BANNER, banner(home));
        assertTrue(quizTileAt(home, 3)); // the config's quiz_position "top"
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        // The server's reply is cached in preferences under "adresponse".
        String cached = prefs.getString("adresponse", "");
        assertTrue(cached.contains(SERVER_BANNER));

        // Goes offline and drops the cache, so the next start can only use the built-in defaults.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        prefs.edit().remove("adresponse").commit();
        home = home();
        assertEquals("YOUR_ADMOB_BANNER_AD_UNIT_ID", banner(home));
        assertTrue(quizTileAt(home, 19)); // the defaults' "bottom"

        // Puts the cache back with list_bannertype changed from 0 to 2; listAdType then reads "2",
        // which proves this start parsed the cache and did not contact the server.
        prefs.edit().putString("adresponse", cached.replace("\"list_bannertype\": \"0\"", "\"list_bannertype\": \"2\"")).commit();
        home = home();
        assertEquals(SERVER_BANNER, banner(home));
        assertTrue(quizTileAt(home, 3));
        assertEquals("2", MiddlewareInterface.listAdType);
    }

    @Test
    public void replyLackingARequiredKeyStillSetsUpBannerAndGrid() throws Exception {
        // Renames app_id to appid, so the server's reply lacks that key.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("\"app_id\"", "\"appid\""));
        try {
            Activity home = home();
            assertTrue(banner(home) != null); // the UI step (banner, then grid) ran with the values already held
        } finally {
            Files.copy(Path.of("stubs/server/config.json"), CONFIG, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Test
    public void newerVersionInConfigPromptsOnceAtTheNextStart() throws Exception {
        home();
        home();
        // Two starts at the config's own version show no prompt.
        assertEquals(0, updateDialogs());
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("\"version\": \"3.4\"", "\"version\": \"9.0\""));
        try {
            // This start learns of the newer version, and the prompt appears at the start that
            // follows.
            home();
            Activity home = home();
            // getShownDialogs accumulates over the test, so it counts every Update prompt so far.
            assertEquals(1, updateDialogs());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Une nouvelle version de la Bible en francais est disponible.",
                    shadowOf(dialog).getMessage().toString());
            // The positive button sends the user to the store listing.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString().contains("details?id=com.soltanex.frenchbible"));
            home();
            // Still 1: a further start does not prompt again.
            assertEquals(1, updateDialogs());
        } finally {
            Files.copy(Path.of("stubs/server/config.json"), CONFIG, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Test
    public void backupThenRestoreBringsBackBookmarksChapterMarksAndNotes() throws Exception {
        Activity home = login("marie");
        DataBaseHelper db = new DataBaseHelper(home);
        db.setBookMark(1, 1, 1, 0);
        db.setBookMark(43, 3, 16, 0);
        db.setChapterBookmark(19, 23, 0);
        db.setRestoreNotes("43", "3");
        home.findViewById(R.id.backUpTV).performClick();
        awaitToast("Sauvegarde effectuée pour marie");

        // Empties the local tables, so only the server copy can bring the marks back.
        db.getWritableDatabase().execSQL("DELETE FROM bookmark");
        db.getWritableDatabase().execSQL("DELETE FROM chaptermark");
        db.getWritableDatabase().execSQL("DELETE FROM notesmark");
        home.findViewById(R.id.restoreTV).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("restaurée"));
        assertEquals(2, db.getBookMarks().size());
        // The second bookmark is the one saved with 16 in its Version column.
        assertEquals(16, db.getBookMarks().get(1).getInt(db.getBookMarks().get(1).getColumnIndex("Version")));
        // Chapter marks come back serialised as book~chapter, here 19 and 23 from
        // setChapterBookmark(19, 23, 0).
        assertEquals("19~23", db.getChapterForBackup());
        assertEquals("43~3", db.getNotesForBackup());
    }

    @Test
    public void signedInPanelShowsProfileAndLogoutSignsOutAtTheServer() throws Exception {
        Activity home = login("paul");
        TextView loginTV = home.findViewById(R.id.loginTV);
        View viewProfileTV = home.findViewById(R.id.viewProfileTV);
        assertEquals("Logout", loginTV.getText().toString());
        viewProfileTV.performClick();
        // Host.start runs the intent that the profile tap started.
        Activity profile = Host.start(shadowOf(home).getNextStartedActivity());
        assertTrue(((TextView) profile.findViewById(R.id.profile_user)).getText().toString().contains("paul"));

        // While signed in this view reads Logout, and a tap signs out at the server.
        loginTV.performClick();
        awaitToast("Au revoir paul");
        assertEquals("Login", loginTV.getText().toString());
        assertEquals(View.GONE, viewProfileTV.getVisibility());
    }

    @Test
    public void yesRegistersForPushAndTheServersMessageIsShown() throws Exception {
        Activity home = home();
        // Yes on the first-run prompt registers for push; the server's answer appears as a toast
        // prefixed "New Message: ".
        home.findViewById(R.id.yes).performClick();
        awaitToast("New Message: " + home.getString(R.string.server_registered));
    }

    /** Starts the app and waits until the home screen has its config (the banner is placed). */
    private static Activity home() throws Exception {
        Activity home = Host.startApp();
        await(() -> banner(home) != null);
        return home;
    }

    /** Signs in through the side panel's Login, then starts the app again. */
    private static Activity login(String name) throws Exception {
        Activity home = home();
        home.findViewById(R.id.loginTV).performClick();
        Activity login = Host.start(shadowOf(home).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.login_username)).setText(name);
        login.findViewById(R.id.login_button).performClick();
        // The login screen finishes only after the server accepts the sign-in.
        assertTrue(login.isFinishing());
        // Restarts so the home screen picks up the signed-in state.
        return home();
    }

    private static String banner(Activity home) {
        ViewGroup ad = home.findViewById(R.id.linear_ad);
        // Null until the config task has placed an AdView, which is what home polls for.
        return ad.getChildCount() > 0 && ad.getChildAt(0) instanceof AdView ? ((AdView) ad.getChildAt(0)).getAdUnitId() : null;
    }

    private static boolean quizTileAt(Activity home, int position) {
        GridView grid = home.findViewById(R.id.gridView1);
        // getView builds a fresh row for the position; a visible viewflipper layout marks the quiz
        // tile.
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.viewflipper_layout).getVisibility() == View.VISIBLE;
    }

    private static int updateDialogs() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Counts only alert dialogs whose positive button reads Update.
            android.widget.Button b = d instanceof AlertDialog ? ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE) : null;
            if (b != null && "Update".contentEquals(b.getText())) n++;
        }
        return n;
    }

    private static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // await returns silently on timeout, so this assertion reports the toast actually shown.
        assertEquals(text, String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets the app's background tasks and the main thread run until done holds (at most 20 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 400 rounds of 50 ms give at most 20 s; the method never fails by itself, so callers must
        // assert afterwards.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
    }
}
