/*
 * Walks the reading flows the way a user reaches them: testament tiles to book and chapter lists,
 * continue-reading, marks listed under highlight, bookmarks under favourites, the verse-of-the-day
 * panel and its history, and launch extras handled by the home page. Clicks only record intents,
 * so next and pick start each following screen explicitly, and each test follows one chain of
 * screens. list accepts either the detail layout's bd_list or a ListView that is the content
 * root's first child, so item, pick and marked serve every screen. marked identifies the verse a
 * screen highlights by its non-transparent row background.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.frenchbible.R;
import com.soltanex.tools.Host;
import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reading screens, reached from the home grid, the verse-of-the-day panel and the launch extras. */
@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {

    @Test
    public void newTestamentChapterThenContinueReadingReopensIt() throws Exception {
        Activity home = home();
        Activity books = tile(home, R.drawable.new_selector);
        assertEquals("Matthieu", item(books, 0));
        // Book index 3 is expected to be Jean, and chapter index 2 is chapter 3, which gives the
        // title "Jean 3".
        Activity detail = pick(pick(books, 3), 2);
        assertEquals("Jean 3", detail.getTitle().toString());
        // Rows are numbered from verse 1 at index 0, so index 15 holds verse 16.
        assertTrue(item(detail, 15).startsWith("16. Car Dieu a tant aimé"));

        Activity list = tile(home, R.drawable.continue_selector);
        assertEquals("Jean", list.getTitle().toString());
        // The continue screen starts the chapter without a click, so next picks up the intent it
        // started by itself.
        assertEquals("Jean 3", next(list).getTitle().toString());
    }

    @Test
    public void oldTestamentChapterMarkIsListedInHighlight() throws Exception {
        Activity home = home();
        // Book 0 with chapter index 1 is expected to give "Genèse 2".
        Activity detail = pick(pick(tile(home, R.drawable.old_selector), 0), 1);
        assertEquals("Genèse 2", detail.getTitle().toString());
        assertTrue(item(detail, 0).startsWith("1. Ainsi furent achevés"));
        // Marking the chapter is expected to make it the first entry under the highlight tile.
        detail.findViewById(R.id.bd_mark).performClick();

        Activity marks = tile(home, R.drawable.highlight_selector);
        assertEquals("Genèse 2", item(marks, 0));
        assertEquals("Genèse 2", pick(marks, 0).getTitle().toString());
    }

    @Test
    public void verseOfTheDayPanelTogglesOpensTheVerseAndIsInHistory() throws Exception {
        Activity home = home();
        View panel = home.findViewById(R.id.le_layout);
        // Toggles are checked after idle so that delayed posts, such as an animation end, have
        // run.
        idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        home.findViewById(R.id.txt_quote).performClick();
        idle();
        assertEquals(View.GONE, panel.getVisibility());
        home.findViewById(R.id.txt_quote).performClick();
        idle();
        assertEquals(View.VISIBLE, panel.getVisibility());

        String verse = ((TextView) home.findViewById(R.id.verseofday_txt)).getText().toString();
        String reference = ((TextView) home.findViewById(R.id.verseofday_txt_book)).getText().toString().trim();
        home.findViewById(R.id.verseofday_txt).performClick();
        Activity detail = next(home);
        String marked = marked(detail);
        // The reference is rebuilt from the title and the verse number before the first '.' of the
        // marked row; for example "Jean 3" + ":" + "16" gives "Jean 3:16".
        assertEquals(reference, detail.getTitle() + ":" + marked.substring(0, marked.indexOf('.')));
        assertTrue(marked, marked.endsWith(verse));

        // The history screen's content root is expected to have a TextView as its first child.
        String history = ((TextView) ((ViewGroup) tile(home, R.drawable.historyverseofday_selector).findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
        assertTrue(history, history.contains(verse) && history.contains(reference));
    }

    @Test
    public void favouritesListBookmarksAndOpenTheVerse() throws Exception {
        Activity home = home();
        // The stored bookmark is expected to show as "Jean 3:16", as the next assertion checks.
        new DataBaseHelper(home).setBookMark(43, 3, 16, 0);
        Activity marks = tile(home, R.drawable.fav_selector);
        // The pattern requires the verse text first, then whitespace, then the reference.
        assertTrue(item(marks, 0), item(marks, 0).matches("Car Dieu a tant aimé.*\\s+Jean 3:16"));
        Activity detail = pick(marks, 0);
        assertEquals("Jean 3", detail.getTitle().toString());
        assertTrue(marked(detail).startsWith("16. Car Dieu"));
        // Verse 16 sits at index 15, so the detail list must open scrolled to it.
        assertEquals(15, ((ListView) detail.findViewById(R.id.bd_list)).getFirstVisiblePosition());
    }

    @Test
    public void launchExtrasOpenTheDailyReadingAndTheVerse() throws Exception {
        home();
        // commit writes the preferences synchronously, so they are in place before the home screen
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("daily_book", 19)
                .putInt("daily_chapter", 23).putInt("daily_verse", 4).putString("message", "Psaume 23").commit();
        Intent home = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class);
        // The "flags" extra is expected to make the home screen start the daily reading screen.
        Activity daily = next(Host.start(new Intent(home).putExtra("flags", true)));
        assertTrue(daily instanceof DailyReadingActivity);
        assertEquals("Psaume 23", ((TextView) daily.findViewById(R.id.bd_message)).getText().toString());
        assertTrue(marked(daily).startsWith("4. Quand je marche"));

        // The home intent is copied so extras from the daily launch do not carry over into this
        // one.
        Activity detail = next(Host.start(new Intent(home).putExtra("local", true)
                .putExtra("book", (short) 1).putExtra("chapter", (short) 1).putExtra("version", (short) 3)));
        assertEquals("Genèse 1", detail.getTitle().toString());
        assertTrue(marked(detail).startsWith("3. Dieu dit"));
    }

    private static void idle() {
        // idleFor advances the clock by two seconds and runs every task due within that time, not
        // just those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static Activity next(Activity from) throws Exception {
        return Host.start(shadowOf(from).getNextStartedActivity());
    }

    /** The home screen once its config task (server, else defaults; it may move the tiles) has rebuilt the grid. */
    private static Activity home() throws Exception {
        Activity home = Host.startApp();
        FutureTask<Void> queued = new FutureTask<>(() -> null);
        // The executor runs tasks one at a time in order, so this no-op can finish only after the
        // home screen's earlier tasks have finished.
        AsyncTask.SERIAL_EXECUTOR.execute(queued); // runs after the tasks the home screen queued
        // get throws TimeoutException if the queue has not drained within 20 seconds.
        queued.get(20, TimeUnit.SECONDS);
        // Idling runs the results those tasks posted back to the main thread, where the grid is
        // rebuilt.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Clicks the home tile that shows this icon (the config may move tiles) and starts what it opens. */
    private static Activity tile(Activity home, int icon) throws Exception {
        GridView grid = home.findViewById(R.id.gridView1);
        for (int i = 0; i < grid.getCount(); i++) {
            ImageView image = grid.getAdapter().getView(i, null, grid).findViewById(R.id.grid_item_image);
            if (image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() == icon) {
                // The loop is bounded by getCount, unlike the search test's child scan. A click on
                // a matching tile returns at once, and if nothing matches an AssertionError is
                // thrown.
                grid.performItemClick(null, i, 0);
                return next(home);
            }
        }
        throw new AssertionError("no tile");
    }

    private static ListView list(Activity a) {
        View detail = a.findViewById(R.id.bd_list);
        // On screens without bd_list, the content root's first child must itself be a ListView,
        // otherwise the cast fails.
        return (ListView) (detail != null ? detail : ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static String item(Activity a, int position) {
        return list(a).getItemAtPosition(position).toString();
    }

    private static Activity pick(Activity a, int position) throws Exception {
        list(a).performItemClick(null, position, 0);
        return next(a);
    }

    /** The text of the verse the detail screen marks. */
    private static String marked(Activity detail) {
        ListView list = list(detail);
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each row is built fresh and its background must be a ColorDrawable. The first
            // non-transparent row wins, and null is returned if none is marked.
            if (((ColorDrawable) row.getBackground()).getColor() != Color.TRANSPARENT) return item(detail, i);
        }
        return null;
    }
}
