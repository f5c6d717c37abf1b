/*
 * Tests the search screen: book, chapter and verse spinners pick a chapter, a RecyclerView lists
 * its verses with ad rows mixed in according to MiddlewareInterface.rowCount, and selecting verse
 * rows enables the copy, share, bookmark, notes and Facebook buttons. rowCount is static state
 * shared across tests. Each test sets "3" after the screen has opened, and the @After method puts
 * back "0" so that the next test's first listing has no ad rows. The spinner system property is
 * set once for the class and cleared at the end, so other test classes keep Robolectric's default.
 * selectJohn3Verses3And4 is the common setup for every action test.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdView;
import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.tools.Host;
import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search (the grid's Search tile): John 3 with an ad row after every third verse; verses 3 and 4 (rows 2 and 4) span the ad row 3. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Tests match on these verse openings with startsWith and contains, so the rest of each
     * verse's wording does not matter.
     */
    static final String V3 = "Jésus lui répondit: En vérité", V4 = "Nicodème lui dit: Comment un homme";

    // A real Spinner reports a selection later, from its layout pass; Robolectric's default calls the
    // listener inside setSelection, where SearchActivity's book/chapter/verse listeners re-enter each other.
    @BeforeClass
    public static void realSpinners() {
        // Set before any test in the class, so every Spinner created here uses the real selection
        // path.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void defaultSpinners() {
        // Cleared afterwards so later test classes get the default spinner behaviour again.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @After
    public void noAdRows() {
        // rowCount is static, so without this reset a value of "3" would carry into the next test.
        MiddlewareInterface.rowCount = "0";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app, lets its config task finish, and taps the grid tile that shows the Search icon. */
    private static Activity openSearch() throws Exception {
        Activity home = Host.startApp();
        CountDownLatch configDone = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(configDone::countDown); // runs after the config request
        // assertTrue fails the test if the queued countdown has not run within 30 seconds.
        assertTrue(configDone.await(30, TimeUnit.SECONDS));
        idle();
        GridView grid = home.findViewById(R.id.gridView1);
        // Only laid-out children are scanned, and the adapter position is the first visible
        // position plus the child index. If nothing matches, no intent is recorded and Host.start
        // receives null.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView icon = grid.getChildAt(i).findViewById(R.id.grid_item_image);
            if (icon != null && icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.search_selector) {
                grid.performItemClick(grid.getChildAt(i), grid.getFirstVisiblePosition() + i, 0);
            }
        }
        return Host.start(shadowOf(home).getNextStartedActivity());
    }

    /** Picks an entry the way the spinner's drop-down does. */
    private static void pick(Activity s, int spinner, int position) {
        ((Spinner) s.findViewById(spinner)).setSelection(position);
        // With real spinner selection, the listener runs from the layout pass that idling
        // triggers.
        idle();
    }

    private static View row(Activity s, int position) {
        RecyclerView list = s.findViewById(R.id.searchRecycleView);
        list.scrollToPosition(position);
        idle();
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, which is
        // why the list scrolls and idles first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.verse_text)).getText().toString();
    }

    /** Opens John 3 with ad rows and taps verses 3 and 4; returns the screen. */
    private static Activity selectJohn3Verses3And4() throws Exception {
        Activity s = openSearch();
        // Setting the value after the screen has opened keeps the first Genesis listing free of ad
        // rows. Setting it before the book is picked makes the new chapter build with them.
        MiddlewareInterface.rowCount = "3"; // as the config sets it
        pick(s, R.id.spinner_book, 43);
        // Chapter index 2 is chapter 3, as the "Jean 3" references in later assertions confirm.
        pick(s, R.id.spinner_chapter, 2);
        row(s, 2).performClick();
        row(s, 4).performClick();
        // A selection must make the action buttons clickable before any test relies on them.
        assertTrue(s.findViewById(R.id.copy1).isClickable());
        return s;
    }

    @Test
    public void opensOnGenesisThenListsPickedChapterWithAdRowsAndBackClosesButtonsFirst() throws Exception {
        Activity s = openSearch();
        Spinner book = s.findViewById(R.id.spinner_book);
        RecyclerView list = s.findViewById(R.id.searchRecycleView);
        // Position 0 is the prompt entry, yet the screen must open with Genèse selected.
        assertEquals("Select the Book", book.getItemAtPosition(0));
        assertEquals("Genèse", book.getSelectedItem());
        assertEquals(31, list.getAdapter().getItemCount()); // rowCount "0": no ad rows

        MiddlewareInterface.rowCount = "3";
        pick(s, R.id.spinner_book, 43);
        pick(s, R.id.spinner_chapter, 2);
        assertEquals(36, ((Spinner) s.findViewById(R.id.spinner_verse)).getCount());
        // With one ad row after every third verse, 36 verses give 36 / 3 = 12 ad rows.
        assertEquals(36 + 12, list.getAdapter().getItemCount());
        assertTrue(text(row(s, 2)).startsWith("3 " + V3));
        // The ad row's container must hold an AdView as its first child.
        assertTrue(((ViewGroup) row(s, 3).findViewById(R.id.row_ad)).getChildAt(0) instanceof AdView);
        assertTrue(text(row(s, 4)).startsWith("4 " + V4));

        row(s, 2).performClick();
        assertTrue(s.findViewById(R.id.copy1).isClickable());
        s.findViewById(R.id.search_backimg).performClick();
        // The first back press only clears the selection and leaves the screen open; the second
        // one finishes it.
        assertFalse(s.findViewById(R.id.copy1).isClickable());
        assertFalse(s.isFinishing());
        s.findViewById(R.id.search_backimg).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void verseSpinnerScrollsToAndHighlightsTheVersePastTheAdRows() throws Exception {
        Activity s = openSearch();
        MiddlewareInterface.rowCount = "3"; // as the config sets it
        pick(s, R.id.spinner_book, 43);
        pick(s, R.id.spinner_chapter, 2);
        // Ad rows follow verses 3, 6, …, 27, which makes 9 above verse 30, so its adapter position
        // is 29 + 9 = 38.
        pick(s, R.id.spinner_verse, 29); // verse 30: 9 ad rows above it
        RecyclerView list = s.findViewById(R.id.searchRecycleView);
        View row = list.findViewHolderForAdapterPosition(29 + 9).itemView; // laid out: scrolled to
        assertTrue(text(row).startsWith("30 "));
        // The chosen verse's row must carry the search highlight colour.
        assertEquals(ContextCompat.getColor(s, R.color.search_highlight), ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void copyPutsTheSelectedVersesOnTheClipboard() throws Exception {
        Activity s = selectJohn3Verses3And4();
        s.findViewById(R.id.copy1).performClick();
        String clip = ((ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        // Each copied verse is expected to be followed by its own reference, such as "Jean 3 :3".
        assertTrue(clip, clip.startsWith("3 " + V3) && clip.contains("Jean 3 :3") && clip.contains("4 " + V4)
                && clip.contains("Jean 3 :4") && !clip.contains("Rabbi"));
        assertEquals("Copied Verse(s).", ShadowToast.getTextOfLatestToast());
        // Copying clears the selection, so the buttons turn unclickable again.
        assertFalse(s.findViewById(R.id.copy1).isClickable());
    }

    @Test
    public void shareShowsTheVersesAsAPictureAndSendsItsPng() throws Exception {
        Activity s = selectJohn3Verses3And4();
        s.findViewById(R.id.share1).performClick();
        Intent intent = shadowOf(s).getNextStartedActivity();
        assertEquals(43, intent.getIntExtra("book", 0));
        assertEquals(3, intent.getIntExtra("chap", 0));
        // The share intent carries the book, the chapter and the first selected verse only.
        assertEquals(3, intent.getIntExtra("verse", 0));

        Activity share = Host.start(intent);
        String shown = ((TextView) share.findViewById(R.id.share_picture)).getText().toString();
        // The picture text must contain no "<", so any HTML markup has been converted.
        assertTrue(shown, shown.startsWith("3 " + V3) && shown.contains("Jean 3 :3") && shown.contains(V4) && !shown.contains("<"));
        share.findViewById(R.id.share_button).performClick();
        // The started activity is a chooser, and the actual send intent is carried inside it under
        // EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The content URI's last path segment is expected to name the file written under the
        // cache's "shared" directory.
        byte[] png = java.nio.file.Files.readAllBytes(new File(new File(share.getCacheDir(), "shared"), uri.getLastPathSegment()).toPath());
        // Bytes 1 to 3 of any PNG file spell "PNG" in ASCII, as part of the format's fixed
        // signature.
        assertEquals("PNG", new String(png, 1, 3));
    }

    @Test
    public void bookmarkStoresTheSelectedVersesAndMarksThem() throws Exception {
        Activity s = selectJohn3Verses3And4();
        s.findViewById(R.id.bmark1).performClick();
        idle();
        assertEquals("Bookmark Added", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row(s, 2).findViewById(R.id.verse_mark).getVisibility());
        assertEquals(View.VISIBLE, row(s, 4).findViewById(R.id.verse_mark).getVisibility());
        // Rows 1 and 5 are the neighbours of the selection and must stay unmarked.
        assertEquals(View.GONE, row(s, 1).findViewById(R.id.verse_mark).getVisibility());
        assertEquals(View.GONE, row(s, 5).findViewById(R.id.verse_mark).getVisibility());
    }

    @Test
    public void notesOpensNotesWithTheSelectedVerses() throws Exception {
        Activity s = selectJohn3Verses3And4();
        s.findViewById(R.id.notes1).performClick();
        Intent intent = shadowOf(s).getNextStartedActivity();
        assertEquals(NotesActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("notes_boolean", false));
        String notes = intent.getStringExtra("notes");
        // The notes text is expected to have two spaces after the verse number, unlike the single
        // space in the list rows.
        assertTrue(notes, notes.startsWith("3  " + V3) && notes.contains(V4) && !notes.contains("Rabbi"));
    }

    @Test
    public void facebookSharesTheLinkOfTheSelectedVerses() throws Exception {
        Activity s = selectJohn3Verses3And4();
        s.findViewById(R.id.fbshare1).performClick();
        // The expected "search" value is the exact string the screen builds for John 3 with verses
        // 3 and 4 selected.
        assertEquals("Jean^3^3~4", ShareDialog.lastShown.getContentUrl().getQueryParameter("search"));
    }
}
