/*
 * Builds every reading plan once, in onCreate when the database file is first created, by walking
 * the chapter counts in DataBaseHelper.CHAPTERS. A running chapter count becomes a day number
 * through integer division. The canonical plans follow book order, and the one-year plans follow
 * the two fixed orders below. Readers get one day's rows as a cursor through plan(), or the
 * 52-week and five-day plans whole as string lists.
 */
package com.soltanex.ReadingPlans;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.frenchbible.R;

import java.util.ArrayList;

/**
 * Reading plans as tables of (Day, Book, Fromchapter, Tochapter). The canonical plans go through
 * the Bible in book order (two years, 52 weeks of 7 days, 52 weeks of 5 days); the chronological
 * plan (books in the order of the events they tell) and the historical plan (books in the order
 * they were written) go through it in 365 days.
 */
public class ReadingPlanDBHelper extends SQLiteOpenHelper {

    /** Book numbers in the order of the events they tell. */
    private static final int[] CHRONOLOGICAL = {1, 18, 2, 3, 4, 5, 6, 7, 8, 9, 10, 13, 19, 11, 20, 22, 21, 14, 12,
            29, 32, 30, 28, 23, 33, 34, 36, 35, 24, 25, 31, 26, 27, 15, 37, 38, 17, 16, 39, 40, 41, 42, 43, 44, 59,
            48, 52, 53, 46, 47, 45, 49, 50, 51, 57, 54, 56, 60, 58, 55, 61, 65, 62, 63, 64, 66};
    /** Book numbers in the order they were written. */
    private static final int[] HISTORICAL = {1, 2, 3, 4, 5, 18, 6, 7, 8, 9, 10, 19, 22, 20, 21, 31, 29, 32, 30, 28,
            33, 23, 34, 36, 35, 24, 25, 11, 12, 26, 27, 37, 38, 13, 14, 15, 17, 16, 39, 59, 48, 52, 53, 46, 47, 45,
            40, 41, 42, 44, 49, 50, 51, 57, 54, 56, 60, 55, 61, 58, 65, 43, 62, 63, 64, 66};

    private final Context context;

    public ReadingPlanDBHelper(Context context) {
        super(context, "readingplan.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String t : new String[]{"twoyear", "fiveday", "chronological", "historical"}) {
            db.execSQL("CREATE TABLE " + t + " (Day INTEGER, Book INTEGER, Fromchapter INTEGER, Tochapter INTEGER)");
        }
        db.execSQL("CREATE TABLE fiftytwoweek (Day INTEGER, Week INTEGER, Book INTEGER, Fromchapter INTEGER, Tochapter INTEGER)");
        SQLiteStatement two = db.compileStatement("INSERT INTO twoyear VALUES (?, ?, ?, ?)");
        SQLiteStatement five = db.compileStatement("INSERT INTO fiveday VALUES (?, ?, ?, ?)");
        SQLiteStatement week = db.compileStatement("INSERT INTO fiftytwoweek VALUES (?, ?, ?, ?, ?)");
        int[] ch = DataBaseHelper.CHAPTERS;
        int done = 0, day = 0;
        for (int b = 1; b <= ch.length; b++) {
            for (int c = 1; c <= ch[b - 1]; c++, done++) {
                // done*730/1189+1 rises by at most one per chapter, so as done goes from 0 to 1188
                // every day from 1 to 730 gets at least one chapter; 1188*730/1189 is 729, giving
                // day 730. The five-day table works the same way over 260 days.
                add(two, done * 730 / 1189 + 1, b, c, c);
                add(five, done * 260 / 1189 + 1, b, c, c);
            }
            // 364 days of one book each: a day per book, the other 298 shared out by chapters.
            int days = 1 + (2 * done * 298 + 1189) / 2378 - (2 * (done - ch[b - 1]) * 298 + 1189) / 2378;
            // The days value above uses (2*x*298+1189)/2378, which rounds x*298/1189 to the
            // nearest whole number. Taking the difference between the book's end and start makes
            // the shares telescope to the exact total. A first book of 50 chapters gets 1+13-0 =
            // 14 days.
            for (int k = 0; k < days; k++, day++) {
                // Chapters k*n/days+1 to (k+1)*n/days cover the book's n chapters with no gap or
                // overlap, e.g. 1-3, 4-7, up to 47-50 for 50 chapters over 14 days; the week is
                // the zero-based day divided by 7, plus one.
                add(week, day + 1, day / 7 + 1, b, k * ch[b - 1] / days + 1, (k + 1) * ch[b - 1] / days);
            }
        }
        oneYear(db.compileStatement("INSERT INTO chronological VALUES (?, ?, ?, ?)"), CHRONOLOGICAL);
        oneYear(db.compileStatement("INSERT INTO historical VALUES (?, ?, ?, ?)"), HISTORICAL);
    }

