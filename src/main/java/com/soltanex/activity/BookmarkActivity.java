/*
 * Reads every bookmark from DataBaseHelper. Each becomes an HTML row of verse text with a bold
 * "Book chapter:verse" reference, plus a parallel int triple. A tap looks up the triple at the
 * same position and opens BibleDetailActivity on that chapter with the verse marked.
 */
package com.soltanex.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.frenchbible.R;

import java.util.ArrayList;
import java.util.List;

/** The bookmarked verses with their references; a tap opens the verse in its chapter. */
public class BookmarkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bookmarks_title);
        String[] names = getResources().getStringArray(R.array.Book);
        final List<int[]> refs = new ArrayList<>();
        List<CharSequence> rows = new ArrayList<>();
        DataBaseHelper db = new DataBaseHelper(this);
        // Each cursor is read without moving, so getBookMarks must hand them over already on their
        // row; each is closed here once read.
        for (Cursor c : db.getBookMarks()) {
            int book = c.getInt(c.getColumnIndex("Book")), chapter = c.getInt(c.getColumnIndex("Chapter")),
                    verse = c.getInt(c.getColumnIndex("Version"));
            // refs and rows grow together, so one list position indexes both.
            refs.add(new int[]{book, chapter, verse});
            rows.add(Html.fromHtml(c.getString(c.getColumnIndex("TB")) + "<br><b>" + names[book - 1] + " " + chapter + ":" + verse + "</b>"));
            c.close();
        }
        db.close();

        ListView list = new ListView(this);
        setContentView(list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The verse goes as flag_verse, which the detail screen marks and scrolls to.
                startActivity(new Intent(BookmarkActivity.this, BibleDetailActivity.class)
                        .putExtra("Bindex", "" + refs.get(position)[0]).putExtra("Bspos", refs.get(position)[1])
                        .putExtra("flag_verse", refs.get(position)[2]));
            }
        });
    }
}
