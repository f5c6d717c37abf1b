/*
 * Reads one row of the bible table at an offset taken from the day of the year and passes its
 * book, chapter and verse number to HomePageActivity as short extras. It then finishes, so it
 * leaves no screen behind.
 */
package com.soltanex.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.soltanex.database.DataBaseHelper;

import java.util.Calendar;

/** The app's start: picks the day's verse from the Bible data and opens the home screen with it. */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBaseHelper db = new DataBaseHelper(this);
        // The offset is the day of the year modulo the row count, so day 45 skips 45 rows and
        // reads the 46th.
        Cursor c = db.getReadableDatabase().rawQuery("SELECT Book, Chapter, Version FROM bible LIMIT 1 OFFSET "
                + "(? % (SELECT COUNT(*) FROM bible))", new String[]{"" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR)});
        c.moveToFirst();
        startActivity(new Intent(this, HomePageActivity.class).putExtra("book", c.getShort(0))
                .putExtra("chapter", c.getShort(1)).putExtra("version", c.getShort(2)));
        c.close();
        db.close();
        finish();
    }
}
