/*
 * Creates and fills a single-version SQLite database on first open, then serves queries over it.
 * onCreate builds eight tables, streams bible.txt into bible and generates the chapters table from
 * CHAPTERS. Reads go through query, which binds every argument as text. Writes go through insert,
 * which silently ignores UNIQUE conflicts and then returns -1. User lists are ordered by id or
 * rowid, so getplaylist, getPlaylistRow, getStatusName and getStatusId line up by position.
 * Cursors handed to callers stay open for them to close; list-building helpers close their own.
 */
package com.soltanex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.soltanex.frenchbible.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The Bible text (assets/bible.txt, "book|chapter|verse|text", loaded in onCreate) and the
 * user's bookmarks, chapter marks, notes and playlists, in one SQLite database.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /** Chapters of each book, book 1 (Genèse) to 66 (Apocalypse). */
    public static final int[] CHAPTERS = {50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25, 29, 36, 10, 13, 10,
            42, 150, 31, 12, 8, 66, 52, 5, 48, 12, 14, 3, 9, 1, 4, 7, 3, 3, 3, 2, 14, 4, 28, 16, 24, 21, 28,
            16, 16, 13, 6, 6, 4, 4, 5, 3, 6, 4, 3, 1, 13, 5, 5, 3, 5, 1, 1, 1, 22};

    /**
     * Used by onCreate to open the bible.txt asset, and by words and getplaylist to read the Book
     * name array.
     */
    private final Context context;

    public DataBaseHelper(Context context) {
        // With version 1 and an empty onUpgrade, existing tables are never changed after the first
        // creation.
        super(context, "frenchbible.db", null, 1);
        this.context = context;
    }

    /** Runs inside the helper's transaction, so the text loads in one transaction. */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Version holds the verse number, here and in bookmark and playverse.
        db.execSQL("CREATE TABLE bible (Book INTEGER, Chapter INTEGER, Version INTEGER, TB TEXT)");
        db.execSQL("CREATE TABLE chapters (Book INTEGER, Chapter INTEGER)");
        // The UNIQUE verse key turns a second bookmark of the same verse into an ignored insert,
        // which setBookMark reports as already bookmarked.
        db.execSQL("CREATE TABLE bookmark (id INTEGER PRIMARY KEY, Book INTEGER, Chapter INTEGER, Version INTEGER, Status INTEGER, Date TEXT, UNIQUE (Book, Chapter, Version))");
        db.execSQL("CREATE TABLE chaptermark (Book INTEGER, Chapter INTEGER, Status INTEGER, UNIQUE (Book, Chapter))");
        db.execSQL("CREATE TABLE notesmark (id INTEGER PRIMARY KEY, Book INTEGER, Chapter INTEGER)");
        db.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY, Notes TEXT, Date TEXT)");
        // A named list and a chapter entry cannot collide because their Status differs; the same
        // chapter added twice is ignored.
        db.execSQL("CREATE TABLE playlist (id INTEGER PRIMARY KEY, Name TEXT, Chapter INTEGER, Status INTEGER, Flag INTEGER, UNIQUE (Name, Chapter, Status))");
        db.execSQL("CREATE TABLE playverse (PlaylistId INTEGER, Book INTEGER, Chapter INTEGER, Version INTEGER, UNIQUE (PlaylistId, Book, Chapter, Version))");
        SQLiteStatement st = db.compileStatement("INSERT INTO bible VALUES (?, ?, ?, ?)");
        // try-with-resources closes the asset reader even when a line fails.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("bible.txt"), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                // A limit of 4 keeps any '|' in the verse text inside the last field. A line with
                // fewer than four fields throws ArrayIndexOutOfBoundsException, which stops
                // onCreate.
                String[] f = line.split("\\|", 4);
                // Values are bound as text. INTEGER column affinity stores numeric strings as
                // integers, so later comparisons with numbers match.
                st.bindString(1, f[0]);
                st.bindString(2, f[1]);
                st.bindString(3, f[2]);
                st.bindString(4, f[3]);
                st.executeInsert();
            }
        } catch (IOException e) {
            // Rethrown unchecked so onCreate fails and the helper's transaction rolls back,
            // instead of committing a half-filled bible table.
            throw new RuntimeException(e);
        }
        st = db.compileStatement("INSERT INTO chapters VALUES (?, ?)");
        // Books are numbered from 1, so CHAPTERS[b - 1] is book b's count; e.g. b = 1 inserts
        // chapters 1 to 50.
        for (int b = 1; b <= CHAPTERS.length; b++) {
            for (int c = 1; c <= CHAPTERS[b - 1]; c++) {
                st.bindLong(1, b);
                st.bindLong(2, c);
                st.executeInsert();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every argument becomes text through String.valueOf. Column affinity still compares
     * numerically, so an int or a numeric String selects the same rows.
     */
    private Cursor query(String sql, Object... args) {
        String[] a = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            a[i] = String.valueOf(args[i]);
        }
        return getReadableDatabase().rawQuery(sql, a);
    }

    private long insert(String table, ContentValues values) {
        // CONFLICT_IGNORE makes a UNIQUE conflict return -1 instead of throwing; callers test >= 0
        // for success.
        return getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Reads from the cursor's current position, and a fresh query cursor starts before its first
     * row, so every row is read; closes the cursor.
     */
    private static ArrayList<String> column(Cursor c, int col) {
        ArrayList<String> list = new ArrayList<>();
        while (c.moveToNext()) {
            list.add(c.getString(col));
        }
        c.close();
        return list;
    }

    private static String today() {
        // Notes are grouped by this string, so notes saved on the same day share one header.
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    /** Rows of one chapter in verse order (verse -1), or of one verse; already on the first row. */
    public Cursor getBible(int book, int chapter, int verse) {
        Cursor c = verse == -1
                ? query("SELECT * FROM bible WHERE Book = ? AND Chapter = ? ORDER BY Version", book, chapter)
                : query("SELECT * FROM bible WHERE Book = ? AND Chapter = ? AND Version = ?", book, chapter, verse);
        // Callers read the first row directly, or loop with do/while to read them all; an empty
        // result leaves the cursor past the end.
        c.moveToFirst();
        return c;
    }

    /** One row per chapter of the book (column Chapter). */
    public Cursor getChapter(int book) {
        return query("SELECT Chapter FROM chapters WHERE Book = ? ORDER BY Chapter", book);
    }

    public ArrayList<String> getChapterDetails(int book) {
        // Column 0 is Chapter; e.g. book 8 gives "1" to "4".
        return column(getChapter(book), 0);
    }

    /** Verses containing word: [book names, chapters, verses, texts, book numbers]; empty if none. */
    public ArrayList<ArrayList<String>> getwords(String word) {
        // The word is wrapped in % for LIKE. SQLite's LIKE ignores case only for ASCII letters,
        // and a % or _ inside word acts as a wildcard.
        return words(query("SELECT * FROM bible WHERE TB LIKE ? ORDER BY Book, Chapter, Version", "%" + word + "%"));
    }

    public ArrayList<ArrayList<String>> getbookword(String word, int book) {
        return words(query("SELECT * FROM bible WHERE TB LIKE ? AND Book = ? ORDER BY Chapter, Version", "%" + word + "%", book));
    }

    private ArrayList<ArrayList<String>> words(Cursor c) {
        ArrayList<ArrayList<String>> result = new ArrayList<>();
        // No rows gives an empty outer list rather than five empty columns; WordsearchAdapter
        // relies on this.
        if (c.getCount() > 0) {
            String[] names = context.getResources().getStringArray(R.array.Book);
            for (int i = 0; i < 5; i++) {
                result.add(new ArrayList<String>());
            }
            while (c.moveToNext()) {
                int book = c.getInt(c.getColumnIndex("Book"));
                // Book numbers start at 1, so book 1 takes names[0].
                result.get(0).add(names[book - 1]);
                result.get(1).add(c.getString(c.getColumnIndex("Chapter")));
                result.get(2).add(c.getString(c.getColumnIndex("Version")));
                result.get(3).add(c.getString(c.getColumnIndex("TB")));
                result.get(4).add(String.valueOf(book));
            }
        }
        c.close();
        return result;
    }

    public String setBookMark(int book, int chapter, int verse, int status) {
        ContentValues v = new ContentValues();
        v.put("Book", book);
        v.put("Chapter", chapter);
        v.put("Version", verse);
        v.put("Status", status);
        v.put("Date", today());
        // A repeat of the same verse returns -1, and the first bookmark keeps its status and date.
        return insert("bookmark", v) >= 0 ? "Bookmark Added" : "Already Bookmarked";
    }

    /** One cursor per bookmark, oldest first, each over its verse row (TB, Version, Book, Chapter). */
    public List<Cursor> getBookMarks() {
        List<Cursor> list = new ArrayList<>();
        Cursor c = query("SELECT Book, Chapter, Version FROM bookmark ORDER BY id");
        while (c.moveToNext()) {
            // Each getBible cursor stays open, one per bookmark, already on its verse row; the
            // caller must close every one.
            list.add(getBible(c.getInt(0), c.getInt(1), c.getInt(2)));
        }
        c.close();
        return list;
    }

    /** The bookmarks' dates, in the order of getBookMarks. */
    public Cursor getdate() {
        // Uses the same ORDER BY id as getBookMarks, so the nth date belongs to the nth cursor.
        return query("SELECT Date FROM bookmark ORDER BY id");
    }

    public void setChapterBookmark(int book, int chapter, int status) {
        ContentValues v = new ContentValues();
        v.put("Book", book);
        v.put("Chapter", chapter);
        v.put("Status", status);
        // A chapter that is already marked keeps its first status, because the duplicate is
        // ignored.
        insert("chaptermark", v);
    }

    public String getChapterForBackup() {
        return backup("chaptermark");
    }

    public String getNotesForBackup() {
        return backup("notesmark");
    }

    /** "book~chapter" entries joined by '^'. */
    private String backup(String table) {
        StringBuilder s = new StringBuilder();
        // table is concatenated into the SQL, so only the two fixed names above are passed.
        Cursor c = query("SELECT Book, Chapter FROM " + table + " ORDER BY rowid");
        while (c.moveToNext()) {
            // Example: rows (1, 3) and (40, 5) give "1~3^40~5"; no rows give an empty string.
            s.append(s.length() == 0 ? "" : "^").append(c.getString(0)).append('~').append(c.getString(1));
        }
        c.close();
        return s.toString();
    }

    /** The id of the note mark of this chapter, or -1 if there is none. */
    public int getNotesStatus(String chapter, String book) {
        // The arguments are bound in Book, Chapter order, although the method takes chapter first.
        Cursor c = query("SELECT id FROM notesmark WHERE Book = ? AND Chapter = ?", book, chapter);
        int id = c.moveToFirst() ? c.getInt(0) : -1;
        c.close();
        return id;
    }

    public void setRestoreNotes(String book, String chapter) {
        ContentValues v = new ContentValues();
        v.put("Book", book);
        v.put("Chapter", chapter);
        // notesmark has no UNIQUE constraint, so restoring the same chapter twice adds a second
        // row.
        insert("notesmark", v);
    }

    /** Saves a note under today's date; returns its id, or -1. */
    public long setNotes(String text) {
        ContentValues v = new ContentValues();
        v.put("Notes", text);
        v.put("Date", today());
        return insert("notes", v);
    }

    /** Date saved -> note texts, newest first. */
    public HashMap<String, List<String>> getNotesDetail() {
        return notes(1);
    }

    /** Date saved -> note ids, in the order of getNotesDetail. */
    public HashMap<String, List<String>> getchildId() {
        return notes(0);
    }

    private HashMap<String, List<String>> notes(int col) {
        // LinkedHashMap keeps dates in first-seen order, which puts the date of the newest note
        // first.
        HashMap<String, List<String>> map = new LinkedHashMap<>();
        // getNotesDetail and getchildId run this same query, so their lists match index by index
        // while the notes are unchanged between the two calls.
        Cursor c = query("SELECT id, Notes, Date FROM notes ORDER BY id DESC");
        while (c.moveToNext()) {
            // Example: ids 3 and 2 saved on one day and id 1 on an earlier day give that day ->
            // [3, 2], then the earlier day -> [1].
            List<String> list = map.get(c.getString(2));
            if (list == null) {
                map.put(c.getString(2), list = new ArrayList<>());
            }
            list.add(c.getString(col));
        }
        c.close();
        return map;
    }

    public String getSelectNotes(int id) {
        Cursor c = query("SELECT Notes FROM notes WHERE id = ?", id);
        // null when no note has this id.
        String text = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return text;
    }

    public void updateNotes(String newText, String oldText) {
        // Matches on the old text, so every note with identical text changes, not a single id.
        getWritableDatabase().execSQL("UPDATE notes SET Notes = ? WHERE Notes = ?", new Object[]{newText, oldText});
    }

    public void deleteNotes(int id) {
        getWritableDatabase().execSQL("DELETE FROM notes WHERE id = ?", new Object[]{id});
    }

    /**
     * A playlist row: a named list (name, 3, 2, 0) or a chapter to play (book number, chapter, 1, 1).
     * Returns the new id, or -1 when the same row already exists.
     */
    public long addplaylist(String name, int chapter, int status, int flag) {
        ContentValues v = new ContentValues();
        v.put("Name", name);
        v.put("Chapter", chapter);
        v.put("Status", status);
        v.put("Flag", flag);
        return insert("playlist", v);
    }

    /** Every playlist row, oldest first: a list's name, or "BookName chapter" for a chapter. */
    public List<String> getplaylist() {
        String[] names = context.getResources().getStringArray(R.array.Book);
        List<String> list = new ArrayList<>();
        Cursor c = query("SELECT Name, Chapter, Status FROM playlist ORDER BY id");
        while (c.moveToNext()) {
            // Chapter rows keep the book number in Name; e.g. Name 43 with Chapter 3 gives the
            // 43rd entry of the Book array followed by " 3".
            list.add(c.getInt(2) == 1 ? names[c.getInt(0) - 1] + " " + c.getInt(1) : c.getString(0));
        }
        c.close();
        return list;
    }

    /** Names of the named lists, oldest first. */
    public List<String> getStatusName() {
        // Status 2 marks a named list.
        return column(query("SELECT Name FROM playlist WHERE Status = 2 ORDER BY id"), 0);
    }

    /** Ids of the named lists, in the order of getStatusName. */
    public List<String> getStatusId() {
        return column(query("SELECT id FROM playlist WHERE Status = 2 ORDER BY id"), 0);
    }

    public String addVerseToPlay(String playlistId, int book, int chapter, int verse) {
        ContentValues v = new ContentValues();
        // PlaylistId is an id string as returned by getStatusId; the same verse added twice to one
        // list is ignored.
        v.put("PlaylistId", playlistId);
        v.put("Book", book);
        v.put("Chapter", chapter);
        v.put("Version", verse);
        return insert("playverse", v) >= 0 ? "Verse Added To Play List" : "Verse Already In Play List";
    }

    /** The playlist row at position in getplaylist's order: id, Name, Chapter, Status. */
    public Cursor getPlaylistRow(int position) {
        // Position 0 is the oldest row; a position past the end gives an empty cursor.
        return query("SELECT id, Name, Chapter, Status FROM playlist ORDER BY id LIMIT 1 OFFSET ?", position);
    }

    /** Text (TB) of the verses added to the list with this id, in the order they were added. */
    public Cursor getPlayVerses(String playlistId) {
        // The inner join leaves out any stored verse that has no matching bible row.
        return query("SELECT b.TB FROM playverse v JOIN bible b"
                + " ON b.Book = v.Book AND b.Chapter = v.Chapter AND b.Version = v.Version"
                + " WHERE v.PlaylistId = ? ORDER BY v.rowid", playlistId);
    }
}
