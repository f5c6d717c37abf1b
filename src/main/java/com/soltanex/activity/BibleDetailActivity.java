/*
 * Loads every verse of one chapter from DataBaseHelper and shows each as "n. text" with its HTML
 * markup rendered. The row of the requested verse gets the mark color and is scrolled into view. A
 * button records a mark for the whole chapter; the helper stays open for that button and is closed
 * in onDestroy.
 */
package com.soltanex.activity;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.frenchbible.R;

import java.util.ArrayList;
import java.util.List;

/** One chapter, its verses numbered: "Bindex" book number (String), "Bspos" chapter, verse "flag_verse" marked. */
public class BibleDetailActivity extends AppCompatActivity {
    DataBaseHelper db;
    /**
     * marked is a list position, not a verse number; -1 means no row matched.
     */
    int book, chapter, marked = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bible_detail);
        Bundle b = getIntent().getExtras();
        // Bindex arrives as a String and is parsed; a non-numeric value throws.
        book = Integer.parseInt(b.getString("Bindex"));
        chapter = b.getInt("Bspos");
        // getInt gives 0 when flag_verse is absent.
        int verse = b.getInt("flag_verse");
        setTitle(getResources().getStringArray(R.array.Book)[book - 1] + " " + chapter);

        db = new DataBaseHelper(this);
        List<CharSequence> verses = new ArrayList<>();
        Cursor c = db.getBible(book, chapter, -1);
        // The loop reads a row before moving, so the cursor from getBible must already sit on its
        // first row when it has any.
        if (c.getCount() > 0) {
            do {
                int v = c.getInt(c.getColumnIndex("Version"));
                if (v == verse) {
                    marked = verses.size();
                }
                verses.add(Html.fromHtml(v + ". " + c.getString(c.getColumnIndex("TB"))));
            } while (c.moveToNext());
        }
        c.close();

        final int markColor = ContextCompat.getColor(this, R.color.verse_mark);
        ListView list = findViewById(R.id.bd_list);
        list.setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, verses) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // List rows are recycled, so every position sets its background; otherwise a
                // reused marked view would keep the color.
                view.setBackgroundColor(position == marked ? markColor : Color.TRANSPARENT);
                return view;
            }
        });
        if (marked >= 0) {
            list.setSelection(marked);
        }

        // the chapter marks are what Highlight lists and backup/restore carry
        findViewById(R.id.bd_mark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                db.setChapterBookmark(book, chapter, 0);
                Toast.makeText(BibleDetailActivity.this, R.string.chapter_marked, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }
}
