/*
 * Tests the Audio bible screen and the static TextToSpeech of MusicService through Robolectric
 * shadows. home starts the app, completes the engine's start-up by hand, and waits for the config
 * task by queuing a latch behind it on the serial executor. The screen is reached by finding the
 * grid tile whose icon comes from the audio_bible drawable, because the config may move tiles. The
 * shadow's spoken-text list only grows, so readBy compares its size before and after an action.
 * Spinners are switched to real selection for the whole class, so their listeners fire during
 * layout.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.ToggleButton;
import com.soltanex.frenchbible.R;
import com.soltanex.tools.Host;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AudioBibleActivityTest {

    /**
     * The first verses expected after each move, used to check where reading starts.
     */
    private static final String GEN_1_1 = "Au commencement, Dieu créa les cieux et la terre.";
    private static final String GEN_1_3 = "Dieu dit: Que la lumière soit! Et la lumière fut.";
    private static final String GEN_2_1 = "Ainsi furent achevés les cieux et la terre, et toute leur armée.";

    // Spinners call their listeners from layout, as on a device (not at once from setSelection).
    @BeforeClass public static void realSpinners() { System.setProperty("robolectric.useRealSpinnerSelection", "true"); }
    /**
     * Clears the property so later test classes get the default spinner behaviour.
     */
    @AfterClass public static void fakeSpinners() { System.clearProperty("robolectric.useRealSpinnerSelection"); }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Starts the app with or without a French voice, lets the service's TextToSpeech and the app's
     * config task finish.
     */
    private static Activity home(boolean french) throws Exception {
        // Without this the French locale counts as unavailable, which the no-voice test depends
        // on.
        if (french) ShadowTextToSpeech.addLanguageAvailability(Locale.FRANCE);
        Activity home = Host.startApp();
        // Calls the captured init listener with SUCCESS, so the service goes down its engine-ready
        // path.
        shadowOf(MusicService.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        CountDownLatch configDone = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so the latch counts down only after
        // the config task queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(configDone::countDown);
        assertTrue(configDone.await(30, TimeUnit.SECONDS));
        // Then runs the results that the config task posted to the main thread.
        idle();
        return home;
    }

    /** Taps the tile that shows the Audio bible icon (the config may move tiles); returns what it starts. */
    private static Intent tapAudioBible(Activity home) {
        GridView grid = home.findViewById(R.id.gridView1);
        // Checks every position instead of a fixed index, and clicks each tile that matches.
        for (int i = 0; i < grid.getCount(); i++) {
            ImageView icon = grid.getAdapter().getView(i, null, grid).findViewById(R.id.grid_item_image);
            // getCreatedFromResId tells which drawable resource the icon was built from.
            if (icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.audio_bible) {
                grid.performItemClick(null, i, 0);
            }
        }
        // Null if no tile matched.
        return shadowOf(home).getNextStartedActivity();
    }

    private static Activity audioBible(Activity home) throws Exception {
        return Host.start(tapAudioBible(home));
    }

    /** What the service's TextToSpeech was given while action ran. */
    private static List<String> readBy(Runnable action) {
        // The list holds everything ever spoken on this engine, so the earlier size is remembered.
        int n = shadowOf(MusicService.tts).getSpokenTextList().size();
        action.run();
        idle();
        List<String> all = shadowOf(MusicService.tts).getSpokenTextList();
        // Returns a copy of only the entries added by the action.
        return new ArrayList<>(all.subList(n, all.size()));
    }

    private static void longPress(ListView list, int row) {
        // Calls the listener directly with the row as both position and id; getChildAt needs the
        // rows to be laid out already.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
    }

    @Test
    public void readsGenesisOneThenNextPreviousAndFromATappedVerse() throws Exception {
        Activity a = audioBible(home(true));
        List<String> read = shadowOf(MusicService.tts).getSpokenTextList();
        // Genesis 1 is spoken one verse per entry, 31 entries in all; next gives Genesis 2's 25.
        assertEquals(31, read.size());
        assertEquals(GEN_1_1, read.get(0));
        read = readBy(() -> a.findViewById(R.id.play_next).performClick());
        assertEquals(Arrays.asList(25, GEN_2_1), Arrays.asList(read.size(), read.get(0)));
        read = readBy(() -> a.findViewById(R.id.play_previous).performClick());
        assertEquals(Arrays.asList(31, GEN_1_1), Arrays.asList(read.size(), read.get(0)));
        ListView list = a.findViewById(R.id.searchlist);
        ToggleButton playing = a.findViewById(R.id.play_pause);
        read = readBy(() -> {
            // Tapping row 2 starts at verse 3, so 31 − 2 = 29 verses are read.
            list.performItemClick(list.getChildAt(2), 2, 2);
            assertTrue(playing.isChecked());
        });
        assertEquals(Arrays.asList(29, GEN_1_3), Arrays.asList(read.size(), read.get(0)));
        assertFalse(playing.isChecked()); // the engine's completions reach the screen
    }

    @Test
    public void notificationReopensTheChapterBeingRead() throws Exception {
        Activity a = audioBible(home(true));
        a.findViewById(R.id.play_next).performClick();
        idle();
        Notification n = shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The notification title names the chapter now being read.
        assertEquals("Genèse 2", n.extras.getString(Notification.EXTRA_TITLE));
        // Reopening from the content intent brings back the book and chapter that were being read.
        Activity again = Host.start(shadowOf(n.contentIntent).getSavedIntent());
        assertEquals(1, ((Spinner) again.findViewById(R.id.spinner_book)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) again.findViewById(R.id.spinner_chapter)).getSelectedItemPosition());
    }

    @Test
    public void nextStaysOnTheLastChapterOfABook() throws Exception {
        // Chapter index 20 is the 21st and last chapter of book 43: next stays there, and previous
        // then moves to index 19, where a next that had moved on would have left 20.
        Intent john21 = new Intent(home(true), AudioBibleActivity.class).putExtra("condition", true)
                .putExtra("book", 43).putExtra("chapter", 20);
        Activity a = Host.start(john21);
        a.findViewById(R.id.play_next).performClick();
        a.findViewById(R.id.play_previous).performClick();
        idle();
        assertEquals(19, ((Spinner) a.findViewById(R.id.spinner_chapter)).getSelectedItemPosition());
    }

    @Test
    public void rateAndPitchAreSavedReadBackAndUsed() throws Exception {
        Activity home = home(true);
        Activity a = audioBible(home);
        a.findViewById(R.id.menu).performClick();
        ((SeekBar) a.findViewById(R.id.sBSpeechRate)).setProgress(4);
        ((SeekBar) a.findViewById(R.id.sBPitchRate)).setProgress(7);
        // The tick saves both seekbar values.
        a.findViewById(R.id.tick_img).performClick();
        // A fresh screen reads the saved values back into its seekbars.
        Activity b = audioBible(home);
        assertEquals(Arrays.asList(4, 7), Arrays.asList(((SeekBar) b.findViewById(R.id.sBSpeechRate)).getProgress(),
                ((SeekBar) b.findViewById(R.id.sBPitchRate)).getProgress()));
        // Reads the engine's own parameter bundle by reflection, to see the rate and pitch it
        // received from the saved positions 4 and 7.
        Bundle params = ReflectionHelpers.getField(MusicService.tts, "mParams");
        assertEquals(50, params.getInt("rate"));
        assertEquals(80, params.getInt("pitch"));
    }

    @Test
    public void versesAndAChapterGoIntoPlaylistsThatAreRead() throws Exception {
        Activity a = audioBible(home(true));
        ListView list = a.findViewById(R.id.searchlist);
        // Long-pressing rows 0 and 2 selects verses 1 and 3.
        longPress(list, 0);
        longPress(list, 2);
        a.findViewById(R.id.verse1).performClick();
        a.findViewById(R.id.newplaylist).performClick();
        AlertDialog create = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling the name dialog creates nothing and re-enables the book spinner.
        create.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(a.findViewById(R.id.spinner_book).isEnabled());
        longPress(list, 0);
        longPress(list, 2);
        a.findViewById(R.id.verse1).performClick();
        a.findViewById(R.id.newplaylist).performClick();
        create = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(create).getView()).setText("Psaumes 23");
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Created New Play List", ShadowToast.getTextOfLatestToast());
        ListView lists = a.findViewById(R.id.listplay);
        // Tapping the first list adds the selected verses to it.
        lists.performItemClick(null, 0, 0);
        assertEquals("Verse Added To Play List", ShadowToast.getTextOfLatestToast());
        longPress(list, 0);
        // A long press then the chapter option adds all of Genesis 1 as an entry; a further long
        // press and playlist1 open the playlists screen.
        a.findViewById(R.id.chapter1).performClick();
        longPress(list, 0);
        a.findViewById(R.id.playlist1).performClick();
        Activity p = Host.start(shadowOf(a).getNextStartedActivity());
        ListView entries = p.findViewById(R.id.playlist_entries);
        assertEquals(Arrays.asList("Psaumes 23", "Genèse 1"), Arrays.asList(entries.getItemAtPosition(0), entries.getItemAtPosition(1)));
        // The list named like a chapter reads its verses and is named in the notification.
        assertEquals(Arrays.asList(GEN_1_1, GEN_1_3), readBy(() -> entries.performItemClick(null, 0, 0)));
        NotificationManager notifications = (NotificationManager) p.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Psaumes 23", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        // The chapter entry reads all 31 verses.
        assertEquals(31, readBy(() -> entries.performItemClick(null, 1, 1)).size());
    }

    @Test
    public void withoutAFrenchVoiceTheHelpPanelShowsAndNothingIsRead() throws Exception {
        Activity a = audioBible(home(false));
        assertEquals("Language not supported", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.helpLayout).getVisibility());
        assertTrue(shadowOf(MusicService.tts).getSpokenTextList().isEmpty());
        a.findViewById(R.id.helpclose).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.helpLayout).getVisibility());
    }

    @Test
    public void stoppingPlayOrClosingTheScreenStopsTheChapterTimer() throws Exception {
        Activity home = home(true);
        // Built through a controller, so the test drives pause, stop and destroy itself.
        ActivityController<AudioBibleActivity> screen = Robolectric.buildActivity(AudioBibleActivity.class,
                tapAudioBible(home)).setup().visible();
        idle();
        View tryIt = screen.get().findViewById(R.id.playpause);
        screen.get().findViewById(R.id.menu).performClick();
        // The menu's play button starts a timer held in the static timing.
        tryIt.performClick();
        Timer timer = AudioBibleActivity.timing;
        assertNotNull(timer);
        tryIt.performClick();
        // A second tap cancels that timer, and a third starts a new one.
        assertCancelled(timer);
        tryIt.performClick();
        timer = AudioBibleActivity.timing;
        // Closing the screen must cancel the timer that is running.
        screen.pause().stop().destroy();
        assertCancelled(timer);
    }

    private static void assertCancelled(Timer timer) {
        try {
            // Timer.schedule throws IllegalStateException once the timer is cancelled; the 60 s
            // delay keeps the empty task from running if the timer is still alive.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
            fail("the timer still runs");
        } catch (IllegalStateException expected) {
        }
    }
}
