/*
 * Checks DataBaseHelper's queries against known verses of the French text, with the database
 * opened on the Robolectric application context.
 */
package com.soltanex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    private final DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void getBibleGivesWholeChapterOrOneVerseOnItsFirstRow() {
        // Verse -1 asks for the whole chapter: Genèse 1 has 31 verses.
        Cursor chapter = db.getBible(1, 1, -1);
        assertEquals(31, chapter.getCount());
        // The cursor is read without moveToFirst, so getBible must hand it back already on its
        // first row; the Version column holds the verse number, 1 here and 16 for Jean 3:16.
        assertEquals(1, chapter.getInt(chapter.getColumnIndex("Version")));
        assertTrue(chapter.getString(chapter.getColumnIndex("TB")).startsWith("Au commencement"));
        Cursor verse = db.getBible(43, 3, 16);
        assertEquals(1, verse.getCount());
        assertEquals(16, verse.getInt(verse.getColumnIndex("Version")));
        assertTrue(verse.getString(verse.getColumnIndex("TB")).contains("Dieu a tant aimé le monde"));
    }

    @Test
    public void getwordsWithoutMatchIsEmpty() {
        // Each entry of getwords is a row whose first field is a book name; a word with no match
        // gives an empty list.
        assertTrue(db.getwords("xyzzyq").isEmpty());
        assertEquals("Genèse", db.getwords("commencement").get(0).get(0));
    }
}
