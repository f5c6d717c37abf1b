/*
 * Drives the word-search screen the way a user reaches it: openFromHome boots the app through
 * Host, clicks the word-search tile on the home grid and starts the activity that click asked for,
 * keeping the screen and its result list for each test. Each test calls search, which sets the
 * book spinner and the word, clicks the search button and waits on the app's own serial executor,
 * so the results are on screen before any assertion runs. Rows are reached through row, which
 * scrolls first, and tap clicks a row to select its verse for the copy, share, notes, bookmark and
 * Facebook buttons.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.share.widget.ShareDialog;
import com.soltanex.frenchbible.AsyncTask;
import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.tools.Host;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Word search from the home grid: "lumière" is in Genèse 1 (4), Matthieu 5 (2) and Jean 1 and 3 (8). */
@RunWith(RobolectricTestRunner.class)
public class WordsearchActivityTest {

    private static final int WORD_SEARCH = 11; // its tile with the quiz tile at the bottom

    /**
     * The word-search activity started from the home tile; openFromHome sets it anew before every
     * test.
     */
    private WordsearchActivity screen;
    /**
     * Result list with one row per matching verse; the tests expect the rows in Bible order,
     * Genèse before Jean and Jean 1 before Jean 3.
     */
    private RecyclerView list;

    @Before
    public void openFromHome() throws Exception {
        HomePageActivity home = (HomePageActivity) Host.startApp();
        barrier(android.os.AsyncTask.SERIAL_EXECUTOR); // the home screen's config task has run
        MiddlewareInterface.quizEnable = "1"; // the built-in config, whatever a server here answered
        MiddlewareInterface.quizPlacement = "bottom";
        ((GridView) home.findViewById(R.id.gridView1)).performItemClick(null, WORD_SEARCH, 0);
        // getNextStartedActivity only hands back the recorded intent; Host.start builds, shows and
        // idles the activity it names.
        screen = (WordsearchActivity) Host.start(shadowOf(home).getNextStartedActivity());
        list = screen.findViewById(R.id.wordSearchRecycleView);
    }

    @Test
    public void findsTheWordInAllBooksAndInOneBook() throws Exception {
        // Spinner entry 0 is All Books, so every book is searched: 4 + 2 + 8 = 14 matches.
        search("lumière", 0);
        assertEquals("Found: 14", found());
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("Genèse 1:3", text(row(0), R.id.ws_ref));
        CharSequence verse = ((TextView) row(0).findViewById(R.id.ws_verse)).getText();
        // Genèse 1:3 holds the word twice, so the test expects two ForegroundColorSpan in its
        // text, one per occurrence.
        assertEquals(2, ((Spanned) verse).getSpans(0, verse.length(), ForegroundColorSpan.class).length);

        // Entry 0 is All Books, so entry 43 is book 43, Jean (as in DataBaseHelperTest, where 43,
        // 3, 16 is Jean 3:16); only its 8 matches remain.
        search("lumière", 43);
        assertEquals("Found: 8", found());
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Jean 1:4", text(row(0), R.id.ws_ref));
        // Row 7 is the last of the 8 Jean results.
        assertEquals("Jean 3:21", text(row(7), R.id.ws_ref));
    }