    /** Shares the chapters of the books, in the given order, out over 365 days: each chapter once. */
    private static void oneYear(SQLiteStatement st, int[] books) {
        int done = 0;
        for (int b : books) {
            for (int c = 1; c <= DataBaseHelper.CHAPTERS[b - 1]; c++, done++) {
                // done*365/1189+1 spreads the chapters over days 1 to 365 in the same way, so the
                // two one-year plans differ only in book order.
                add(st, done * 365 / 1189 + 1, b, c, c);
            }
        }
    }

    /**
     * Binds the values to parameters 1..n in order and inserts one row; the compiled statement is
     * reused, with every parameter bound again on each call.
     */
    private static void add(SQLiteStatement st, long... values) {
        for (int i = 0; i < values.length; i++) {
            st.bindLong(i + 1, values[i]);
        }
        st.executeInsert();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The table name comes only from the fixed getters and the day is a bound argument; rows come
     * in insertion order, and the caller must close the cursor.
     */
    private Cursor plan(String table, String day) {
        return getReadableDatabase().rawQuery("SELECT Book, Fromchapter, Tochapter FROM " + table + " WHERE Day = ? ORDER BY rowid", new String[]{day});
    }

    public Cursor getTwoyearplan(String day) {
        return plan("twoyear", day);
    }

    public Cursor getChronologicalplan(String day) {
        return plan("chronological", day);
    }

    public Cursor getHistoricalplan(String day) {
        return plan("historical", day);
    }

    /** The 364 days as columns: [Day, Week, Book, Fromchapter, Tochapter]. */
    public ArrayList<ArrayList<String>> getFiftyTwoWeekReadingPlan() {
        // The result is by column: list i holds column i of every row, so index n in each list
        // describes the same day.
        ArrayList<ArrayList<String>> columns = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM fiftytwoweek ORDER BY Day", null);
        for (int i = 0; i < c.getColumnCount(); i++) {
            columns.add(new ArrayList<String>());
        }
        while (c.moveToNext()) {
            for (int i = 0; i < c.getColumnCount(); i++) {
                columns.get(i).add(c.getString(i));
            }
        }
        c.close();
        return columns;
    }

    /** One row per reading day (five a week), each a list of "BookName~chapter". */
    public ArrayList<ArrayList<String>> getFiveDayReadingPlan() {
        String[] names = context.getResources().getStringArray(R.array.Book);
        ArrayList<ArrayList<String>> rows = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT Day, Book, Fromchapter FROM fiveday ORDER BY rowid", null);
        while (c.moveToNext()) {
            // Rows come in rowid order and the day rises by at most one per row, so a new list
            // opens whenever the day passes the count so far; day d goes to list d-1.
            if (rows.size() < c.getInt(0)) {
                rows.add(new ArrayList<String>());
            }
            rows.get(c.getInt(0) - 1).add(names[c.getInt(1) - 1] + "~" + c.getInt(2));
        }
        c.close();
        return rows;
    }
}
