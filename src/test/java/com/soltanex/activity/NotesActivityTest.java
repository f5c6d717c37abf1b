/*
 * Drives the notes screen through its UI under Robolectric: opening it from the home grid or by
 * intent, adding notes through the "Add Note" dialog, editing, deleting, sharing, and taking a
 * prefilled verse handed over by search. Small helpers carry the steps. add opens the dialog,
 * fills its field and confirms, tap clicks a flat row of the ExpandableListView, and rows reads
 * back the note texts on screen. Every helper that triggers work idles the main looper afterwards,
 * so list updates and toasts posted by the screen are applied before the next assertion.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import com.soltanex.frenchbible.R;
import com.soltanex.tools.Host;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotesActivityTest {

    @Test
    public void notesTileOpensNotesWhereAddedNotesAreListed() throws Exception {
        Activity home = Host.startApp();
        GridView grid = home.findViewById(R.id.gridView1);
        // The tile is found by its icon rather than a fixed index, and its position is passed both
        // as position and as id.
        int tile = notesTile(grid);
        grid.performItemClick(null, tile, tile);
        // The grid click only records the intent; Host.start is what creates the notes screen from
        // it.
        Activity notes = Host.start(shadowOf(home).getNextStartedActivity());
        // With no notes yet the placeholder text is shown.
        assertEquals(View.VISIBLE, notes.findViewById(R.id.placeholder_txt).getVisibility());
        add(notes, "Psaume 23");
        assertEquals("Notes Saved", ShadowToast.getTextOfLatestToast());
        add(notes, "Ligne un\nLigne deux");
        assertEquals(View.GONE, notes.findViewById(R.id.placeholder_txt).getVisibility());
        // The later note is expected first, so rows must come back newest first.
        assertEquals(Arrays.asList("Ligne un\nLigne deux", "Psaume 23"), rows(notes));
    }

    @Test
    public void editKeepsLineBreaksAndAnEmptyEditKeepsTheNote() throws Exception {
        Activity notes = open();
        add(notes, "Ligne un\nLigne deux");
        // Flat position 1 is the first note under the date group that occupies position 0.
        tap(notes, 1);
        notes.findViewById(R.id.fab_edit).performClick();
        EditText input = dialog("Edit Note");
        // The edit dialog must come up holding the stored text with its line break intact.
        assertEquals("Ligne un\nLigne deux", input.getText().toString());
        input.append("\nLigne trois");
        confirm();
        assertEquals(Arrays.asList("Ligne un\nLigne deux\nLigne trois"), rows(notes));

        tap(notes, 1);
        // The second edit goes through fab_edit_text instead of fab_edit; both are expected to
        // open the same "Edit Note" dialog.
        notes.findViewById(R.id.fab_edit_text).performClick();
        dialog("Edit Note").setText("");
        confirm();
        assertEquals("Notes Empty", ShadowToast.getTextOfLatestToast());
        // Confirming an empty edit shows a toast and leaves the stored text unchanged.
        assertEquals(Arrays.asList("Ligne un\nLigne deux\nLigne trois"), rows(notes));
    }

    @Test
    public void severalSelectedOfferOnlyDeleteWhichRemovesThemAndShowsThePlaceholder() throws Exception {
        Activity notes = open();
        add(notes, "Premier");
        add(notes, "Second");
        tap(notes, 1);
        // Both notes sit under one group at flat positions 1 and 2; with two selected, the edit
        // and share buttons are hidden.
        tap(notes, 2);
        assertEquals(View.GONE, notes.findViewById(R.id.fab_edit).getVisibility());
        assertEquals(View.GONE, notes.findViewById(R.id.image1).getVisibility());
        notes.findViewById(R.id.fab_delete).performClick();
        // The deletion is applied through the main looper, so it must run before the visibility
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, notes.findViewById(R.id.placeholder_txt).getVisibility());
        assertEquals(View.GONE, notes.findViewById(android.R.id.list).getVisibility());
        add(notes, "Troisième");
        // Only the new note is listed, so neither deleted note comes back.
        assertEquals(Arrays.asList("Troisième"), rows(notes));
    }

    @Test
    public void shareSendsTheSelectedNoteText() throws Exception {
        Activity notes = open();
        add(notes, "Amen");
        tap(notes, 1);
        assertEquals(View.VISIBLE, notes.findViewById(R.id.fab_edit).getVisibility());
        assertEquals(View.VISIBLE, notes.findViewById(R.id.image1).getVisibility());
        notes.findViewById(R.id.image1).performClick();
        Intent share = shadowOf(notes).getNextStartedActivity();
        assertEquals(DefaultImageShareActivity.class.getName(), share.getComponent().getClassName());
        // The expected extra is the exact string the screen puts under "text" for this note.
        assertEquals("00Amen", share.getStringExtra("text"));
    }

    @Test
    public void noteFromSearchOpensTheAddDialogPrefilled() throws Exception {
        // as SearchActivity.Notes sends the selected verse
        Bundle b = new Bundle();
        // Search hands over HTML. The dialog is expected to turn each <br> into a newline and drop
        // the <b> tags; trim removes what the trailing <br> leaves.
        b.putString("notes", "Car Dieu a tant aimé le monde<br><br><b>Jean 3:16</b><br>");
        b.putBoolean("notes_boolean", true);
        // With notes_boolean true the screen opens the "Add Note" dialog on start.
        Activity notes = Host.start(new Intent(RuntimeEnvironment.getApplication(), NotesActivity.class).putExtras(b));
        assertEquals("Car Dieu a tant aimé le monde\n\nJean 3:16", dialog("Add Note").getText().toString().trim());
        confirm();
        assertEquals(Arrays.asList("Car Dieu a tant aimé le monde\n\nJean 3:16"), rows(notes));
    }

    /** The grid position showing the Notes icon (the tiles move with the quiz's placement). */
    private static int notesTile(GridView grid) {
        for (int i = 0; ; i++) {
            // A fresh row view is built for each position with a null convertView, and the
            // drawable is matched by the resource id the shadow records; the first match wins.
            Drawable icon = ((ImageView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.grid_item_image)).getDrawable();
            if (icon != null && shadowOf(icon).getCreatedFromResId() == R.drawable.notes_selector) {
                return i;
            }
        }
    }

    private static Activity open() throws Exception {
        return Host.start(new Intent(RuntimeEnvironment.getApplication(), NotesActivity.class));
    }

    private static void add(Activity notes, String text) {
        notes.findViewById(R.id.addbtn).performClick();
        dialog("Add Note").setText(text);
        confirm();
    }

    /** The latest dialog's text field, after checking its title. */
    private static EditText dialog(String title) {
        ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        // Checking the title ensures the field comes from the expected dialog and not from a stale
        // one left by an earlier step.
        assertEquals(title, dialog.getTitle().toString());
        // The dialog's custom view is expected to be the EditText itself; the cast fails
        // otherwise.
        return (EditText) dialog.getView();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list row at this flat position (0 is today's group, its notes follow). */
    private static void tap(Activity notes, int position) {
        ExpandableListView list = notes.findViewById(android.R.id.list);
        // getChildAt indexes only laid-out rows, so the first visible position is subtracted. For
        // example, with row 0 at the top, position 2 maps to child 2.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The note texts the list shows. */
    private static List<String> rows(Activity notes) {
        ExpandableListView list = notes.findViewById(android.R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = list.getChildAt(i).findViewById(R.id.lblListItem);
            // Group header rows have no lblListItem, so they are skipped and only note texts are
            // returned.
            if (item != null) {
                rows.add(item.getText().toString());
            }
        }
        return rows;
    }
}
