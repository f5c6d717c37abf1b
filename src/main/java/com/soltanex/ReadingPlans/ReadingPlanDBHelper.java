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
 * and historical plans hold their first days.
 */
public class ReadingPlanDBHelper extends SQLiteOpenHelper {

    private static final int[][] CHRONOLOGICAL = {{1, 1, 1, 3}, {2, 1, 4, 7}, {3, 1, 8, 11}, {4, 18, 1, 5},
            {5, 18, 6, 9}, {6, 18, 10, 13}, {7, 18, 14, 16}};
    private static final int[][] HISTORICAL = {{1, 1, 1, 4}, {2, 1, 5, 8}, {3, 1, 9, 12}, {4, 1, 13, 16},
            {5, 1, 17, 20}, {6, 1, 21, 24}, {7, 1, 25, 28}};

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
                add(two, done * 730 / 1189 + 1, b, c, c);
                add(five, done * 260 / 1189 + 1, b, c, c);
            }
            // 364 days of one book each: a day per book, the other 298 shared out by chapters.
            int days = 1 + (2 * done * 298 + 1189) / 2378 - (2 * (done - ch[b - 1]) * 298 + 1189) / 2378;
            for (int k = 0; k < days; k++, day++) {
                add(week, day + 1, day / 7 + 1, b, k * ch[b - 1] / days + 1, (k + 1) * ch[b - 1] / days);
            }
        }
        SQLiteStatement st = db.compileStatement("INSERT INTO chronological VALUES (?, ?, ?, ?)");
        for (int[] r : CHRONOLOGICAL) add(st, r[0], r[1], r[2], r[3]);
        st = db.compileStatement("INSERT INTO historical VALUES (?, ?, ?, ?)");
        for (int[] r : HISTORICAL) add(st, r[0], r[1], r[2], r[3]);
    }

    private static void add(SQLiteStatement st, long... values) {
        for (int i = 0; i < values.length; i++) st.bindLong(i + 1, values[i]);
        st.executeInsert();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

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
        ArrayList<ArrayList<String>> columns = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM fiftytwoweek ORDER BY Day", null);
        for (int i = 0; i < c.getColumnCount(); i++) columns.add(new ArrayList<String>());
        while (c.moveToNext()) {
            for (int i = 0; i < c.getColumnCount(); i++) columns.get(i).add(c.getString(i));
        }
        c.close();
        return columns;
    }

    /** One row per reading day (five a week), each a list of "BookName~chapter". */
    public ArrayList<ArrayList<String>> getFiveDayReadingPlan1() {
        String[] names = context.getResources().getStringArray(R.array.Book);
        ArrayList<ArrayList<String>> rows = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT Day, Book, Fromchapter FROM fiveday ORDER BY rowid", null);
        while (c.moveToNext()) {
            if (rows.size() < c.getInt(0)) rows.add(new ArrayList<String>());
            rows.get(c.getInt(0) - 1).add(names[c.getInt(1) - 1] + "~" + c.getInt(2));
        }
        c.close();
        return rows;
    }
}