    @Test
    public void aWordTheTextLacksGivesNotFoundAndLeavesTheShownResultsUsable() throws Exception {
        // A miss before any result exists: a toast reports it and the count line stays hidden.
        search("xyzzy", 0);
        assertEquals("xyzzy  Not Found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.txt_found).getVisibility());

        // A miss after a hit must leave the 8 Jean rows in place, so row 5 can still be selected
        // and copied as Jean 3:19.
        search("lumière", 43);
        search("xyzzy", 0);
        assertEquals("xyzzy  Not Found", ShadowToast.getTextOfLatestToast());
        tap(5);
        screen.findViewById(R.id.copy1).performClick();
        // String.valueOf turns an empty clipboard into "null", so the assertion fails with that as
        // its message instead of throwing a NullPointerException.
        String copied = String.valueOf(((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getText());
        assertTrue(copied, copied.contains("Jean 3:19"));
    }

    @Test
    public void copyShareNotesAndFacebookTakeTheSelectedVerses() throws Exception {
        search("lumière", 43);
        // Rows 0 and 5 are Jean 1:4 and Jean 3:19; row 1 (Jean 1:5) lies between them unselected,
        // so the copy must leave it out.
        tap(0);
        tap(5);
        screen.findViewById(R.id.copy1).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getText().toString();
        assertTrue(copied, copied.contains("Jean 1:4") && copied.contains("Jean 3:19") && !copied.contains("Jean 1:5"));

        // The test expects the copy to have cleared the selection, so this tap selects Jean 3:19
        // alone for the share screen.
        tap(5);
        screen.findViewById(R.id.share1).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(DefaultImageShareActivity.class.getName(), share.getComponent().getClassName());
        // Book, chapter and verse travel as separate int extras; the default 0 of a missing extra
        // is no real book or verse number.
        assertEquals(43, share.getIntExtra("book", 0));
        assertEquals(3, share.getIntExtra("chap", 0));
        assertEquals(19, share.getIntExtra("verse", 0));
        assertTrue(share.getStringExtra("text").contains("Jean 3:19"));

        // Row 1 is Jean 1:5, again selected alone because the share cleared the selection.
        tap(1);
        screen.findViewById(R.id.notes1).performClick();
        Intent notes = shadowOf(screen).getNextStartedActivity();
        assertEquals(NotesActivity.class.getName(), notes.getComponent().getClassName());
        assertTrue(notes.getStringExtra("notes").contains("Jean 1:5"));
        assertTrue(notes.getBooleanExtra("notes_boolean", false));

        tap(1);
        // Rows 1 and 3 are Jean 1:5 and 1:8; the link joins them as book^chapter^verses, with '~'
        // between the verse numbers.
        tap(3);
        screen.findViewById(R.id.fbshare1).performClick();
        // ShareDialog only records the last content shown, so the link is read back from it
        // without any dialog.
        assertTrue(ShareDialog.lastShown.getContentUrl().toString().contains("search=Jean^1^5~8&"));
    }

    @Test
    public void bookmarkMarksTheVersesAndRowsCanBeTappedAgain() throws Exception {
        search("lumière", 43);
        tap(1);
        tap(5);
        screen.findViewById(R.id.bmark1).performClick();
        assertEquals("Bookmark Added", ShadowToast.getTextOfLatestToast());
        // Only the two selected rows show the bookmark mark; row 0 was never selected.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.ws_bookmark).getVisibility());
        assertEquals(View.VISIBLE, row(5).findViewById(R.id.ws_bookmark).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.ws_bookmark).getVisibility());
        // Bookmarking clears the selection, so copy stays disabled until the next tap.
        assertFalse(screen.findViewById(R.id.copy1).isClickable());

        tap(0);
        assertTrue(screen.findViewById(R.id.copy1).isClickable());
    }

    /** Types the word, picks the spinner entry (0 = All Books) and waits for the search task's result. */
    private void search(String word, int book) throws Exception {
        ((Spinner) screen.findViewById(R.id.searchspinner_book)).setSelection(book);
        // Lets the spinner's selection callback run first, so the chosen book is in place when the
        // button is clicked.
        idle();
        ((EditText) screen.findViewById(R.id.autotext)).setText(word);
        screen.findViewById(R.id.searchbtn).performClick();
        // Waits on the app's own AsyncTask executor rather than Android's, since that is where the
        // search task is queued.
        barrier(AsyncTask.SERIAL_EXECUTOR);
    }

    /** Waits until the tasks queued on this serial executor have run, then runs what they posted. */
    private static void barrier(Executor serial) throws Exception {
        // A task that does nothing, queued behind the search task: since a serial executor runs
        // its tasks in order, its completion means every earlier task is done, and the 20-second
        // limit turns a hung task into a TimeoutException.
        FutureTask<Void> done = new FutureTask<>(() -> null);
        serial.execute(done);
        done.get(20, TimeUnit.SECONDS);
        idle();
    }

    private View row(int position) {
        // RecyclerView binds holders only for laid-out positions; scrolling and idling first keeps
        // findViewHolderForAdapterPosition from returning null for rows off screen.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(int position) {
        row(position).performClick();
        // Idling applies the click's effects, such as enabling the action buttons, before the next
        // step.
        idle();
    }

    /**
     * Text of the count line, such as "Found: 14".
     */
    private String found() {
        return ((TextView) screen.findViewById(R.id.txt_found)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Robolectric's main looper is paused, so posted work runs only when it is idled like
        // this.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
